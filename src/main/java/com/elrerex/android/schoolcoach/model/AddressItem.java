/*
 * Holds one shipping address as the server returns it. Each place name comes with its id:
 * countries with countriesId, province with provinceId, city with cityId. The street text and a
 * default flag go with them. It is Serializable, so a whole address can travel in an Intent extra
 * or Bundle.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// A shipping address (ADDRESS_LIST, GETUSERDEFAULTADDRESS).
public class AddressItem implements Serializable {

    private String addId;
    private String userName;
    private String phone;
    private String countries;
    private String countriesId;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String address;
    /**
     * An int flag rather than a boolean, as the server sends it.
     */
    private int isDefault;

    public String getAddId() {
        return addId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountries() {
        return countries;
    }

    public String getCountriesId() {
        return countriesId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
