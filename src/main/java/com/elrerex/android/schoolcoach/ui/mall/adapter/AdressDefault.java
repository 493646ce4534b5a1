package com.elrerex.android.schoolcoach.ui.mall.adapter;

// Holds DataBean, one address row of AddressAdapter.
public class AdressDefault {

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
