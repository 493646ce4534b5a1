/*
 * Fills a list of courses from SearchLtcList beans, showing each course's title, its cover, the
 * lecturer's name after a fixed label, its price and its formatted start time. getView inflates
 * activity_lakeinlive_item only when no recycled view is passed in. It keeps the child views in a
 * ViewHolder stored as the view's tag and rewrites them from the bean at that position on every
 * call. The booking-count view is hidden when the row is inflated, and because recycled views keep
 * that state, it stays hidden on every row this adapter builds.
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
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.ArrayList;

/**
 *  通用列表页面的adapter
 *
 */
public class MoreLiveRightGridAdapter extends BaseAdapter {
    private ArrayList<SearchLtcList.DataBean> childrenBean;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the given list itself rather than a copy, so getCount and getItem follow later changes
     * to it.
     */
    public MoreLiveRightGridAdapter(ArrayList<SearchLtcList.DataBean> childrenBean, Context context) {
        this.childrenBean = childrenBean;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return childrenBean.size();
    }

    @Override
    public SearchLtcList.DataBean getItem(int position) {
        return childrenBean.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.activity_lakeinlive_item, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.fg_ll_tuijian_one_iv);

            viewHolder.title = (TextView) convertView.findViewById(R.id.biglakes_tv_title);
            viewHolder.name = (TextView) convertView.findViewById(R.id.live_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.personnum = (TextView) convertView.findViewById(R.id.yuyue);
            // Hiding the view here, once per inflated view, is enough, because recycled rows come
            // back with the view still set to GONE.
            viewHolder.personnum.setVisibility(View.GONE);//隐藏人数

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The bean is read with no emptiness check; the list view only asks for positions below
        // getCount, so the index stays in range.
        SearchLtcList.DataBean dataBean = childrenBean.get(position);
        if (dataBean != null) {

            String courseTitle = dataBean.getCourseTitle();
            double costPrice = dataBean.getCostPrice();
            int orderNumber = dataBean.getOrderNumber();
            String courseCover = dataBean.getCourseImg();
            long  createTime = dataBean.getCreateTime();
            long  courseBeginTime = dataBean.getCourseBeginTime();
            String ctName = dataBean.getTname();

            if ( !StringUtil.isEmpty( courseTitle ) ){
                viewHolder.title.setText( courseTitle );
            } else {
                viewHolder.title.setText( "" );
            }

            if ( !StringUtil.isEmpty( courseCover ) ){
                ImageLoadUtils.setImageForError(context,viewHolder.imageView,courseCover );
            } else {
                // Without a cover URL, the row falls back to the bundled default course image
                // instead of an empty image view, which also replaces any cover left on a recycled
                // row.
                viewHolder.imageView.setImageResource( R.mipmap.img_coursedefault );
            }

            if ( !StringUtil.isEmpty( ctName ) ){
                viewHolder.name.setText("主讲教头："+ctName);
            } else {
                viewHolder.name.setText( "" );
            }

            // costPrice is a double, so it prints in Java's decimal form: 12.5 gives " ￥ 12.5" and
            // 10 gives " ￥ 10.0".
            if ( !StringUtil.isEmpty( costPrice +"" ) ){
                viewHolder.price.setText(" ￥ "+costPrice);
            }

            if ( !StringUtil.isEmpty( courseBeginTime +"" ) ){
                viewHolder.time.setText( DateUtil.toStringDefault( courseBeginTime ) );
            }
        }


        return convertView;
    }


    /**
     * Holds the child views found once at inflation, so later binds of a recycled row skip the
     * lookups.
     */
    class ViewHolder {
        ImageView imageView;
        TextView title;

        TextView name;
        TextView price;
        TextView time ;
        TextView personnum;
    }

    class ViewHolder2 {
        LinearLayout sorts_right_item2;
        ImageView imageView;
        TextView textView;

    }

}
