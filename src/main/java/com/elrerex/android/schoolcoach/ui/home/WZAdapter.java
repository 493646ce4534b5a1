/*
 * Binds each WZListBean to a list item: a thumbnail sized from the screen width and loaded with
 * Glide, plus title, price, intro, teacher name and formatted creation date. The price is hidden
 * for users whose identity is 2. Tapping the item opens TextCourseActivity with the course id.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.WZListBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WZAdapter extends CommonAdapter<WZListBean> {

    public WZAdapter(Context context, int layoutId, List<WZListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WZListBean wzListBean, int position) {
        ImageView thumb = holder.getView(R.id.thumb);
        // Integer division runs first: with getWidth() at 1080, 1080/11 is 98 and the height is
        // 490, slightly under 5/11 of the width.
        int height = SchoolCoachHelper.getWidth()/11*5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        thumb.setLayoutParams(params);
        Glide.with(mContext)
                .load(wzListBean.getCourseCover())
                .into(thumb);

        holder.setText(R.id.title,wzListBean.getCourseTitle());
        double price = wzListBean.getCostPrice();
        // A positive price shows as ¥ plus the double's text, so 9.9 gives ¥9.9 and 10 gives
        // ¥10.0; zero or a negative price shows 免费.
        holder.setText(R.id.price,price>0?"¥"+price:"免费");
        holder.setText(R.id.introduce,wzListBean.getCourseIntro());
        holder.setText(R.id.teacher,wzListBean.getTname());
        holder.setText(R.id.date, DateUtil.toStringDefault(wzListBean.getCreateTime()));
        // 身份为 2 的用户不显示价格
        if(CacheHelper.getUserInfo().getUserIdentity() == 2){
            holder.getView(R.id.price).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.price).setVisibility(View.VISIBLE);
        }

        // The listener captures this row's bean, which is why wzListBean is declared final.
        holder.setOnClickListener(R.id.item_wz_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TextCourseActivity.class);
                intent.putExtra("courseId",wzListBean.getCourseId());
                mContext.startActivity(intent);
            }
        });
    }
}
