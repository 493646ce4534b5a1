/*
 * Holds the reply of the add-information request: just a result code and a message.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.addInformation.
public class AddInfoBean {

    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
