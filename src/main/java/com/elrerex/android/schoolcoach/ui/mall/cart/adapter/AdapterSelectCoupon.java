/*
 * Lists RightsModel entries, ticking at most one row and choosing a background from a type string.
 * Callers fill it with addData, empty it with clearData, pick a row with refresh and switch the
 * look with setType. Each of these calls is followed by notifyDataSetChanged. For each row,
 * getView sets only the title text, the tick image and the background.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterSelectCoupon extends ArrayAdapter<RightsModel> {

    private Context mContext;
    /**
     * -1 matches no position, so no row is ticked until refresh is called with a real index.
     */
    private int mCheckPosition = -1;
    /**
     * Compared exactly with "Use", case included. Any other value, including the initial empty
     * string, gives the img_couponunuse background.
     */
    private String mType = "";

    public AdapterSelectCoupon(@NonNull Context context) {
        super(context, 0);
        this.mContext = context;
    }

    public void addData(List<RightsModel> items) {
        // Only non-empty lists are appended and existing entries stay, so refill through clearData
        // and then addData.
        if (!CollectionUtil.isEmpty(items)){
            addAll(items);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void refresh(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_coupon, null);
            holder.amount = (TextView) convertView.findViewById(R.id.item_couponamount);
            holder.type = (TextView) convertView.findViewById(R.id.item_coupontype);
            holder.term = (TextView) convertView.findViewById(R.id.item_couponterm);
            holder.time = (TextView) convertView.findViewById(R.id.item_coupontime);
            holder.select = (ImageView) convertView.findViewById(R.id.item_couponcheck);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layoutcoupon);
            // Set once at inflation. Nothing here hides it, so recycled rows keep it visible.
            holder.select.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RightsModel right = getItem(position);
        holder.type.setText(right.getTitle());
        // Recomputed on every bind, so a recycled row never keeps the tick of the position it
        // showed last.
        holder.select.setImageResource(mCheckPosition == position ? R.drawable.img_yellowcheck_on : R.drawable.img_yellowcheck);
        // mType applies to the whole adapter, so all rows share one background and setType redraws
        // them together.
        holder.layout.setBackgroundResource("Use".equals(mType) ? R.mipmap.img_bgcoupon : R.mipmap.img_couponunuse);
        return convertView;
    }

    class ViewHolder {
        TextView amount;
        TextView type;
        TextView term;
        TextView time;
        ImageView select;
        LinearLayout layout;
    }
}
