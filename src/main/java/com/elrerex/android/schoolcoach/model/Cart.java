/*
 * Carries the selected cart goods and their total between screens, Serializable for an Intent
 * extra. The total is set separately and not computed from goodsList here, so the caller must keep
 * the two in step.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;
import java.util.List;

// The selected cart goods and their total, carried under "CART".
public class Cart implements Serializable {

    private double total;
    /**
     * Java serialization of the cart also serializes this list, so it must be a serializable list
     * type such as ArrayList.
     */
    private List<CartProduct> goodsList;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<CartProduct> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartProduct> goodsList) {
        this.goodsList = goodsList;
    }
}
