/*
 * Holds one cart row: cart and goods ids, name, main image, quantity, market price and a selection
 * flag. It is Serializable, so Cart can carry a list of these rows.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// A cart row (GETCARTLIST); isChecked is 1 when selected.
public class CartProduct implements Serializable {

    private String cartId;
    private String goodsId;
    private String goodsName;
    private String mastImg;
    private int goodsNum;
    /**
     * A double, so sums of prices can carry binary rounding error.
     */
    private double mktPrice;
    private int isChecked;

    public String getCartId() {
        return cartId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMastImg() {
        return mastImg;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getMktPrice() {
        return mktPrice;
    }

    /**
     * Returns the int flag itself, not a boolean, so callers compare it with 1.
     */
    public int isChecked() {
        return isChecked;
    }
}
