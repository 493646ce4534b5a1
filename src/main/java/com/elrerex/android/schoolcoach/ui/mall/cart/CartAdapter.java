/*
 * Binds each CartProduct of the server cart to a row through CommonAdapter's convert: name, price,
 * count, thumbnail and a check box mirroring the server's flag. All four actions (check, add,
 * reduce, long press) go by row position to one OnCartListener set through setListener. Before
 * setListener is called, every tap is ignored.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.elrerex.android.schoolcoach.model.CartProduct;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of the server cart (cart_item). Every action goes to the OnCartListener with the row's
 * position; the adapter changes no data itself.
 */
public class CartAdapter extends CommonAdapter<CartProduct> {

    private OnCartListener mListener;

    /**
     * The layout id is passed through to CommonAdapter, which inflates it for every row; the list
     * is the one the adapter will show.
     */
    public CartAdapter(Context context, int layoutId, List<CartProduct> datas) {
        super(context, layoutId, datas);
    }

    public void setListener(OnCartListener listener) {
        mListener = listener;
    }

    /**
     * Runs on every bind, recycled rows included, so every listener is set again with the position
     * of the row being shown.
     */
    @Override
    protected void convert(ViewHolder holder, CartProduct cartProduct, final int position) {
        holder.setText(R.id.name_tv, cartProduct.getGoodsName());
        // The price is shown as given, with a yen sign and a space in front; no formatting or
        // rounding is applied.
        holder.setText(R.id.price_tv, "￥ " + cartProduct.getMktPrice());
        holder.setText(R.id.number_tv, String.valueOf(cartProduct.getGoodsNum()));
        // Uses the utility that shows an error image when the load fails.
        ImageLoadUtils.setImageForError(mContext, (ImageView) holder.getView(R.id.thumbnail_iv), cartProduct.getMastImg());
        CheckBox selectCb = holder.getView(R.id.select_cb);
        // The box shows the server's flag; a tap asks the listener to flip it.
        selectCb.setChecked(cartProduct.isChecked() == 1);
        selectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, and the box still flips on screen until
                // the row is bound again from the data.
                if (mListener != null) {
                    mListener.onCheck(position);
                }
            }
        });
        ((ImageButton) holder.getView(R.id.numberAdd_ib)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdd(position);
                }
            }
        });
        ((ImageButton) holder.getView(R.id.numberReduce_ib)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.down(position);
                }
            }
        });
        // A long press on the row offers collect or delete.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.delItem(position);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    public interface OnCartListener {
        void onAdd(int position);

        void down(int position);

        void onCheck(int position);

        void delItem(int position);
    }
}
