/*
 * Groups rows under a section name. The name is fixed at construction, while the row list is
 * attached later through the setter and reads as null until then.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.io.Serializable;
import java.util.List;

// A home section: a name and its HomeChildrenBean3 rows.
public class HomeChildrenBean2 implements Serializable {

    private String name;
    private List<HomeChildrenBean3> children;

    public HomeChildrenBean2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<HomeChildrenBean3> getChildren() {
        return children;
    }

    public void setChildren(List<HomeChildrenBean3> children) {
        this.children = children;
    }
}
