/*
 * Lists saved addresses for picking one, marking a single row as chosen and offering an edit
 * button on each row. Callers load rows with addData, empty them with clearData and move the mark
 * with refresh. Each of these calls notifyDataSetChanged so the list redraws. The edit button
 * starts ActivityAddNewAddress with the row's AddressItem as the "ADDRESS" extra.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddNewAddress;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterChooseAddress extends ArrayAdapter<AddressItem> {

    private Context mContext;
    /**
     * Index of the marked row. It starts at 0, so the first address shows as chosen until refresh
     * is called. Because it is a position and not an item, adding or clearing items does not move
     * it.
     */
    private int mCheckPosition = 0;

    public AdapterChooseAddress(@NonNull Context context) {
        // Resource id 0 is never used, because getView is overridden and inflates its own layout.
        super(context, 0);
        this.mContext = context;
    }

    public void addData(List<AddressItem> items) {
        // Lists that CollectionUtil reports as empty are skipped without a redraw.
        if (!CollectionUtil.isEmpty(items)){
            // New rows are appended after the existing ones, so call clearData first to replace
            // the list.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_chooseaddress, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_choose_addressname);
            holder.phoneNum = (TextView) convertView.findViewById(R.id.item_choose_addressphonenum);
            holder.addressDetail = (TextView) convertView.findViewById(R.id.item_choose_addressdetail);
            holder.imgCheck = (ImageView) convertView.findViewById(R.id.item_choose_check);
            holder.edit = (ImageView) convertView.findViewById(R.id.item_choose_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AddressItem address = getItem(position);
        holder.name.setText(address.getUserName());
        holder.phoneNum.setText(address.getPhone());
        StringBuilder sb = new StringBuilder();
        // Province, city and street are joined with three spaces each, for example "A   B   C".
        sb = sb.append(address.getProvince()).append("   ").
                append(address.getCity()).append("   ").append(address.getAddress());
        holder.addressDetail.setText(sb);
        // Only the row whose position equals mCheckPosition gets the "on" image. Every other row,
        // recycled ones included, is reset to the plain image.
        holder.imgCheck.setImageResource(mCheckPosition == position ? R.drawable.img_yellowcheck_on :
        R.drawable.img_yellowcheck);
        // A new listener is set on every bind, so a recycled row edits the address it shows now
        // rather than the one it was first built for.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address screen to edit this row's address.
                mContext.startActivity(new Intent(mContext, ActivityAddNewAddress.class).putExtra("ADDRESS", address));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView phoneNum;
        TextView addressDetail;
        ImageView imgCheck;
        ImageView edit;
    }
}
