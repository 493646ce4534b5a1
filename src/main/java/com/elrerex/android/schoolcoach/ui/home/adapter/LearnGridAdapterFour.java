/*
 * Shows a grid of course orders, each cell with a cover image and a course title, sized so three
 * cells fit across the width. Only the list constructor sets the list and the cell size. The
 * HomeChildrenBean2 constructor leaves the list null, so getCount reports 0 and no cell is built.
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
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;

public class LearnGridAdapterFour extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private HomeChildrenBean2 childrenBean;

	private int mWidth;

	private int mHeight;

	/**
	 * This stays null unless the list constructor was used; getCount and getView both handle that
	 * case.
	 */
	ArrayList<StudioTodayList.DataBean.CourseOrderListBean >courseOrderListBeen;
	public LearnGridAdapterFour(HomeChildrenBean2 childrenbean, Context context) {
		this.childrenBean = childrenbean;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public LearnGridAdapterFour(ArrayList<StudioTodayList.DataBean.CourseOrderListBean> courseOrderListBeen, Context context) {
		this.courseOrderListBeen = courseOrderListBeen;
		this.context = context;
		inflater = LayoutInflater.from(context);

		// three columns with four 10dp gaps, image ratio 144:105
		mWidth = (SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(context,10)*4) /3;
		// For example, if getWidth returns 1080 and dipToPx gives 30, mWidth is (1080 - 120) / 3 =
		// 320. mHeight is then 320 * 105 / 144 = 233 after integer division; multiplying before
		// dividing keeps that precision.
		mHeight= mWidth *105/144;
	}

	@Override
	public int getCount() {
		return courseOrderListBeen == null ? 0 : courseOrderListBeen.size();
	}

	@Override
	public StudioTodayList.DataBean.CourseOrderListBean getItem(int arg0) {
		return courseOrderListBeen.get(arg0);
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
			convertView = inflater.inflate(R.layout.item_home_one_inneritem, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.sorts_right_item2_imageview);

			viewHolder.textView=(TextView) convertView
					.findViewById(R.id.tv_title);

			// The size is applied only when a cell is first inflated, since every cell shares
			// mWidth and mHeight. Because these are LinearLayout params, the image view's parent
			// in item_home_one_inneritem is expected to be a LinearLayout.
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(mWidth,mHeight);

			viewHolder.imageView.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(courseOrderListBeen!=null){
			StudioTodayList.DataBean.CourseOrderListBean bean=courseOrderListBeen.get(position);
			if (bean!=null){
				String courseCover = bean.getCourseImg ();
				String courseTitle = bean.getCourseTitle();
				// The cover and the title are each set when non-empty, and cleared otherwise.
				if (!StringUtil.isEmpty(courseCover)){
							ImageLoadUtils.setImage(context,viewHolder.imageView,courseCover);
				} else {
					// Clearing matters because a recycled cell would otherwise still show the
					// cover of the course it displayed last.
					viewHolder.imageView.setImageDrawable(null);
				}

				if (!StringUtil.isEmpty(courseTitle)){
					viewHolder.textView.setText(courseTitle);
				} else {
					viewHolder.textView.setText("");
				}
			}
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
