/*
 * Renders each GoodsListItemBean into one row of the goods list, showing its main image, name,
 * price and purchase count.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.GoodsListItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class GoodsListAdapter extends CommonAdapter<GoodsListItemBean> {
    public GoodsListAdapter( Context context, int layoutId,
            List<GoodsListItemBean> datas) {
        super(context, layoutId, datas);
    }
    
    @Override protected void convert( ViewHolder holder,
            GoodsListItemBean goodsItem, int position) {
        ImageView goods_img = holder.getView(R.id.goods_img);
        // Glide loads the item's image URL into the row's ImageView.
        Glide.with(mContext).load(goodsItem.getMastImg()).into(goods_img);
        holder.setText(R.id.goods_title, goodsItem.getGoodsName());
        // The price gets a leading yuan sign and the purchase count a fixed text suffix, and both
        // numbers are formatted with String.valueOf.
        holder.setText(R.id.goods_price,
                "￥" + String.valueOf(goodsItem.getPrice()));
        holder.setText(R.id.goods_buyed,
                String.valueOf(goodsItem.getGoodsNum()) + "人已购买");
    }
}
