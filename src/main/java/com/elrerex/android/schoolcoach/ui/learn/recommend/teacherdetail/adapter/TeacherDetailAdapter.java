/*
 * Feeds a ListView from a list of TeacherCourseBean, with the row count following the list size
 * and each row one inflated item layout. A new row is built only when the ListView offers no view
 * to reuse. The child views found in it are cached in a ViewHolder stored as the row's tag.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean.TeacherCourseBean;

import java.util.ArrayList;

public class TeacherDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the same list object the caller passed in; the adapter does not copy it.
     */
    private ArrayList<TeacherCourseBean> mAl;

    public TeacherDetailAdapter(Context context, ArrayList<TeacherCourseBean> mAl) {
        this.context = context;
        this.mAl = mAl;
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public TeacherCourseBean getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids do not stay with an item when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available; otherwise the holder is read back
        // from the tag set below.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_lakeinlive_item, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.fg_ll_tuijian_one_iv);
            holder.title = (TextView) convertView.findViewById(R.id.biglakes_tv_title);
            holder.name = (TextView) convertView.findViewById(R.id.live_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.personNum = (TextView) convertView.findViewById(R.id.yuyue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView title;
        TextView name;
        TextView time;
        TextView price;
        TextView personNum;
    }
}
