/*
 * Lists home-page sections, each row pairing a header and a more link with a GridView whose cells
 * come from HomeSortsRightGridAdapterTwo over that section's children. Tapping a cell looks up the
 * child's course id and opens the course detail screen through SchoolCoachHelper. Tapping the more
 * link opens LakesInLinveActivity with the whole section as an extra. setData refills the held
 * list in place instead of replacing it.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.LakesInLinveActivity;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class HomeSpecialRightAdapterTwo extends BaseAdapter {
	/**
	 * This is the caller's list instance, and setData clears and refills it.
	 */
	public List<HomeChildrenBean2> data;
	private LayoutInflater inflater;
	private Context context;

	public HomeSpecialRightAdapterTwo(List<HomeChildrenBean2> mdata, Context context) {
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
			convertView = inflater.inflate(R.layout.item_home_two, null);

			viewHolder.tv_more = (TextView) convertView.findViewById(R.id.tv_home_more);
			viewHolder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
			viewHolder.gridView = (GridView) convertView.findViewById(R.id.item_right_gridview);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		data.get(position).getName();
		// A new inner adapter is built on each bind, because a recycled row may have shown another
		// section.
		if (data.get(position).getChildren().size() > 0) {
			viewHolder.gridView.setAdapter(new HomeSortsRightGridAdapterTwo(data.get(position),
					context));
			// The listener captures the row position and reads data again at click time, so it
			// sees the section held at that index when tapped. Each level of the chain is checked
			// before the course id is used.
			viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
					HomeChildrenBean2 section = data.get(position);
					if (section!=null){
						List<HomeChildrenBean3> children = section.getChildren();
						if (!CollectionUtil.isEmpty(children)){
							HomeChildrenBean3 homeChildrenBean3 = children.get(childPosition);
							if (homeChildrenBean3!=null){
								HomeTestBean homeGoodBean = homeChildrenBean3.getHomeGoodBean();
								if (homeGoodBean!=null){
									String courseId = homeGoodBean.getCourseId();
									if (!StringUtil.isEmpty(courseId)){

										// A tap on a child with no course id does nothing.
										SchoolCoachHelper.intentToCourseDetail(context,"zbkc",
												courseId);
									}
								}
							}
						}

					}

				}

			});

		} else {
			// Clearing the adapter keeps a recycled row from still showing the cells of its
			// previous section.
			viewHolder.gridView.setAdapter(null);

		}

		viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LakesInLinveActivity.class);
				HomeChildrenBean2 section = data.get(position);
				List<HomeChildrenBean3> children = section.getChildren();
				Log.e("aaa", children.size() + "");
				// The section object itself travels in the Intent, so HomeChildrenBean2 must be
				// Serializable or Parcelable.
				intent.putExtra("childrenBean2", section);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Refills the same list instance that data holds. Passing that list itself only notifies.
	 */
	public void setData(List<HomeChildrenBean2> data) {
		// The identity check must run first: clearing this.data when the caller passed that same
		// list would empty the source before addAll copies it.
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
