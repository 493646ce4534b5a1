/*
 * Feeds a ListView from AdressList's rows, building each row from item_address_settle with three
 * text buttons. The adapter keeps no selection or edit state of its own: a tap on select or edit
 * hands the row's DataBean to the Listener, and a tap on delete hands over the address id with the
 * row position. The Listener and the list are both fixed at construction.
 */
package com.elrerex.android.schoolcoach.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;

/**
 * Description: 结算时的地址列表，选择、编辑、删除交给 Listener
 */
public class AddressAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private AdressList adressList;
    private Listener listener;

    public AddressAdapter(AdressList adressList, Context context, Listener listener) {
        this.adressList = adressList;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the list size on every call, so rows added to or removed from AdressList's list
        // appear after notifyDataSetChanged; an AdressList made with no data gives zero rows.
        return adressList.getData().size();
    }

    @Override
    public Object getItem(int i) {
        return adressList.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids are not stable once rows are deleted.
        return i;
    }

    class ViewHolder {
        TextView tv_select, tv_edit, tv_delete;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row; a recycled row keeps its ViewHolder in the tag, so
        // findViewById runs only once per row view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_address_settle, null);
            holder.tv_select = (TextView) view.findViewById(R.id.address_select_tv);
            holder.tv_edit = (TextView) view.findViewById(R.id.address_edit_tv);
            holder.tv_delete = (TextView) view.findViewById(R.id.address_delete_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The bean is read again on every bind and captured final, so listeners set on a recycled
        // row always act on the row now shown, not on the one it showed before.
        final AdressDefault.DataBean bean = adressList.getData().get(position);
        holder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.select(bean);
            }
        });
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit(bean);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the id and the position; the adapter deletes nothing itself, so the
                // Listener must update the list and refresh the adapter.
                listener.deleteAddress(bean.getId(), position);
            }
        });
        return view;
    }

    public interface Listener {
        void edit(AdressDefault.DataBean bean);

        void select(AdressDefault.DataBean bean);

        void deleteAddress(int id, int position);
    }
}
