/*
 * Binds each child of one HomeChildrenBean2 section to a grid cell with an image and a title. It
 * inflates item_home_two_inneritem and caches a ViewHolder in the view's tag, so recycled cells
 * skip findViewById. The section is fixed at construction and read again on every getCount,
 * getItem and getView call, so changes to its child list show once the owning view is notified.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

public class HomeSortsRightGridAdapterTwo extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private HomeChildrenBean2 childrenBean;

	public HomeSortsRightGridAdapterTwo(HomeChildrenBean2 childrenbean, Context context) {
		this.childrenBean = childrenbean;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// getItem and getView index this same child list, so valid positions run from 0 to this
		// size minus one.
		return childrenBean.getChildren().size();
	}

	@Override
	public Object getItem(int arg0) {
		return childrenBean.getChildren().get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the layout_ attributes on the item layout's root are not applied
			// at inflation.
			convertView = inflater.inflate(R.layout.item_home_two_inneritem, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.sorts_right_item2_imageview);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The fixed label is written first so a recycled cell never keeps the previous item's
		// title; it stays only when the bean is missing or its name is empty.
		viewHolder.textView.setText("分类分类");
		HomeChildrenBean3 bean3 = childrenBean.getChildren().get(position);
		HomeTestBean homeTestBean = bean3.getHomeGoodBean();
		if(homeTestBean!=null){
			String name = homeTestBean.getName();
			if (!StringUtil.isEmpty(name)){
				viewHolder.textView.setText(name);
			}

			String pircStr = homeTestBean.getPicStr();

			// The picture string goes to ImageLoadUtils.setImageForError as it is, even when
			// empty.
			ImageLoadUtils.setImageForError(context,viewHolder.imageView,pircStr);
		}

		return convertView;
	}

	class ViewHolder2 {
		ImageView imageView;
		TextView textView;
		LinearLayout sorts_right_item2;
	}


	class ViewHolder {
		ImageView imageView;
		TextView textView;
		}

}
