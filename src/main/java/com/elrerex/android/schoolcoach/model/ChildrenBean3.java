/*
 * Holds one leaf of a goods section. The name is fixed when the object is built. The GoodBean is
 * attached later through setGoodBean and is null until then.
 */
package com.elrerex.android.schoolcoach.model;

import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;
import java.io.Serializable;

// Third level of a goods section, wrapping one GoodBean.
public class ChildrenBean3 implements Serializable {

    /**
     * Set only by the constructor; nothing here reads it back.
     */
    private String name;
    private GoodBean goodBean;

    public ChildrenBean3(String name) {
        this.name = name;
    }

    public GoodBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(GoodBean goodBean) {
        this.goodBean = goodBean;
    }
}
