/*
 * Fills a list with booked public courses, one row per bean, each showing a cover image, a title,
 * a start time formatted by DateUtil and the number of bookings. getCount and getItem read the
 * list passed to the constructor, which is kept as given, so later changes to it show once the
 * list view is told to refresh. getView inflates item_orderlive only when no recycled view is
 * supplied and keeps its four child views in an MvViewHolder stored as the view's tag. It then
 * rewrites those views from the bean at that position on every call.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchCourses;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.ArrayList;

/**
 *  首页   预约公开课  显示Adapter
 */
public class LiveOrderedAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SearchCourses.DataBean> mAl;
    private Context context;
    /**
     * The list reference is stored as passed, not copied, and one inflater is built from the
     * context for all rows.
     */
    public LiveOrderedAdapter(ArrayList<SearchCourses.DataBean> mAl, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mAl = mAl;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public SearchCourses.DataBean getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MvViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its
        // children are looked up once. Otherwise the holder saved in the tag is reused, which
        // skips repeated findViewById calls.
        if (view == null) {
            viewHolder = new MvViewHolder();
            view = inflater.inflate(R.layout.item_orderlive, null);
            viewHolder.pic = (ImageView) view.findViewById(R.id.fg_ll_tuijian_one_iv_two);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.sort_title);
            viewHolder.time = (TextView) view.findViewById(R.id.sort_time);
            viewHolder.num = (TextView) view.findViewById(R.id.sort_personnum);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MvViewHolder) view.getTag();
        }

        //开始赋值

        if (!CollectionUtil.isEmpty(mAl)){
            SearchCourses.DataBean dataBean = mAl.get(position);
            if ( dataBean != null ){


                String courseCover = dataBean.getCourseCover();
                // A recycled row may still show the previous item's cover, so an empty cover
                // clears the image instead of leaving it in place.
                if (!StringUtil.isEmpty(courseCover)) {
                    ImageLoadUtils.setImageForError(context, viewHolder.pic, courseCover);
                } else {
                    viewHolder.pic.setImageDrawable(null);
                }

                String courseTitle = dataBean.getCourseTitle();
                if ( !StringUtil.isEmpty(courseTitle) ){
                    viewHolder.tv_title.setText( courseTitle );
                } else {
                    viewHolder.tv_title.setText("");
                }

                long  courseBeginTime = dataBean.getCourseBeginTime();
                // The start time is a long, so it is concatenated into text to pass the string
                // check. DateUtil then formats the raw value, not the text.
                if ( !StringUtil.isEmpty( courseBeginTime+"" ) ){
                    viewHolder.time.setText( DateUtil.toStringDefault(courseBeginTime) );
                }

                int  number = dataBean.getOrderNumber();
                // The count is embedded in fixed text, so an order number of 15 shows as 已预约15人,
                // and 0 is shown the same way.
                viewHolder.num.setText("已预约" +number+"人");
            }
        }


        return view;
    }



    class MvViewHolder {
        public ImageView pic;
        public TextView  tv_title;//标题
        public TextView  time;//上课时间
        public TextView  num;//预约人数
    }
}
