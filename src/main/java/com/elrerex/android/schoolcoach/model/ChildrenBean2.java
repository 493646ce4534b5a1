package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;
import java.util.List;

// Second level of a goods section: a name and its ChildrenBean3 rows.
public class ChildrenBean2 implements Serializable {

    private String name;
    private List<ChildrenBean3> children;

    public ChildrenBean2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<ChildrenBean3> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean3> children) {
        this.children = children;
    }
}
