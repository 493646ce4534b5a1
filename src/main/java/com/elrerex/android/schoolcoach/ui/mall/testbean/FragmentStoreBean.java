package com.elrerex.android.schoolcoach.ui.mall.testbean;

// A goods row of the store home (MALL_HOME_SEARCH).
public class FragmentStoreBean {

    private String mastImg;
    private String goodsName;
    private int price;

    public String getMastImg() {
        return mastImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getPrice() {
        return price;
    }
}
