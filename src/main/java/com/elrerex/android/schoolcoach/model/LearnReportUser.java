/*
 * A serializable bean holding a user's profile, level and point values for a learning report.
 * Every field is private and reached only through a getter and setter pair with no validation, so
 * unset strings read back as null and unset ints as zero.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

/**
 * Description  用户信息
 */
public class LearnReportUser implements Serializable {

    private String lastLevel;
    private String lowerLevel;
    private String phone;
    private String signature;
    private String presentInteger;
    /**
     * presentInteger is a String, while lowerIntegral and lastIntegral below are ints, so code
     * that compares these values has to convert between the two types first.
     */
    private String presentLevel;
    private int lowerIntegral;
    private int lastIntegral;

    public String getPresentLevel() {
        return presentLevel;
    }

    public void setPresentLevel(String presentLevel) {
        this.presentLevel = presentLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * userName is declared after its accessors, but field order changes nothing here: it is read,
     * written and serialized like the other fields.
     */
    private String userName;

    public String getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(String lastLevel) {
        this.lastLevel = lastLevel;
    }

    public String getLowerLevel() {
        return lowerLevel;
    }

    public void setLowerLevel(String lowerLevel) {
        this.lowerLevel = lowerLevel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPresentInteger() {
        return presentInteger;
    }

    public void setPresentInteger(String presentInteger) {
        this.presentInteger = presentInteger;
    }

    public int getLowerIntegral() {
        return lowerIntegral;
    }

    public void setLowerIntegral(int lowerIntegral) {
        this.lowerIntegral = lowerIntegral;
    }

    public int getLastIntegral() {
        return lastIntegral;
    }

    public void setLastIntegral(int lastIntegral) {
        this.lastIntegral = lastIntegral;
    }
}
