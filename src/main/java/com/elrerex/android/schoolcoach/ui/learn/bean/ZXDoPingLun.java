/*
 * Holds the result code and message that the zxaddComm reply carries, read through two getters.
 */
package com.elrerex.android.schoolcoach.ui.learn.bean;

// Reply of ApiService.zxaddComm.
public class ZXDoPingLun {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
