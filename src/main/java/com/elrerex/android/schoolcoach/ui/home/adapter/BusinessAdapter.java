/*
 * Shows news items from a list the caller owns, each row with a title, a creation time and a
 * thumbnail sized from the screen width. getView reuses rows through an MvViewHolder kept in the
 * view tag. It also attaches a click listener that opens BusinessDetailActivity with the item's
 * contentUrl as an extra. The list is held by reference, so changes the caller makes appear once
 * the adapter is notified.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.BusinessDetailActivity;
import com.elrerex.android.schoolcoach.ui.home.bean.NewsBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;

public class BusinessAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<NewsBean.DataBean> mAl;
    private Context context;
    public BusinessAdapter(ArrayList<NewsBean.DataBean> al, Context context){
        inflater=LayoutInflater.from(context);
        this.mAl=al;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    /**
     * Both view-type overrides defer to BaseAdapter, so all rows share one layout and a recycled
     * row always comes from that layout.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public NewsBean.DataBean getItem(int position) {
        return mAl.get(position);
    }

    /**
     * Positions double as ids, so an id follows the position and not the item when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MvViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MvViewHolder();
            convertView = inflater.inflate(R.layout.item_activity_bussmodel,
                    null);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.buss_time);
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.buss_title);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MvViewHolder) convertView.getTag();
        }
        // With no data, the row is returned as inflated or recycled, without any binding.
        if(CollectionUtil.isEmpty(mAl)){
            return convertView;
        }
        final NewsBean.DataBean dataBean = mAl.get(position);
        if (dataBean != null) {
            // The listener is replaced on every bind, so a recycled row opens the item now at its
            // position rather than the one it showed before.
            convertView.findViewById(R.id.item_).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, BusinessDetailActivity.class);
                    intent.putExtra("contentUrl",dataBean.getContentUrl());
                    context.startActivity(intent);
                }
            });
            String title = dataBean.getTitle();
            // Empty titles and times become empty text, so a recycled row does not keep the
            // previous item's values.
            if(!StringUtil.isEmpty(title)){
                viewHolder.tv_title.setText(title);
            } else {
                viewHolder.tv_title.setText("");
            }

            String time = dataBean.getFcreateTime();
            if(!StringUtil.isEmpty(time)){
                viewHolder.time.setText(time);
            } else {
                viewHolder.time.setText("");
            }

            String thumbnailImg = dataBean.getPhoto();
            // The thumbnail height is five elevenths of the screen width, with the division
            // truncated first: a 1080 px width gives 1080 / 11 = 98 and a height of 490.
            int wi=SchoolCoachHelper.getWidth()/11;
            int he = wi*5;

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,he);
            viewHolder.thumb.setLayoutParams(lp);
            ImageLoadUtils.setImageForError(context,viewHolder.thumb,thumbnailImg);
        }
        return convertView;
    }
    class MvViewHolder {
        public TextView time;
        public TextView tv_title;
        public ImageView thumb;
    }
}
