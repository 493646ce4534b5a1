/*
 * Fills a row of item_wz_list from a YPListBean. The row shows a cover image scaled to the screen
 * width, the title, price, intro, teacher name and formatted begin date. The price is hidden for
 * users whose identity value is 2. Tapping the row opens AudioCourseActivity for that course's id.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.YPListBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class YPAdapter extends CommonAdapter<YPListBean> {


    public YPAdapter(Context context, int layoutId, List<YPListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final YPListBean ypListBean, int position) {
        ImageView img = holder.getView(R.id.thumb);
        int width = SchoolCoachHelper.getWidth();
        // Divides before multiplying, so the result rounds down at the division. For example, a
        // width of 1080 gives 1080/11 = 98, times 5 = 490.
        int height = width / 11 * 5;
        // The image fills the row's width, and its height is the value computed above.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        img.setLayoutParams(layoutParams);
        Glide.with(mContext).load(ypListBean.getCourseCover()).into(img);
        holder.setText(R.id.title, ypListBean.getCourseTitle());
        // The cost price is shown after a yuan sign with no formatting.
        holder.setText(R.id.price, "¥" + ypListBean.getCostPrice());
        holder.setText(R.id.introduce, ypListBean.getCourseIntro());
        holder.setText(R.id.teacher, ypListBean.getTname());
        holder.setText(R.id.date, DateUtil.toStringDefault(ypListBean.getCourseBeginTime()));
        // Both branches set visibility because rows are recycled. Without the else branch, a price
        // hidden for one binding would stay hidden on a reused row.
        if (CacheHelper.getUserInfo().getUserIdentity() == 2) {
            holder.getView(R.id.price).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.price).setVisibility(View.VISIBLE);
        }
        // The listener is set on each bind, so it always uses the bean of the row currently shown.
        holder.setOnClickListener(R.id.item_wz_list, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AudioCourseActivity.class);
                // AudioCourseActivity reads this extra under the key "courseId".
                intent.putExtra("courseId", ypListBean.getCourseId());
                mContext.startActivity(intent);
            }
        });
    }
}
