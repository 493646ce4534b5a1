package com.elrerex.android.schoolcoach.model;

// Country dialling code (GETCOURYCODELIST); shown by OptionsPickerView through toString().
public class CountryCode {

    private String name;
    private String international;

    public String getInternational() {
        return international;
    }

    @Override
    public String toString() {
        return name + " +" + international;
    }
}
