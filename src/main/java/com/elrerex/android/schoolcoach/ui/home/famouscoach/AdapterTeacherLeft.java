/*
 * Lists CoachCategory names for a left-hand category column in which exactly one position is shown
 * as selected. setCheckPosition stores the index and redraws. getView prints the type name and
 * styles the row as focused or normal, depending on whether its position equals that index.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CoachCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class AdapterTeacherLeft extends ArrayAdapter<CoachCategory> {
    /**
     * Selected position; it defaults to 0, so the first category starts highlighted. It is not
     * checked against the list size, so an index outside it highlights no row.
     */
    private int mCheckIndex = 0;

    public AdapterTeacherLeft(@NonNull Context context) {
        super(context, 0);
    }

    public void addData(List<CoachCategory> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void setCheckPosition(int index) {
        mCheckIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_category_left,
                    null);
            mViewHolder.tv = (TextView) convertView
                    .findViewById(R.id.item_categorytv);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        CoachCategory mDetail = getItem(position);
        mViewHolder.tv.setText(mDetail.getTypeName());

        // Both branches set the background and the text colour, so a recycled view that was
        // highlighted is reset when it shows another position.
        if (mCheckIndex == position) {
            convertView.setBackgroundResource(R.drawable.category_left_bg_focus);
            mViewHolder.tv.setTextColor(0xffffa42f);
        } else {
            convertView.setBackgroundResource(R.drawable.category_left_bg_normal);
            mViewHolder.tv.setTextColor(0xff333333);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
