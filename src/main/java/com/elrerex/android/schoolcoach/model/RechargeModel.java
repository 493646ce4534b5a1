/*
 * Pairs an int Silver amount with a double Rmb amount for one recharge option. The only
 * constructor sets both values, and the setters can replace either one later.
 */
package com.elrerex.android.schoolcoach.model;

import java.io.Serializable;

/**
 * Description   充值模型
 */
public class RechargeModel implements Serializable {


    private int Silver;
    private double Rmb;


    public RechargeModel(int Silver, double Rmb) {
        this.Silver = Silver;
        this.Rmb = Rmb;
    }

    public int getSilver() {
        return Silver;
    }

    public void setSilver(int silver) {
        this.Silver = silver;
    }

    public double getRmb() {
        return Rmb;
    }

    public void setRmb(double rmb) {
        this.Rmb = rmb;
    }
}
