package com.elrerex.android.schoolcoach.model;

// Placeholder row (title only) of several list screens; the order rows (GETORDERLIST) also carry their orderNo.
public class RightsModel {

    private String title;
    private String orderNo;

    public RightsModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
