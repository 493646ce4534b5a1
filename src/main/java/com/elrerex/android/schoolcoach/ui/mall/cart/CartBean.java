package com.elrerex.android.schoolcoach.ui.mall.cart;

// A local cart row of MyCartAdapter; price, picStr (drawable id) and num are held as text.
public class CartBean {

    private String name;
    private String price;
    private String picStr;
    private String num;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPicStr() {
        return picStr;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
