package com.elrerex.android.schoolcoach.model;

// One region (GETADDRESSDATA); shown by OptionsPickerView through toString().
public class AddressData {

    private String regionId;
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    @Override
    public String toString() {
        return regionName;
    }
}
