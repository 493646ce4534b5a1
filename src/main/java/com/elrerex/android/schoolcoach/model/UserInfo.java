/*
 * Serializable holder for the signed-in account. It carries ids and a token, names, contact data,
 * photo, signature and a type string, plus a second id and token pair. It also holds a recommender
 * name, country, province and city names with their ids, payment fields and counters. Only is_pay
 * and payPassword have setters, so they are the only fields other code can change through this
 * class's methods.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// Signed-in user, parsed from the LOGIN / GETUSERINFO replies and cached by CacheHelper.
public class UserInfo implements Serializable {

    private String userId;
    /**
     * token and accidToken are plain non-transient Strings in a Serializable object, so they are
     * included whenever the object is serialized.
     */
    private String token;
    private String userName;
    private String realName;
    private String phone;
    private String email;
    private String photo;
    private String signature;
    private String userType;
    private String accid;
    private String accidToken;
    private String commendname;
    private String countries;
    private String countriesId;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    /**
     * is_pay is a string, so any flag it holds must be compared as text, not as a number.
     */
    private String is_pay;
    private String payPassword;
    private int userIdentity;
    private int is_complet;
    /**
     * A double, so amounts can carry binary rounding; 0.1 plus 0.2 is not exactly 0.3.
     */
    private double money;
    /**
     * Counters read as 0 when unset, the same as a real zero.
     */
    private int mkNum;
    private int msNum;
    private int myFocuNumber;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserType() {
        return userType;
    }

    public String getAccid() {
        return accid;
    }

    public String getAccidToken() {
        return accidToken;
    }

    public String getCommendname() {
        return commendname;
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

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public int getIs_complet() {
        return is_complet;
    }

    public double getMoney() {
        return money;
    }

    public int getMkNum() {
        return mkNum;
    }

    public int getMsNum() {
        return msNum;
    }

    public int getMyFocuNumber() {
        return myFocuNumber;
    }
}
