/*
 * Mutable, Serializable form state gathered across the registration steps. It holds the account
 * name and password, phone and code, a recommender's name and code, a country calling code, real
 * name and email. Country, province and city are each stored as a name plus an id string. Every
 * setter stores its argument as given, with no trimming or checks, so a later step sees exactly
 * what an earlier one wrote, null included; fields never set stay null.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// Registration form data carried between the register screens.
public class RegisterInfo implements Serializable {

    private String username;
    /**
     * A plain non-transient String in a Serializable object, so it is written out with the rest of
     * the form whenever the object is serialized.
     */
    private String password;
    private String phone;
    private String code;
    /**
     * Recommender name and code are independent; setting one leaves the other unchanged.
     */
    private String recommendname;
    private String recommencode;
    private String counttries_code;
    private String realname;
    private String email;
    /**
     * Each place is a pair of display name and id, set separately, so a caller that changes one
     * must also set the other to keep them matching.
     */
    private String countries;
    private String country_id;
    private String province;
    private String province_id;
    private String city;
    private String city_id;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRecommendname() {
        return recommendname;
    }

    public void setRecommendname(String recommendname) {
        this.recommendname = recommendname;
    }

    public String getRecommencode() {
        return recommencode;
    }

    public void setRecommencode(String recommencode) {
        this.recommencode = recommencode;
    }

    public String getCounttries_code() {
        return counttries_code;
    }

    public void setCounttries_code(String counttries_code) {
        this.counttries_code = counttries_code;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
