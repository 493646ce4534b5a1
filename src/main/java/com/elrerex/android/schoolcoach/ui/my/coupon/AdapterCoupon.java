/*
 * Adapts a list of RightsModel items to rows of the item_coupon layout. Each row caches its four
 * text views in a ViewHolder kept in the row's tag. Only the type view is filled, with the item's
 * title. The amount, term and time views keep whatever item_coupon gives them. addData appends,
 * and clearData empties the list.
 */
package com.elrerex.android.schoolcoach.ui.my.coupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterCoupon extends ArrayAdapter<RightsModel> {
    private Context mContext;

    public AdapterCoupon(@NonNull Context context) {
        // Resource 0 is never used, because getView inflates item_coupon directly.
        super(context, 0);
        this.mContext = context;
    }

    /**
     * Adds to the existing rows. A list that CollectionUtil.isEmpty rejects changes nothing.
     */
    public void addData(List<RightsModel> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row runs findViewById. Recycled rows take their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
            holder.amount = (TextView) convertView.findViewById(R.id.item_couponamount);
            holder.type = (TextView) convertView.findViewById(R.id.item_coupontype);
            holder.term = (TextView) convertView.findViewById(R.id.item_couponterm);
            holder.time = (TextView) convertView.findViewById(R.id.item_coupontime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RightsModel model = getItem(position);
        // The model's title goes into the type field, and no other row view is written.
        holder.type.setText(model.getTitle());

        return convertView;
    }


    /**
     * Caches the four text views of one row.
     */
    class ViewHolder {
        TextView amount;
        TextView type;
        TextView term;
        TextView time;
    }
}
