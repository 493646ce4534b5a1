/*
 * Wraps one HomeTestBean under a name fixed at construction. The bean is attached later through
 * its setter and reads as null until then.
 */
package com.elrerex.android.schoolcoach.ui.home.bean;

import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import java.io.Serializable;

// A home section row, wrapping one HomeTestBean.
public class HomeChildrenBean3 implements Serializable {

    private String name;
    private HomeTestBean homeGoodBean;

    public HomeChildrenBean3(String name) {
        this.name = name;
    }

    public HomeTestBean getHomeGoodBean() {
        return homeGoodBean;
    }

    public void setHomeGoodBean(HomeTestBean homeGoodBean) {
        this.homeGoodBean = homeGoodBean;
    }
}
