/*
 * Adapter for a left-hand list built from Sorts.DataBean items. It uses the same row layout and
 * highlight scheme as AdapterLeft: the row at currentIndex gets the focus background and checked
 * colour, and the others are drawn normally. The item list is taken once from the Sorts object in
 * the constructor and never replaced. setSelection moves the highlight and redraws.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.Sorts;

import java.util.List;

public class SortsLeftAdapter extends BaseAdapter {


    private List<Sorts.DataBean> list;
    private LayoutInflater inflater;
    /**
     * Not range-checked; a value outside the list highlights no row.
     */
    private int currentIndex = 0;//默认选中第0项
    private Context context;

    public SortsLeftAdapter(Sorts obj,Context ctx) {
        // The list reference is kept as is, so getCount and getItem read whatever getData
        // returned; a null list would fail at the first getCount.
        this.list = obj.getData();//初始化
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only when no recycled view is offered; the holder is then kept in the tag
            // for later binds.
            convertView = inflater.inflate(R.layout.item_category_left, null);
            holder.tv = (TextView) convertView.findViewById(R.id.item_categorytv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv.setText(list.get(position).getName());

        // Both branches set the background and the colour, because a recycled view keeps the
        // styling of its previous row.
        if (position == currentIndex) {
            convertView.setBackgroundResource(R.drawable.category_left_bg_focus);
            convertView.getResources();
            holder.tv.setTextColor(0xffffa42f);
        } else {
            convertView.setBackgroundResource(R.drawable.category_left_bg_normal);
            convertView.getResources();
            holder.tv.setTextColor(0xff333333);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }


    /**
     * Moves the highlight to position and redraws the list; the caller passes the clicked row, for
     * example 3 makes the fourth row focused.
     */
    public void setSelection(int position) {
        currentIndex = position;
        notifyDataSetChanged();
    }
}
