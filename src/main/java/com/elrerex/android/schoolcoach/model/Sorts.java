/*
 * Holds category data as a serializable list of DataBean entries. Each entry carries an id, a
 * name, an image, a level, a parent id and an optional list of ChildrenBean2 children. level and
 * parent_id are plain ints, and nothing checks them against other entries.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description 分类数据
 */
public class Sorts implements Serializable {


    private List<DataBean> data;

    /**
     * Stores the given list as it is, so a null list is kept and getData then returns null.
     */
    public Sorts(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private int cat_id;
        private String name;
        private String image;
        private int level;
        private int parent_id;
        private List<ChildrenBean2> children;

        /**
         * Only name is set here: cat_id, level and parent_id start at zero, and image and children
         * start as null until their setters run.
         */
        public DataBean(String name) {
            this.name = name;
        }

        public int getCat_id() {
            return cat_id;
        }

        public List<ChildrenBean2> getChildren() {
            return children;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setChildren(List<ChildrenBean2> children) {
            this.children = children;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

    }
}
