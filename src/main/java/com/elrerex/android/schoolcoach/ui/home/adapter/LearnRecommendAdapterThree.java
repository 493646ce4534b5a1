/*
 * Binds a list of teacher entries to rows that show a photo and a real name. getView inflates
 * item_learnhome_teacher once per recycled view and caches its image and text views in a
 * ViewHolder tag. It then fills them from the entry at the position. A null list gives a count of
 * zero, so no rows are drawn.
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
import com.elrerex.android.schoolcoach.ui.learn.bean.RecommentHome;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class LearnRecommendAdapterThree extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private HomeChildrenBean2 childrenBean;
	/**
	 * May be null. getCount and getView check for that, but getItem does not.
	 */
	private List<RecommentHome.DataBean.TeacherListBean> mAl;
	public LearnRecommendAdapterThree(List<RecommentHome.DataBean.TeacherListBean> al, Context context){
	this.mAl = al;
	this.context = context;
	inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mAl==null?0:mAl.size();
	}

	@Override
	public RecommentHome.DataBean.TeacherListBean getItem(int i) {
		return mAl.get(i);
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
			// Inflated only when no view is recycled. The holder stored as the tag spares
			// findViewById on later binds.
			view = inflater.inflate(R.layout.item_learnhome_teacher,null);
			holder.imageView = (ImageView) view.findViewById(R.id.sorts_right_item2_imageview);
			holder.textView = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		if(mAl!=null){
			RecommentHome.DataBean.TeacherListBean goodArticleListBean = mAl.get(i);
			// A null entry skips binding, so the recycled row keeps its previous photo and name.
			if(goodArticleListBean!=null){
				String cover = goodArticleListBean.getPhoto();
				String title =goodArticleListBean.getRealName();
				// An empty photo or name clears that view, so a recycled row does not keep its
				// previous image or text.
				if(!StringUtil.isEmpty(cover)){
					ImageLoadUtils.setImageForError(context,holder.imageView,cover);
				}else{
					holder.imageView.setImageDrawable(null);
				}
				if(!StringUtil.isEmpty(title)){
					holder.textView.setText(title);
				}else{
					holder.textView.setText("");
				}
			}
		}
		return view;
	}
	class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
	class ViewHolder2 {
		LinearLayout sorts_right_item2;
		ImageView imageView;
		TextView textView;
	}
}
