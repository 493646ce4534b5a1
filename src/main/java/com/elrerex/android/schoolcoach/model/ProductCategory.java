/*
 * Holds one goods category's id, name and image address with getters only; unset fields read as
 * null.
 */
package com.elrerex.android.schoolcoach.model;

// A goods category (GETPRODUCTCATEGORY).
public class ProductCategory {

    private String catId;
    private String catName;
    private String imageUrl;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
