package com.elrerex.android.schoolcoach.ui.mall.testbean;

import java.util.ArrayList;

/**
 * 测试json转换bean对象
 */

public class TestJson {
    /**
     * Null until setmAl is called. The getter returns the stored list itself.
     */
    private ArrayList<GoodBean> mAl;

    public ArrayList<GoodBean> getmAl() {
        return mAl;
    }

    public void setmAl(ArrayList<GoodBean> mAl) {
        this.mAl = mAl;
    }
}
