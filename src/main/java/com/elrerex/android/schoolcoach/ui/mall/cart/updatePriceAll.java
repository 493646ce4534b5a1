package com.elrerex.android.schoolcoach.ui.mall.cart;

/**
 * Called from MyCartAdapter's row listeners, so it always runs on the UI thread.
 */
public interface updatePriceAll{
    // 通知总价变化：flag 为 0 时 price 为新的总价，为 1 时表示取消选中
    void update(int flag,String price);
}
