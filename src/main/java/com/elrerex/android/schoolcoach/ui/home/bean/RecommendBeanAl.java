/*
 * Holds a group name with its list of RecommendBean entries; there are getters only, and both
 * fields stay null until filled.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import java.util.List;

// A named group of RecommendBean rows.
public class RecommendBeanAl {

    private String name;
    private List<RecommendBean> al;

    public String getName() {
        return name;
    }

    public List<RecommendBean> getAl() {
        return al;
    }
}
