/*
 * Process-wide holder that lets one screen leave values for the next. getInstance creates one
 * shared object on first use. Callers set fields before starting another activity, and that
 * activity reads them back. SpecialRightAdapter, for example, stores a section title and its list
 * here before launching CategoryMoreActivity. Values persist for the life of the process until a
 * setter overwrites them.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.test;

import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

import java.util.List;

/**
 * Description: 写一个数据中专的单例类
 */
public class GuiGeBean {
    private static GuiGeBean instance;
    private String moreTile;//更多的页面标题
    private List<ChildrenBean2> paramList;//上一层传进来的所有数据
    private String invoiceMsg;//发票信息
    /**
     * Prices are kept as strings exactly as given, with no parsing.
     */
    private String preP,normalP,vipP;//三种价格
    private GoodBean goodBean;//商品详情
    /**
     * Created on the first call. Every later call returns the same object, so a value set by one
     * caller is seen by all.
     */
    public static GuiGeBean getInstance(){
        if(instance==null){
            instance = new GuiGeBean();
        }
        return instance;
    }

    public String getPreP() {
        return preP;
    }

    public void setPreP(String preP) {
        this.preP = preP;
    }

    public String getNormalP() {
        return normalP;
    }

    public void setNormalP(String normalP) {
        this.normalP = normalP;
    }

    public String getVipP() {
        return vipP;
    }

    public void setVipP(String vipP) {
        this.vipP = vipP;
    }

    public GoodBean getGoodBean() {
        return goodBean;
    }

    /**
     * Stores the reference, so later edits to that GoodBean are visible here.
     */
    public void setGoodBean(GoodBean goodBean) {
        this.goodBean = goodBean;
    }

    public String getInvoiceMsg() {
        return invoiceMsg;
    }

    public void setInvoiceMsg(String invoiceMsg) {
        this.invoiceMsg = invoiceMsg;
    }

    public String getMoreTile() {
        return moreTile;
    }

    public void setMoreTile(String moreTile) {
        this.moreTile = moreTile;
    }

    public List<ChildrenBean2> getParamList() {
        return paramList;
    }

    /**
     * Keeps the caller's list by reference, not as a copy, so later changes to it also show up
     * here.
     */
    public void setParamList(List<ChildrenBean2> paramList) {
        this.paramList = paramList;
    }
}
