/*
 * Binds selected-course entries to rows showing cover, title, teacher, start time and a price
 * chosen by the cached user's identity. getView caches the row's views in a ViewHolder tag and
 * fills each field from the entry at the position. The price branch reads
 * CacheHelper.getUserInfo() on every bind, so rows drawn after the cached user changes follow the
 * new identity.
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
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBeanAl;
import com.elrerex.android.schoolcoach.ui.learn.bean.RecommentHome;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class LearnTwo extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private RecommendBeanAl childrenBean;
	/**
	 * Held by reference. getCount needs it non-null, even though getView checks for null.
	 */
	List<RecommentHome.DataBean.GoodselectCourListBean> goodselectCourList;
	public LearnTwo(List<RecommentHome.DataBean.GoodselectCourListBean> goodselectCourList, Context context){
		this.goodselectCourList = goodselectCourList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodselectCourList.size();
	}

	@Override
	public RecommentHome.DataBean.GoodselectCourListBean getItem(int i) {
		return goodselectCourList.get(i);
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
			// Uses the same cell layout and view ids as LearnSortsRightGridAdapter.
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
		if(goodselectCourList!=null){
			RecommentHome.DataBean.GoodselectCourListBean goodArticleListBean = goodselectCourList.get(i);
			// A null entry skips all binding, so the recycled row keeps its previous values.
			if(goodArticleListBean!=null){
				String title = goodArticleListBean.getCourseTitle();
				String courseCover = goodArticleListBean.getCourseImg();
				String tname =goodArticleListBean.getTname();
				String costPrice =goodArticleListBean.getCostPrice();
				String vipPrice =goodArticleListBean.getVipPrice();
				// A primitive, so it is never null. It is passed straight to
				// DateUtil.toStringDefault.
				long courseBeginTime =goodArticleListBean.getCourseBeginTime();
				// Each empty field is cleared, so a recycled row does not keep that field's previous
				// value.
				if(!StringUtil.isEmpty(courseCover)){
					ImageLoadUtils.setImageForError(context,holder.imageView,courseCover);
				}else{
					holder.imageView.setImageDrawable(null);
				}
				if(!StringUtil.isEmpty(title)){
					holder.title.setText(title);
				}else{
					holder.title.setText("");
				}
				if(!StringUtil.isEmpty(tname)){
					holder.name.setText("主讲教头："+tname);
				}else{
					holder.name.setText("");
				}
				// Concatenating a long always gives digits, such as "0" for 0, so this test passes
				// and the time is set on every bind of a non-null entry.
				if(!StringUtil.isEmpty(""+courseBeginTime)){
					holder.time.setText(DateUtil.toStringDefault(courseBeginTime));
				}
				UserInfo userInfo = CacheHelper.getUserInfo();
				// identity 2 is shown the VIP price, everyone else the regular price
				if(userInfo!=null){
					int userType = userInfo.getUserIdentity();
					if(userType==2){
						// An empty price for the chosen identity clears the recycled row's
						// previous price. For example, vipPrice "199" shows "￥：199".
						if(!StringUtil.isEmpty(vipPrice)){
							holder.price.setText("￥："+vipPrice);
						}else{
							holder.price.setText("");
						}
					}else {
						if(!StringUtil.isEmpty(costPrice)){
							holder.price.setText("￥："+costPrice);
						}else{
							holder.price.setText("");
						}
					}
				}else{
					if(!StringUtil.isEmpty(costPrice)){
						holder.price.setText("￥："+costPrice);
					}else{
						holder.price.setText("");
					}
				}
			}
		}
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
