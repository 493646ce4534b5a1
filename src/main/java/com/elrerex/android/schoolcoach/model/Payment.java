package com.elrerex.android.schoolcoach.model;

// A payment method row of AdapterOrderPay.
public class Payment {

    private String name;

    public Payment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
