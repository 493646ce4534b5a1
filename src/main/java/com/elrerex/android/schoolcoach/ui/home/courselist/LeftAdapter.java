/*
 * ArrayAdapter for the left column of course categories that shows each category's name and
 * highlights one checked row. setCheckPosition moves the highlight and redraws, while addData and
 * clearData change the rows and redraw.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.List;

public class LeftAdapter extends ArrayAdapter<CourseCategory> {

	/**
	 * Row position drawn as selected; starts at the first row and is not checked against the item
	 * count.
	 */
	private int mCheckIndex = 0;

	public LeftAdapter(@NonNull Context context) {
		super(context, 0);
	}

	public void addData(List<CourseCategory> list) {
		// A null or empty list is ignored, so no redraw happens.
		if (CollectionUtil.isEmpty(list)) return;
		addAll(list);
		notifyDataSetChanged();
	}

	public void clearData() {
		clear();
		notifyDataSetChanged();
	}

	public void setCheckPosition(int position) {
		mCheckIndex = position;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_category_left, null);
			holder.tv = convertView.findViewById(R.id.item_categorytv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CourseCategory category = getItem(position);
		holder.tv.setText(category.getTypeName());

		// Both branches set background and color because recycled rows may carry the other state;
		// the checked row is orange on the focus background, the rest dark gray on the normal one.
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
