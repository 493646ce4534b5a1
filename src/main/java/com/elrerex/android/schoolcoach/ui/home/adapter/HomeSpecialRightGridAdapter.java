/*
 * Shows group-buy goods from one ChildrenBean2 section in a grid. Each cell gets the good's name,
 * a picture loaded by resource id, its member price and how many group slots are filled. A mission
 * label on each cell opens MissionToFightActivity. The holder in use is ViewHolder2, stored in the
 * view tag.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.ui.mall.MissionToFightActivity;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

public class HomeSpecialRightGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ChildrenBean2 childrenBean;

	public HomeSpecialRightGridAdapter(ChildrenBean2 childrenbean, Context context) {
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
	public View getView( int position, View convertView, ViewGroup arg2) {
		ViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder2();
			// HomeSpecialRightAdapterTwo inflates the same item_home_two layout for its section
			// rows.
			convertView = inflater.inflate(R.layout.item_home_two, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.sorts_right_item2_imageview);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);

			viewHolder.tv_price=(TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.misstionTextView=(TextView) convertView.findViewById(R.id.tv_mission);

			viewHolder.tv_kaituanpre=(TextView)convertView.findViewById(R.id.tv_kaituanpre);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}
		ChildrenBean3 bean3 = childrenBean.getChildren().get(position);

		// The good is final so the click listener below can capture the one bound at this
		// position.
		final GoodBean goodBean = bean3.getGoodBean();
		String name = goodBean.getName();
		viewHolder.textView.setText(name);
		String picStr = goodBean.getPicStr();
		// The picture string is parsed to an int and handed to Glide as a resource id, with no
		// emptiness check first.
		int i = StringUtil.string2Int(picStr);
		Glide.with(context).load(i).into(viewHolder.imageView);

		// The member price is appended after the yuan sign exactly as getVipP returns it.
		viewHolder.tv_price.setText("￥"+goodBean.getVipP());

		// For example, with 2 of 5 joined, the counter reads 2/5 plus the group suffix and the
		// label gets the join text. Only a count of 0 gives the open-a-group text.
		final int maxKaiTuanNum = goodBean.getMaxKaiTuanNum();

		final int nowKaiTuanNum = goodBean.getNowKaiTuanNum();
		//设置开团的人数
		viewHolder.tv_kaituanpre.setText(nowKaiTuanNum +"/" + maxKaiTuanNum+"人团");
		//设置开团的任务图文
		if (nowKaiTuanNum ==0){
			viewHolder.misstionTextView.setText("去开团>");
		}else {
			viewHolder.misstionTextView.setText("去参团>");
		}

		viewHolder.misstionTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				goodBean.getId();
				Intent intent = new Intent(context, MissionToFightActivity.class);
				// The count is sent as a string, taken from the final local captured at bind time
				// rather than re-read on click.
				intent.putExtra("kaituannum", nowKaiTuanNum +"");
				intent.putExtra("bean",goodBean);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder2 {
		ImageView imageView;
		TextView textView;

		TextView tv_price;

		TextView misstionTextView;

		TextView tv_kaituanpre;//开团的团队人数
	}


	class ViewHolder {
		ImageView imageView;
		TextView textView;
		LinearLayout sorts_right_item2;
		}

}
