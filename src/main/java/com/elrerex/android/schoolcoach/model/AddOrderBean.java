/*
 * Holds the reply of the add-order request. The result code and message come with a data block.
 * That block carries the course order number and a resultVal code.
 */
package com.elrerex.android.schoolcoach.model;

// Reply of ApiService.addOrder.
public class AddOrderBean {

    private int result;
    private String message;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String courseOrderNo;
        /**
         * An int code whose meaning is set by the server.
         */
        private int resultVal;

        public String getCourseOrderNo() {
            return courseOrderNo;
        }

        public int getResultVal() {
            return resultVal;
        }
    }
}
