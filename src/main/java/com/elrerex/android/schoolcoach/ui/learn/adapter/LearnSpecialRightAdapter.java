/*
 * A ListView adapter for sections of a learning page, each row holding a title, a grid of child
 * items and a "more" link. Each row's grid gets its own grid adapter and click listener, and the
 * row index picks the behaviour. Row 2 shows articles and opens an article detail screen. The
 * other rows open a course detail through SchoolCoachHelper. The "more" link opens a different
 * list screen for rows 0 to 3. setData refills the same list object the adapter was built with.
 */
package com.elrerex.android.schoolcoach.ui.learn.adapter;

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
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.ui.home.adapter.HomeSecondSortsRightGridAdapter;
import com.elrerex.android.schoolcoach.ui.home.adapter.HomeSortsRightGridAdapter;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCourseList;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityGoodTodayDetail;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityGoodTodayList;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnList;
import com.elrerex.android.schoolcoach.ui.learn.today.AllTodayCourseActivity;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class LearnSpecialRightAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Held by reference, not copied. setData clears and refills this same object, so the list the
	 * caller passed to the constructor changes too.
	 */
	public List<HomeChildrenBean2> data;

	public LearnSpecialRightAdapter(List<HomeChildrenBean2> data, Context context) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A single field shared by all rows. After each bind it holds only the adapter created most
	 * recently.
	 */
	private HomeSortsRightGridAdapter homeSortsRightGridAdapter;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_learn, null);
			holder.tv_more = (TextView) convertView.findViewById(R.id.tv_home_more);
			holder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
			holder.gridView = (GridView) convertView.findViewById(R.id.item_right_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listeners below can capture it. They read its children when
		// the click happens, not at bind time.
		final HomeChildrenBean2 childrenBean2=data.get(position);
		List<HomeChildrenBean3> children1 = childrenBean2.getChildren();
		String name = childrenBean2.getName();
		holder.tv_tile.setText(name);
		if (data.get(position) != null) {
			List<HomeChildrenBean3> children = data.get(position).getChildren();
			if (!CollectionUtil.isEmpty(children)) {
				if (data.get(position).getChildren().size() > 0) {
					// A new grid adapter is built on every bind, so a recycled row never keeps the
					// previous section's grid.
					homeSortsRightGridAdapter = new HomeSortsRightGridAdapter(data.get(position), context);
					holder.gridView.setAdapter(homeSortsRightGridAdapter);
					holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							if (childrenBean2!= null) {
								List<HomeChildrenBean3> children = childrenBean2.getChildren();
								if (!CollectionUtil.isEmpty(children)) {
									HomeChildrenBean3 homeChildrenBean3 = children.get(position);
									if (homeChildrenBean3!=null){
										gotoCourseDetail(homeChildrenBean3);
									}
								}
							}
						}
					});

					// The third section lists articles instead of courses
					if (position==2) {
						// Here position is the row index, so only the third row replaces the
						// course adapter and listener set just above with the article variants.
						holder.gridView.setAdapter(new HomeSecondSortsRightGridAdapter(data.get(position), context));
						holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (childrenBean2 != null) {
									List<HomeChildrenBean3> children = childrenBean2.getChildren();
									if (!CollectionUtil.isEmpty(children)) {
										HomeChildrenBean3 homeChildrenBean3 = children.get(position);
										if (homeChildrenBean3 != null) {
											gotoArticleDetail(homeChildrenBean3);
										}
									}
								}
							}
						});
					}
				} else {
					// The adapter is cleared so a recycled grid does not keep showing another
					// section's items.
					holder.gridView.setAdapter(null);
				}
			} else {
				holder.gridView.setAdapter(null);
			}
		}

		// The listener is replaced on each bind so it captures this row's position and not that of
		// the row the view last showed.
		holder.tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogWrapper.e("position", position + "");
				// Row 0 opens AllTodayCourseActivity with a title extra, row 1 ActivityLearnList,
				// row 2 ActivityGoodTodayList, and row 3 ActivityGoodCourseList with the KEYTODAY
				// source. Any other row does nothing.
				switch (position) {
					case 0:
						Intent intent=new Intent(context, AllTodayCourseActivity.class);
						intent.putExtra("title","今日课程");
						context.startActivity(intent);
						break;
					case 1:
						Intent intent2=new Intent(context, ActivityLearnList.class);
						context.startActivity(intent2);
						break;
					case 2:
						Intent intent3=new Intent(context, ActivityGoodTodayList.class);
						context.startActivity(intent3);
						break;
					case 3:
						Intent intent4=new Intent(context, ActivityGoodCourseList.class);
						intent4.putExtra(ActivityGoodCourseList.KEYSOURCE,ActivityGoodCourseList.KEYTODAY);
						context.startActivity(intent4);
						break;
					default:
						break;
				}
			}
		});
		return convertView;
	}

	private void gotoArticleDetail(HomeChildrenBean3 homeChildrenBean3) {
		// The activity is started even when the child or its bean is null, in which case the
		// TodayGoodWen is passed without a title or URL.
		TodayGoodWen todayGoodWen =new TodayGoodWen();
		if (homeChildrenBean3!=null){
			HomeTestBean bean = homeChildrenBean3.getHomeGoodBean();
			if (bean!=null){
				String title = bean.getTitle();
				if (!StringUtil.isEmpty(title)) {
					todayGoodWen.setTitle(title);
				}
				String url = bean.getUrl();
				if (!StringUtil.isEmpty(url)) {
					// Only a URL that StringUtil does not consider empty is copied, and it goes
					// through translateUrl first.
					todayGoodWen.setContentUrl(StringUtil.translateUrl(url));
				}
			}

		}
		Intent intent = new Intent(context, ActivityGoodTodayDetail.class);
		intent.putExtra("TodayGoodWen", todayGoodWen);
		context.startActivity(intent);
	}

	/**
	 * Does nothing if the child or its bean is null. Otherwise it maps the course type and hands
	 * off to SchoolCoachHelper.
	 */
	private void gotoCourseDetail(HomeChildrenBean3 homeChildrenBean3){
		if (homeChildrenBean3!=null){
			HomeTestBean homeGoodBean = homeChildrenBean3.getHomeGoodBean();
			if (homeGoodBean!=null){
				String courseId = homeGoodBean.getCourseId();
				String courseType = homeGoodBean.getCourseType();
				if (!StringUtil.isEmpty(courseType)) {
					// "yp" becomes "ypkc", any other non-empty type becomes "spkc", and an empty
					// or null type becomes "zbkc".
					if (courseType.equals("yp")) {
						courseType = "ypkc";
					} else {
						courseType = "spkc";
					}
				} else {
					courseType = "zbkc";
				}
				SchoolCoachHelper.intentToCourseDetail(context,courseType,courseId);
			}
		}
	}

	class ViewHolder {
		TextView tv_more, tv_tile,misstionTextView,textView;
		GridView gridView;
	}

	/**
	 * 设置新的数据
	 */
	public void setData(List<HomeChildrenBean2> data) {
		// If the adapter's own list is passed in, clearing it would empty the source before addAll
		// copies from it, so only a refresh is done.
		if (data == this.data) { this.notifyDataSetChanged(); return; }
		this.data.clear();
		// The list view is told about the empty state before the new items are added, and then
		// told again once they are in.
		this.notifyDataSetChanged();
		this.data.addAll(data);
		this.notifyDataSetChanged();
	}
}
