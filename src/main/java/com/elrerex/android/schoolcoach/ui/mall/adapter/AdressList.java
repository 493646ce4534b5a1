package com.elrerex.android.schoolcoach.ui.mall.adapter;

import java.util.ArrayList;
import java.util.List;

// The address rows shown by AddressAdapter; empty when made with no data.
public class AdressList {

    private List<AdressDefault.DataBean> data = new ArrayList<>();

    public List<AdressDefault.DataBean> getData() {
        return data;
    }
}
