/*
 * Mutable, Serializable holder for a phone number, a code and two area or country code strings
 * used across the reset-password screens. Each setter stores its argument as given, null included.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

// Phone, code and area code carried to the reset-password screens.
public class FindPassModel implements Serializable {

    private String phone;
    private String code;
    /**
     * areaCode and countrise_code are separate fields, each set on its own; nothing here keeps
     * them in step.
     */
    private String areaCode;
    private String countrise_code;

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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountrise_code() {
        return countrise_code;
    }

    public void setCountrise_code(String countrise_code) {
        this.countrise_code = countrise_code;
    }
}
