/*
 * Fills the cells of one section's grid from its HomeTestBean items, showing each title and an
 * image built from the picture string. The view holder is kept in the recycled view's tag. The
 * same section is bound at construction and read again on each call.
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

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean3;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;

public class HomeSortsRightGridProAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private HomeChildrenBean2 childrenBean;

	public HomeSortsRightGridProAdapter(HomeChildrenBean2 childrenbean, Context context) {
		this.childrenBean = childrenbean;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
			// This is the same cell layout LearnGridAdapterFour inflates, so both rely on the
			// sorts_right_item2_imageview and tv_title ids.
			convertView = inflater.inflate(R.layout.item_home_one_inneritem, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.sorts_right_item2_imageview);

			viewHolder.textView=(TextView) convertView
					.findViewById(R.id.tv_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		HomeChildrenBean3 bean3 = childrenBean.getChildren().get(position);
		HomeTestBean homeGoodBean = bean3.getHomeGoodBean();
		// Each child must carry a HomeTestBean at this point, since its title is read with no null
		// check.
		String title = homeGoodBean.getTitle();

		viewHolder.textView.setText(title);
		String picStr = homeGoodBean.getPicStr();
		// StringUtil.string2Int turns the picture string into an int, which Glide loads as an
		// Android resource id. An empty string skips loading and leaves whatever image the view
		// already shows.
		if (!StringUtil.isEmpty(picStr)){
			int i = StringUtil.string2Int(picStr);
			Glide.with(context).load(i).into(viewHolder.imageView);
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
