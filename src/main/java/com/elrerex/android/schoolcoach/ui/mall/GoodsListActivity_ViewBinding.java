/*
 * Wires GoodsListActivity's annotated fields to the views in its layout and routes clicks on the
 * three sort tabs to onViewClicked; ButterKnife.bind(this) in the activity finds this class by its
 * name. The constructor assigns every field and keeps the three tab views in its own fields.
 * unbind reverses this by nulling the fields and detaching the click listeners. unbind may run
 * only once, because target serves as the marker that the bindings are still live.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrerex.android.schoolcoach.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsListActivity_ViewBinding<T extends GoodsListActivity>
        implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which makes a second unbind call throw.
     */
    protected T target;
    
    /**
     * The three tab views are held here only so that unbind can remove their click listeners.
     */
    private View orderDefaultView;
    private View orderSalesView;
    private View orderPriceView;
    
    /**
     * Every lookup is required: ButterKnife's Utils throws if the id is missing or the view has a
     * different type, and the quoted field name appears in the message.
     */
    @UiThread public GoodsListActivity_ViewBinding( final T target,
            View source) {
        this.target = target;
        
        target.goodlistBack = Utils
                .findRequiredViewAsType(source, R.id.goodlist_back, "field " +
                        "'goodlistBack'", ImageView.class);
        target.searchGoods = Utils
                .findRequiredViewAsType(source, R.id.search_goods, "field " +
                        "'searchGoods'", EditText.class);
        target.headerRl = Utils.findRequiredViewAsType(source, R.id
                .header_rl, "field 'headerRl'", RelativeLayout.class);
        target.orderDefaultTv = Utils
                .findRequiredViewAsType(source, R.id.orderDefault_tv, "field" +
                        " 'orderDefaultTv'", TextView.class);
        // Clickable tabs are first found as plain views and then cast for the field, so the same
        // view can also receive the listener that calls onViewClicked.
        View view = Utils.findRequiredView(source, R.id.orderDefault, "field " +
                "'orderDefault' and method 'onViewClicked'");
        target.orderDefault = Utils
                .castView(view, R.id.orderDefault, "field 'orderDefault'",
                        RelativeLayout.class);
        orderDefaultView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run, so a
        // burst of taps on a tab calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        target.orderSalesTv = Utils
                .findRequiredViewAsType(source, R.id.orderSales_tv, "field " +
                        "'orderSalesTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.orderSales, "field " +
                "'orderSales' and method 'onViewClicked'");
        target.orderSales = Utils
                .castView(view, R.id.orderSales, "field 'orderSales'", RelativeLayout.class);
        orderSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        target.orderPriceTv = Utils
                .findRequiredViewAsType(source, R.id.orderPrice_tv, "field " +
                        "'orderPriceTv'", TextView.class);
        target.orderPriceIv = Utils
                .findRequiredViewAsType(source, R.id.orderPrice_iv, "field " +
                        "'orderPriceIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.orderPrice, "field " +
                "'orderPrice' and method 'onViewClicked'");
        target.orderPrice = Utils
                .castView(view, R.id.orderPrice, "field 'orderPrice'", RelativeLayout.class);
        orderPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick( View p0 ) {
                target.onViewClicked(p0);
            }
        });
        target.goodsListHeaderRl = Utils
                .findRequiredViewAsType(source, R.id.goodsListHeader_rl, "field " +
                        "'goodsListHeaderRl'", RelativeLayout.class);
        target.goodsList = Utils
                .findRequiredViewAsType(source, R.id.goods_list, "field " +
                        "'goodsList'", RecyclerView.class);
        target.refresh = Utils
                .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }
    
    /**
     * Must be called at most once. Afterwards every bound field of the activity is null, so no
     * code that touches those fields may run later.
     */
    @Override @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        
        target.goodlistBack = null;
        target.searchGoods = null;
        target.headerRl = null;
        target.orderDefaultTv = null;
        target.orderDefault = null;
        target.orderSalesTv = null;
        target.orderSales = null;
        target.orderPriceTv = null;
        target.orderPriceIv = null;
        target.orderPrice = null;
        target.goodsListHeaderRl = null;
        target.goodsList = null;
        target.refresh = null;
        
        // Listeners are detached before the view references are dropped, so the views stop holding
        // the activity through their listeners.
        orderDefaultView.setOnClickListener(null);
        orderDefaultView = null;
        orderSalesView.setOnClickListener(null);
        orderSalesView = null;
        orderPriceView.setOnClickListener(null);
        orderPriceView = null;
        
        this.target = null;
    }
}
