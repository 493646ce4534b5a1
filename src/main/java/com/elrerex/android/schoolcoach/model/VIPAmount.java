package com.elrerex.android.schoolcoach.model;

// A VIP price setting (USERBUYVIPAMOUNT).
public class VIPAmount {

    private String config_value;

    public String getConfig_value() {
        return config_value;
    }
}
