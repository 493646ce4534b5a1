/*
 * Holds one goods row: main image address, name, a double price and an int count. Unset fields
 * read as null or 0.
 */
package com.elrerex.android.schoolcoach.model;

// A goods row (GETGOODSLIST).
public class GoodsListItemBean {

    private String mastImg;
    private String goodsName;
    private double price;
    private int goodsNum;

    public String getMastImg() {
        return mastImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public int getGoodsNum() {
        return goodsNum;
    }
}
