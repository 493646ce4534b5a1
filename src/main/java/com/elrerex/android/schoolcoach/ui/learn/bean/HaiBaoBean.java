/*
 * Holds a reply whose data is a single object, not a list. That object has a title, a short and a
 * full content, a thumbnail and a full image, and a creation time kept as a string.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

// Reply of ApiService.articleList (the poster of the learn tab).
public class HaiBaoBean {

    private int result;
    private String message;
    /**
     * A single object rather than a list; it is null until filled, so check it before reading its
     * fields.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String showContent;
        private String content;
        private String thumbnailImg;
        private String fcreateTime;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getShowContent() {
            return showContent;
        }

        public String getContent() {
            return content;
        }

        public String getThumbnailImg() {
            return thumbnailImg;
        }

        public String getFcreateTime() {
            return fcreateTime;
        }

        public String getImg() {
            return img;
        }
    }
}
