/*
 * Binds recommendation sections to titled rows, each holding an inner GridView and a more link.
 * Each bind gives the grid a new LearnSortsRightGridAdapter over the section and rebinds the grid
 * and link listeners for the row's position. Grid clicks go to gotoCourseDetail, and the more link
 * opens a list screen chosen by position. setData refills the shared list.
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
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBean;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBeanAl;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCourseList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodProductList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class LearnRecommendAdapterTwo extends BaseAdapter {

	/**
	 * Kept by reference from the constructor. getCount and getView use it without a null check.
	 */
	public List<RecommendBeanAl> data;
	private LayoutInflater inflater;
	private  Context context;
	public LearnRecommendAdapterTwo(List<RecommendBeanAl> data, Context context){
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public RecommendBeanAl getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int index, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// First use inflates item_recom and stores a ViewHolder with the three looked-up views as
		// the view's tag. Reuse takes the holder from the tag.
		if(view == null){
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_recom,null);
			holder.tv_more = (TextView) view.findViewById(R.id.tv_home_more);
			holder.tv_tile = (TextView) view.findViewById(R.id.tv_tile);
			holder.gridView = (GridView) view.findViewById(R.id.item_right_gridview);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		RecommendBeanAl recommendBeanAl = data.get(index);
		holder.tv_tile.setText(recommendBeanAl.getName());
		if(recommendBeanAl!=null){
			List<RecommendBean> subAl = recommendBeanAl.getAl();
			// A null or empty item list clears the grid adapter and click listener left from the
			// view's previous use.
			if(!CollectionUtil.isEmpty(subAl)){
				if(subAl.size()>0){
					// The grid adapter reads recommendBeanAl.getAl() on each call, so it shows
					// that list as it stands.
					holder.gridView.setAdapter(new LearnSortsRightGridAdapter(recommendBeanAl,context));
					// Set anew on every bind because a recycled row can change position. Since
					// index is captured, only clicks inside row 0 open a course detail.
					holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
							if(index==0){
								RecommendBean homeGoodBean = (RecommendBean) adapterView.getItemAtPosition(i);
								gotoCourseDetail(homeGoodBean);
							}
						}
					});
				}else {
					holder.gridView.setAdapter(null);
				}
			}else {
				holder.gridView.setAdapter(null);
				holder.gridView.setOnItemClickListener(null);
			}
		}
		// By position: 0 opens ActivityGoodCourseList with KEYSOURCE set to KEYRECOMMEND, 1 and 2
		// open ActivityGoodProductList, and any other position has no action.
		holder.tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (index){
					case 0:
						Intent intent = new Intent(context,ActivityGoodCourseList.class);
						intent.putExtra(ActivityGoodCourseList.KEYSOURCE,ActivityGoodCourseList.KEYRECOMMEND);
						context.startActivity(intent);
						break;
					case 1:
						Intent intent1 = new Intent(context,ActivityGoodProductList.class);
						context.startActivity(intent1);
						break;
					case 2:
						Intent intent2 = new Intent(context,ActivityGoodProductList.class);
						context.startActivity(intent2);
						break;

					default:
						break;
				}
			}
		});
		return view;
	}
	class ViewHolder {
		TextView misstionTextView;
		TextView textView;
		TextView tv_more;
		TextView tv_tile;
		GridView gridView;
	}

	/**
	 * Chooses the key for SchoolCoachHelper.intentToCourseDetail: "zbkc" when StringUtil.isEmpty
	 * accepts zbType, "ypkc" for "yp", and "spkc" for any other value, for example "sp". A null
	 * item is ignored.
	 */
	private void gotoCourseDetail(RecommendBean homeGoodBean){
		if(homeGoodBean!=null){
			//跳转精品课程详情
			String courseId = homeGoodBean.getCourseId();
			String zbType = homeGoodBean.getZbType();
			String key = "zbkc";
			if(!StringUtil.isEmpty(zbType)){
				if(zbType.equals("yp")){
					key = "ypkc";
				}else {
					key = "spkc";
				}
			}
			SchoolCoachHelper.intentToCourseDetail(context,key,courseId);
		}
	}

	/**
	 * Refills the list handed to the constructor in place. Passing data itself only redraws it.
	 */
	public void setData(List<RecommendBeanAl> List) {
		// Returning early avoids clearing data before addAll reads it when both are the same list.
		// A null List fails at addAll after data has already been emptied.
		if (List == data) { notifyDataSetChanged(); return; }
		data.clear();
		notifyDataSetChanged();
		data.addAll(List);
		notifyDataSetChanged();
	}
}
