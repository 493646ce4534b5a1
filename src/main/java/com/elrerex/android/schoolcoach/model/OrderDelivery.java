/*
 * Read-only shipping holder: a status text, a carrier name, a tracking number string, and a list
 * of entries. Each entry pairs a context text with a time string.
 */
package com.elrerex.android.schoolcoach.model;

import java.util.List;

// Shipping state of an order (GETORDERSHIPINFO).
public class OrderDelivery {

    private String statuStr;
    private String company;
    private String nu;
    /**
     * Null when never set; entries keep whatever order the list holds, and nothing here sorts
     * them.
     */
    private List<DelivetyBean> wuliulist;

    public String getStatuStr() {
        return statuStr;
    }

    public String getCompany() {
        return company;
    }

    public String getNu() {
        return nu;
    }

    public List<DelivetyBean> getWuliulist() {
        return wuliulist;
    }

    public static class DelivetyBean {

        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
