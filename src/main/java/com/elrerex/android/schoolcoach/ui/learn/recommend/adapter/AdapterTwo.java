/*
 * Shows teacher courses as cards with cover, title, teacher, start time, price and booking count,
 * and opens the course detail screen when a card is tapped. getView caches child views in a holder
 * tag and binds the item at the position. It then attaches a new click listener that looks up the
 * same position again and passes the item's tyval and courseId to
 * SchoolCoachHelper.intentToCourseDetail.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean.TeacherCourseBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;

public class AdapterTwo extends BaseAdapter{
    private Context context;
    /**
     * Shared with the caller and read by position both when binding and when a card is tapped.
     */
    private ArrayList<TeacherCourseBean.DataBean> mAlTwo;
    public AdapterTwo(Context teacherDetailActivity, ArrayList<TeacherCourseBean.DataBean> mAlTwo) {
        this.context = teacherDetailActivity;
        this.mAlTwo = mAlTwo;
    }

    @Override
    public int getCount() {
        return mAlTwo.size();
    }

    @Override
    public TeacherCourseBean.DataBean getItem(int position) {
        return mAlTwo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_lakeinlive_item, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.fg_ll_tuijian_one_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.biglakes_tv_title);
            viewHolder.name = (TextView) convertView.findViewById(R.id.live_name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.personNum = (TextView) convertView.findViewById(R.id.yuyue);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem reads straight from the list, so the position must be below getCount.
        TeacherCourseBean.DataBean item = getItem(position);
        if (item != null) {
            String courseCover = item.getCourseCover();
            if (!StringUtil.isEmpty(courseCover)) {
                ImageLoadUtils.setImageForError(context, viewHolder.iv, courseCover);
            }
            String courseTitle = item.getCourseTitle();
            if (!StringUtil.isEmpty(courseTitle)) {
                viewHolder.title.setText(courseTitle);
            }
            String ctName = item.getCtName();
            if (!StringUtil.isEmpty(ctName)) {
                // The prefix 主讲老师 is joined directly to the name with no separator, e.g. a name X
                // gives 主讲老师X.
                viewHolder.name.setText("主讲老师" + ctName);
            }
            long courseBeginTime = item.getCourseBeginTime();
            if (!StringUtil.isEmpty(courseBeginTime + "")) {
                viewHolder.time.setText(DateUtil.toStringDefault(courseBeginTime));
            }
            // The price is shown as a bare integer, e.g. 199 becomes "199"; no currency sign is
            // added here.
            int costPrice = item.getCostPrice();
            if (!StringUtil.isEmpty(costPrice + "")) {
                viewHolder.price.setText(costPrice + "");
            }
            String courseOrderNo = item.getCourseOrderNo();
            if (!StringUtil.isEmpty(courseOrderNo)) {
                // Here the booking count arrives as a string from getCourseOrderNo and is wrapped
                // the same way, e.g. "8" reads 已预约：8人.
                viewHolder.personNum.setText("已预约：" + courseOrderNo + "人");
            }
        }

        // Each bind replaces the previous listener, so a recycled view opens the course at its
        // current position, captured through the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again when the card is tapped, so the course opened is the one
                // at that position at click time.
                if (!CollectionUtil.isEmpty(mAlTwo)) {
                    TeacherCourseBean.DataBean item = getItem(position);
                    if (item != null) {
                        String courseId = item.getCourseId();
                        String tyval = item.getTyval();
                        // Arguments go in the order context, tyval, courseId.
                        SchoolCoachHelper.intentToCourseDetail(context,
                                tyval,courseId);
                    }
                }
            }
        });

        return convertView;
    }


    class ViewHolder {   // 列表项视图
        ImageView iv;
        TextView title;
        TextView name;
        TextView personNum;
        TextView price;
        TextView time;
    }
}
