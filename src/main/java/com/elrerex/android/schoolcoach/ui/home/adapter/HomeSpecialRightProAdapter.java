/*
 * Lists home-page sections; the first row is a featured block and later rows carry a more link to
 * CategoryMoreActivity. Each row's GridView is filled by HomeSortsRightGridProAdapter. The index
 * of the tapped cell, not its data, picks which screen opens. Row 1 instead gets
 * HomeSecondSortsRightGridAdapter with a listener that does nothing. setData refills the held list
 * in place.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.home.BusinessModelActivity;
import com.elrerex.android.schoolcoach.ui.home.StartLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.ZXListActivity;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityJHDKCourseList;
import com.elrerex.android.schoolcoach.ui.mall.CategoryMoreActivity;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;

import java.util.List;

public class HomeSpecialRightProAdapter extends BaseAdapter{
	public List<HomeChildrenBean2> data;
	private LayoutInflater inflater;
	private Context context;
	public HomeSpecialRightProAdapter(List<HomeChildrenBean2> mdata, Context context) {
		this.data = mdata;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_hone_one, null);

			viewHolder.tv_more=(TextView)convertView.findViewById(R.id.tv_home_more);
			viewHolder.tv_tile=(TextView)convertView.findViewById(R.id.tv_tile);
			viewHolder.gridView=(GridView) convertView
					.findViewById(R.id.item_right_gridview);

			convertView.setTag(viewHolder);
		} else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
	// Row 0 shows the featured title and hides the more link; other rows show the more link again.
	if (position==0){
		viewHolder.tv_tile.setText("精品推荐");
		viewHolder.tv_more.setVisibility(View.GONE);
	} else {
		viewHolder.tv_more.setVisibility(View.VISIBLE);
	}
		HomeChildrenBean2 bean = data.get(position);
		// Holds the HomeTestBean of the section's first child, or null when the section is empty.
		// It is final so the cell listener can pass it on.
		final HomeTestBean homeGoodBean;
		if (bean.getChildren().size() > 0) {
			HomeChildrenBean3 homeChildrenBean3 = bean.getChildren().get(0);
			homeGoodBean = homeChildrenBean3.getHomeGoodBean();
		} else {
			homeGoodBean = null;
		}
		data.get(position).getName();
		if (data.get(position).getChildren().size() > 0) {
			// A new adapter is built per bind, because a recycled row may have shown another
			// section.
			viewHolder.gridView.setAdapter(new HomeSortsRightGridProAdapter(data.get(position),context));
			viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Cell 0 opens BusinessModelActivity, cell 1 ZXListActivity and cell 2
					// ActivityJHDKCourseList. Any other cell opens StartLiveActivity with the
					// first child's bean, whichever cell was tapped; for example, tapping cell 5
					// still sends the bean of cell 0.
					if (position == 0) {
						Intent intent = new Intent(context, BusinessModelActivity.class);
						context.startActivity(intent);
					} else if (position == 2) {
						Intent intent = new Intent(context, ActivityJHDKCourseList.class);
						context.startActivity(intent);
					} else if (position == 1) {
						Intent intent = new Intent(context, ZXListActivity.class);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, StartLiveActivity.class);
						intent.putExtra("homeTestBean", homeGoodBean);
						context.startActivity(intent);
					}
				}

			});


			// Here position is the row again: row 1 replaces the adapter and listener set just
			// above, so taps in that row open nothing.
			if (position == 1) {
				viewHolder.gridView.setAdapter(new HomeSecondSortsRightGridAdapter(data.get(position),context));
				viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					}

				});
			}
		} else {
			// Clearing the adapter keeps a recycled row from showing the previous section's cells.
			viewHolder.gridView.setAdapter(null);

		}

		viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, CategoryMoreActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Refills the same list instance that data holds; passing that same list only redraws it.
	 */
	public void setData(List<HomeChildrenBean2> data) {
		// This check must come before the clear: clearing the caller's list when it is this.data
		// would leave nothing for addAll to copy.
		if (data == this.data) { this.notifyDataSetChanged(); return; }
		this.data.clear();
		this.notifyDataSetChanged();
		this.data.addAll(data);
		this.notifyDataSetChanged();
	}
	class ViewHolder {

		TextView tv_tile;
		GridView gridView;
		TextView tv_more;
		TextView misstionTextView;
		TextView textView;
	}

}
