/*
 * Holds one account entry: a description, an amount as a string, a long creation time and an int
 * operation type.
 */
package com.elrerex.android.schoolcoach.model;

// A credit account entry (GETRMBDETAIL); operateType -1 is a payment.
public class RMBDetail {

    private String des_message;
    /**
     * A string, so any arithmetic needs parsing first.
     */
    private String account;
    private long createTime;
    private int operateType;

    public String getDes_message() {
        return des_message;
    }

    public String getAccount() {
        return account;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOperateType() {
        return operateType;
    }
}
