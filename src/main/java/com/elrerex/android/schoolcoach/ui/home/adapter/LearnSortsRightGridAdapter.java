/*
 * Fills an inner grid with the items of one recommendation section. Each cell shows cover, title,
 * teacher, price, time and booking count. The section bean is held rather than its list, so
 * getCount, getItem and getView each call getAl() again and follow that list as it stands at each
 * call. Cells reuse a cached ViewHolder through the view's tag.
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
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBean;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBeanAl;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class LearnSortsRightGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private RecommendBeanAl childrenBean;
	public LearnSortsRightGridAdapter(RecommendBeanAl childrenBean, Context context){
	this.childrenBean = childrenBean;
	this.context = context;
	inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires childrenBean and its getAl() to be non-null. LearnRecommendAdapterOne and
		// LearnRecommendAdapterTwo create this adapter only when that list is non-empty.
		return childrenBean.getAl().size();
	}

	@Override
	public Object getItem(int i) {
		return childrenBean.getAl().get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if(view == null){
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_recom_one_inner,null);
			holder.imageView = (ImageView) view.findViewById(R.id.fg_ll_tuijian_one_iv_two);
			holder.title = (TextView) view.findViewById(R.id.sort_title);
			holder.name = (TextView) view.findViewById(R.id.sort_name);
			holder.price = (TextView) view.findViewById(R.id.price_two);

			holder.time = (TextView) view.findViewById(R.id.sort_time);
			holder.personnum = (TextView) view.findViewById(R.id.sort_personnum);

			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		List<RecommendBean> al = childrenBean.getAl();
		RecommendBean RecommendBean = al.get(i);
		String courseTitle = RecommendBean.getTitle();
		holder.title.setText(courseTitle);
		String courseCover = RecommendBean.getPicStr();
		// Only the cover is guarded. An empty cover clears the recycled image.
		if(!StringUtil.isEmpty(courseCover)){
			ImageLoadUtils.setImageForError(context,holder.imageView,courseCover);
		}else{
			holder.imageView.setImageDrawable(null);
		}
		String tname = RecommendBean.getPersonName();
		// Apart from the cover, fields are set without a check. String concatenation turns a null
		// name into the text "null" after the label.
		holder.name.setText("主讲老师："+tname);
		String costPrice = RecommendBean.getPrice();
		// For example, price "99" shows " ￥ 99".
		holder.price.setText(" ￥ "+costPrice);

		holder.time.setText(RecommendBean.getTime());
		// For example, a person count of 12 shows "已预约12人".
		holder.personnum.setText("已预约"+RecommendBean.getPersonNum()+"人");
		return view;
	}
	class ViewHolder {
		ImageView imageView;
		TextView name;
		TextView title;
		TextView price;
		TextView time;
		TextView personnum;
	}
	class ViewHolder2 {
		LinearLayout sorts_right_item2;
		ImageView imageView;
		TextView textView;
	}
}
