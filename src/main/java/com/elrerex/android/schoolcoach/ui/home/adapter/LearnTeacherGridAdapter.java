/*
 * Shows recommended teachers as grid cells of a cover image and a person name, read from an
 * ArrayList of RecommendBean. getView inflates item_recomment_teach once per recycled view and
 * caches its two views in a ViewHolder tag. It then refills them for each position.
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
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.ArrayList;

public class LearnTeacherGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference. getCount needs it non-null, while getView also checks for a null or empty
	 * list.
	 */
	private ArrayList<RecommendBean> mal;
	public LearnTeacherGridAdapter(ArrayList<RecommendBean> mAl, Context context){
		this.mal = mAl;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mal.size();
	}

	@Override
	public RecommendBean getItem(int i) {
		return mal.get(i);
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
			// Inflated only for a fresh cell. Recycled cells reuse the holder kept in the tag.
			view = inflater.inflate(R.layout.item_recomment_teach,null);
			holder.imageView = (ImageView) view.findViewById(R.id.recommend_iv_one);
			holder.name = (TextView) view.findViewById(R.id.recommend_tv_one);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		if(!CollectionUtil.isEmpty(mal)){
			RecommendBean recommendBean = mal.get(i);
			// A null entry skips binding, so the recycled cell keeps its previous image and name.
			if(recommendBean!=null){
				String cover = recommendBean.getPicStr();
				String title =recommendBean.getPersonName();
				// An empty cover or name clears that view, so a recycled cell does not keep its
				// previous image or text.
				if(!StringUtil.isEmpty(cover)){
					ImageLoadUtils.setImageForError(context,holder.imageView,cover);
				}else{
					holder.imageView.setImageDrawable(null);
				}
				if(!StringUtil.isEmpty(title)){
					holder.name.setText(title);
				}else{
					holder.name.setText("");
				}
			}
		}
		return view;
	}
	class ViewHolder {
		ImageView imageView;
		TextView name;
	}
	class ViewHolder2 {
		LinearLayout sorts_right_item2;
		ImageView imageView;
		TextView textView;
	}
}
