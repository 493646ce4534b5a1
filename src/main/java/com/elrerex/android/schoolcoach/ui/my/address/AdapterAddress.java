/*
 * Renders each AddressItem as a row with name, phone, a joined province/city/address line and a
 * default-address mark, and forwards edit and delete taps to an OnAddressListener. Rows are
 * recycled through a ViewHolder stored as the view's tag. Data comes only through addData, which
 * appends, and clearData, which empties.
 */
package com.elrerex.android.schoolcoach.ui.my.address;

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
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterAddress extends ArrayAdapter<AddressItem> {
    private OnAddressListener mAddressListener;

    public AdapterAddress(@NonNull Context context,OnAddressListener orderlistener) {
        // Resource id 0 because getView inflates item_address itself; ArrayAdapter's own row
        // creation is never used.
        super(context, 0);
        mAddressListener = orderlistener;
    }

    public void addData(List<AddressItem> list) {
        // Null or empty input is skipped, so no change notification is sent.
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        this.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates and looks up its child views once. A recycled row reads them back
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the root layout parameters of item_address are not applied to
            // the row.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, null);
            holder.name = (TextView) convertView.findViewById(R.id.item_address_name);
            holder.phoneNum = (TextView) convertView.findViewById(R.id.item_address_phonenum);
            holder.addressDetail = (TextView) convertView.findViewById(R.id.item_address_detail);
            holder.edit = (TextView) convertView.findViewById(R.id.item_address_edit);
            holder.delete = (TextView) convertView.findViewById(R.id.item_address_delete);
            holder.imgDefault = (ImageView) convertView.findViewById(R.id.item_address_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AddressItem address = getItem(position);
        holder.name.setText(address.getUserName());
        holder.phoneNum.setText(address.getPhone());
        StringBuilder sb = new StringBuilder();
        // Parts are joined with three spaces, for example "Province   City   Street 5".
        sb =sb.append(address.getProvince()).append("   ").append(address.getCity()).append("   ").append(address.getAddress());
        holder.addressDetail.setText(sb);
        // Only isDefault equal to 1 shows the checked image; any other value shows the unchecked
        // one.
        holder.imgDefault.setImageResource(address.getIsDefault()==1?R.drawable.img_yellowcheck_on:R.drawable.img_yellowcheck);
        // Listeners are set again on every bind, so a recycled row's buttons act on the item it
        // now shows, captured as the final address.
        holder.edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mAddressListener != null) {
                    mAddressListener.onEdit(address);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (mAddressListener != null) {
                    mAddressListener.onDelete(address.getAddId());
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views to avoid repeated findViewById calls.
     */
    class ViewHolder {
        TextView name, delete, edit, phoneNum, addressDetail;
        ImageView imgDefault;
    }

    /**
     * ActivityAddress implements this; delete gets only the address id, edit gets the whole item.
     */
    public interface OnAddressListener {
        void onEdit(AddressItem addressItem);

        void onDelete(String addressId);

    }
}
