/*
 * Binds each ZBListBean to a list row: a thumbnail sized from the screen width, the title, a
 * price, and a click that opens LiveCourseActivity with the course id. Whether the price shows
 * depends on the cached user's identity, and a zero price shows the text 免费 instead of an amount.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ZBListBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ZbAdapter extends CommonAdapter<ZBListBean> {
    public ZbAdapter(Context context, int layoutId, List<ZBListBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder,final ZBListBean zbListBean, int position) {
        ImageView thumb = holder.getView(R.id.thumb);
        // Integer division runs before the multiply, so a width of 1080 gives 1080 / 11 = 98, then
        // 98 * 5 = 490 pixels of height, a little under 5/11 of the width.
        int width = SchoolCoachHelper.getWidth() /11 * 5;
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width);
        thumb.setLayoutParams(ll);
        Glide.with(mContext).load(zbListBean.getCourseCover()).into(thumb);
        // Concatenating with "" turns the price into its string form, and the zero check below
        // compares against both "0.0" and "0" so either form of zero matches.
        String costPrice = zbListBean.getCostPrice()+"";
        holder.setText(R.id.title,zbListBean.getCourseTitle());
        // This text is set before the identity check, and the non-hidden branch below sets it
        // again.
        holder.setText(R.id.price,"¥"+costPrice);

        int userIdentity = CacheHelper.getUserInfo().getUserIdentity();
        // Identity 2 hides the price view. Every other identity shows it, so a recycled row must
        // have its visibility reset here each time.
        if (userIdentity ==2) {
            holder.getView(R.id.price).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.price).setVisibility(View.VISIBLE);
            if (costPrice.equals("0.0") || costPrice.equals("0")) {
                holder.setText(R.id.price,"免费");
            } else {
                holder.setText(R.id.price, "¥" + costPrice);
            }
        }

        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LiveCourseActivity.class);
                // The course id is passed under the extra key "courseId".
                intent.putExtra("courseId",zbListBean.getCourseId());
                mContext.startActivity(intent);
            }
        });
    }
}
