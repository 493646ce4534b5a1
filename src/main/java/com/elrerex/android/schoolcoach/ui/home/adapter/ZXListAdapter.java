/*
 * Lists news items on the home screen, each row showing a title, a creation time that the bean
 * already supplies as text, and a picture. getView inflates item_zx only when no recycled view is
 * supplied and caches three child views in an MvViewHolder set as the tag. It then rewrites those
 * views from the bean at that position on every call, clearing each field whose value is empty.
 * Pictures are loaded through Glide using the adapter's context.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.ArrayList;

/**
 *  首页--最新页面使用的
 *
 */
public class ZXListAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private ArrayList<ZXBean.DataBean> mAl;
    private Context context;

    /**
     * Keeps the list passed in without copying it, and builds one inflater for all rows.
     */
    public ZXListAdapter(ArrayList<ZXBean.DataBean> mAl, Context context) {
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
        // BaseAdapter's default declares a single view type, so any recycled row can be reused for
        // any position.
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ZXBean.DataBean getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        MvViewHolder viewHolder;
        if (view == null) {
            viewHolder = new MvViewHolder();
            view = inflater.inflate(R.layout.item_zx,null);
            viewHolder.tv_title = (TextView)view.findViewById(R.id.buesstitle);
            viewHolder.time = (TextView)view.findViewById(R.id.tv_time);

            viewHolder.new_news_img = (ImageView)view.findViewById(R.id.new_news_img);

            view.setTag(viewHolder);
        } else {
            viewHolder = (MvViewHolder)view.getTag();
        }

        //开始赋值

        if (!CollectionUtil.isEmpty(mAl)){
            ZXBean.DataBean dataBean = mAl.get(position);
            if ( dataBean != null ){

                String title = dataBean.getTitle();
                if ( !StringUtil.isEmpty(title) ){
                    viewHolder.tv_title.setText( title );
                } else {
                    viewHolder.tv_title.setText( "" );
                }

                String fcreateTime = dataBean.getFcreateTime();
                // The time arrives as a string, so no date formatting is applied here, unlike the
                // course adapters that format a long.
                if ( !StringUtil.isEmpty( fcreateTime ) ){
                    //时间
                    viewHolder.time.setText( fcreateTime+"" );
                } else {
                    viewHolder.time.setText( "" );
                }

                // 图片
                String photo = dataBean.getPhoto();
                if ( !StringUtil.isEmpty(photo) ) {
                    // Glide ties the request to the image view, so loading into a recycled row
                    // replaces the request made for its earlier item.
                    Glide.with(context).load( photo ).into( viewHolder.new_news_img );
                } else {
                    viewHolder.new_news_img.setImageDrawable( null );
                }

            }
        }



        return view;
    }


    /**
     * getView fills only tv_title, time and new_news_img in this holder.
     */
    class MvViewHolder {
        public ImageView pic;
        public TextView  tv_title;
        public TextView  price;
        public TextView  time;
        public TextView  name;

        public ImageView  new_news_img;
    }
}
