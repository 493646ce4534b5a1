/*
 * Holds FragmentStoreBean rows for the store home product list and draws each row from the
 * item_storehome_product layout. Callers feed rows with addData to append a page and clearData to
 * empty the list before a refresh. getView fills image, name and price from the bean at that
 * position, using a cached ViewHolder.
 */
package com.elrerex.android.schoolcoach.ui.mall.store;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.testbean.FragmentStoreBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterHomeProduct extends ArrayAdapter<FragmentStoreBean> {
    private Context mContext;

    /**
     * Passes 0 as the layout resource because getView below inflates its own layout and never uses
     * ArrayAdapter's default view.
     */
    public AdapterHomeProduct(@NonNull Context context) {
        super(context, 0);
        this.mContext = context;
    }

    public void addData(List<FragmentStoreBean> talks) {
        // A list that CollectionUtil.isEmpty reports empty is ignored, so a page with no rows
        // leaves the adapter unchanged.
        if (CollectionUtil.isEmpty(talks)) return;
        addAll(talks);
        notifyDataSetChanged();
    }

    /**
     * Removes every row; FragmentStore calls this before adding the first page of a refresh.
     */
    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // New rows inflate the layout and keep their three views in a tag. Recycled rows reuse
        // that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_storehome_product, null);
            holder.img = (ImageView) convertView.findViewById(R.id.homeproduct_img);
            holder.name = (TextView) convertView.findViewById(R.id.homeproduct_name);
            holder.price = (TextView) convertView.findViewById(R.id.homeproduct_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FragmentStoreBean data = getItem(position);
        // A null bean returns the row as it was, without binding.
        if (data == null) return convertView;
        String mastImg = data.getMastImg();
        if (!StringUtil.isEmpty(mastImg)) {
            // The image is loaded only when the bean has a main image string.
            ImageLoadUtils.setImageForError(mContext, holder.img, mastImg);
        }
        String goodsName = data.getGoodsName();
        if (!StringUtil.isEmpty(goodsName)) {
            holder.name.setText(goodsName);
        }
        int price = data.getPrice();
        if (!StringUtil.isEmpty(price + "")) {
            // Shows the rmb string resource, a space, then the price, e.g. price 25 gives the rmb
            // text then " 25".
            holder.price.setText(mContext.getString(R.string.rmb) + " " + data.getPrice());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView price;
    }
}
