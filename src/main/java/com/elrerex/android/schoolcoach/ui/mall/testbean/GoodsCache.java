package com.elrerex.android.schoolcoach.ui.mall.testbean;

import java.util.ArrayList;

/**
 * The app-wide list of goods, held by SchoolCoachApp.
 */

public class GoodsCache {
    /**
     * Null until setGoods is called. The getter returns the stored list itself.
     */
    private ArrayList<GoodBean> mAl;

    public ArrayList<GoodBean> getGoods() {
        return mAl;
    }

    public void setGoods(ArrayList<GoodBean> mAl) {
        this.mAl = mAl;
    }
}
