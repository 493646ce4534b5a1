/*
 * Adapter for the left-hand category column. It holds ProductCategory items and shows each one's
 * name. The row whose position equals mCheckIndex is drawn with the focus background and checked
 * text colour, and every other row is drawn normally. setCheckPosition and both data methods call
 * notifyDataSetChanged, so the highlight and rows redraw at once.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ProductCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterLeft extends ArrayAdapter<ProductCategory> {

    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted before any click. The value is not
     * range-checked: an index past the end highlights no row, and clearData leaves it unchanged.
     */
    private int mCheckIndex = 0;

    public AdapterLeft(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    public void addData(List<ProductCategory> re) {
        // When CollectionUtil.isEmpty reports the list empty, nothing is added and no redraw is
        // requested; non-empty lists are appended after the current items.
        if (!CollectionUtil.isEmpty(re)) {
            addAll(re);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void setCheckPosition(int checkPosition) {
        this.mCheckIndex = checkPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated only when no recycled view is offered; the holder is then kept in
            // the view's tag for reuse.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_category_left, null);
            holder.tv = (TextView) convertView.findViewById(R.id.item_categorytv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductCategory data = getItem(position);
        holder.tv.setText(data.getCatName());
        // Both branches set the background and the text colour, because a recycled view still
        // carries the styling of the row it showed before.
        if (mCheckIndex == position) {
            convertView.setBackgroundResource(R.drawable.category_left_bg_focus);
            holder.tv.setTextColor(0xffffa42f);
        } else {
            convertView.setBackgroundResource(R.drawable.category_left_bg_normal);
            holder.tv.setTextColor(0xff333333);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
