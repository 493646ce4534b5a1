/*
 * Fills a grid from the children of one HomeChildrenBean2, showing the name and picture of each
 * child's HomeTestBean in item_home_two_inneritem. Views are cached in a ViewHolder tag on first
 * inflation, and both fields are rebound on every call.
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
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

public class HomeSecondSortsRightGridAdapter extends BaseAdapter {
	private HomeChildrenBean2 childrenBean;
	private LayoutInflater inflater;
	private Context context;

	public HomeSecondSortsRightGridAdapter(HomeChildrenBean2 childrenBean, Context context) {
		this.childrenBean = childrenBean;
		this.context=context;
		inflater=LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The count and each item come from childrenBean.getChildren() on every call, so the bean
		// must be non-null and its children list set before the grid asks for rows.
		return childrenBean.getChildren().size();
	}

	@Override
	public Object getItem(int position) {
		return childrenBean.getChildren().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView= inflater.inflate(R.layout.item_home_two_inneritem, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
				holder.textView.setText("分类分类");
			// Each child must carry a HomeTestBean; its name becomes the label, and its picture
			// string is passed to ImageLoadUtils for the image.
			HomeTestBean goodBean = childrenBean.getChildren().get(position).getHomeGoodBean();
			String name = goodBean.getName();
			holder.textView.setText(name);
			String picStr = goodBean.getPicStr();
			ImageLoadUtils.setImageForError(context,holder.imageView,picStr);
		return convertView;
	}

	class ViewHolder{
		ImageView imageView;
		TextView textView;
	}
	class ViewHolder2{
		LinearLayout sorts_right_item2;
		ImageView imageView;
		TextView textView;
	}
}
