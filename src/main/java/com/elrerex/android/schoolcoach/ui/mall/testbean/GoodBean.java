/*
 * Data holder for one goods item, with only getters and setters and no logic. Most values are kept
 * as display strings, while the current price is a double and the id and group-buy counts are
 * ints. Because it implements Serializable, a whole item can be put into an Intent extra or a
 * Bundle and passed between screens. Nothing checks or converts values, so whatever the caller
 * sets is what later screens read.
 */
package com.elrerex.android.schoolcoach.ui.mall.testbean;

import java.io.Serializable;

/**
 * 测试model
 */

public class GoodBean implements Serializable {
    private String picStr;//图片
    /**
     * The only numeric price; the other price fields are plain strings and are not derived from
     * it.
     */
    private double price;//现价
    private String name;//商品名称
    private int id;//id
    private String transMoney;//邮费
    private String saleNum;//销量
    /**
     * This and the next two price fields are independent strings, and no setter keeps them in line
     * with price.
     */
    private String vipP;//价格
    private String normalP;//价格
    private String preP;//价格
    private String saveNum;//省钱
    private String specification;//规格
    private String weight;//重量
    private String rating;//分数
    private String judgeNum;//评论

    /**
     * Starts false until setSaved is called.
     */
    private boolean saved;//是否收藏

    /**
     * Defaults to 1, so a new item already counts as one unit before setCartNum is called; no
     * setter rejects zero or negative counts.
     */
    private int cartNum = 1;

    /**
     * This and nowKaiTuanNum are separate ints, and nothing stops the current count from going
     * above the maximum.
     */
    private int maxKaiTuanNum;//开团人数
    private int nowKaiTuanNum;//已开团人数

    public int getMaxKaiTuanNum() {
        return maxKaiTuanNum;
    }

    public void setMaxKaiTuanNum(int maxKaiTuanNum) {
        this.maxKaiTuanNum = maxKaiTuanNum;
    }

    public int getNowKaiTuanNum() {
        return nowKaiTuanNum;
    }

    public void setNowKaiTuanNum(int nowKaiTuanNum) {
        this.nowKaiTuanNum = nowKaiTuanNum;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransMoney() {
        return transMoney;
    }

    public void setTransMoney(String transMoney) {
        this.transMoney = transMoney;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getVipP() {
        return vipP;
    }

    public void setVipP(String vipP) {
        this.vipP = vipP;
    }

    public String getNormalP() {
        return normalP;
    }

    public void setNormalP(String normalP) {
        this.normalP = normalP;
    }

    public String getPreP() {
        return preP;
    }

    public void setPreP(String preP) {
        this.preP = preP;
    }

    public String getSaveNum() {
        return saveNum;
    }

    public void setSaveNum(String saveNum) {
        this.saveNum = saveNum;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(String judgeNum) {
        this.judgeNum = judgeNum;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

}
