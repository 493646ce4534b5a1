/*
 * Binds system notice messages (MailModel) into list rows with a time, title, body, an image and
 * an unread marker. addData appends a non-empty page and clearData empties the list, and each then
 * triggers a redraw. getView reuses rows through a ViewHolder kept in the view's tag, so the view
 * lookups and image sizing run once per row, while the text, image and marker are bound again on
 * every call.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.MailModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

/**
 * 系统通知
 */

public class AdapterSysNotice extends ArrayAdapter<MailModel> {
    /**
     * Pixel size for every row image, computed once in the constructor.
     */
    private int mWidth, mHeight;
    public AdapterSysNotice(@NonNull Context context) {
        super(context,0);
        // Width is SchoolCoachHelper.getWidth() minus four 10dp spacings. Height is mWidth/7*3 in
        // integer math, so the division truncates first. Example: a width of 1080 with 10dp = 30px
        // gives mWidth 960, then 960/7 = 137 and 137*3 = 411.
        mWidth = SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(context,10f)*4;
        mHeight = mWidth/7*3;
    }

    /**
     * A null or empty page is ignored; otherwise the items go after those already held.
     */
    public void addData(List<MailModel> data){
        if (!CollectionUtil.isEmpty(data)){
            addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sysnotice, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_mailimg);
            holder.time = (TextView) convertView.findViewById(R.id.item_mailtime);
            holder.title = (TextView) convertView.findViewById(R.id.item_mailtitle);
            holder.content = (TextView) convertView.findViewById(R.id.item_mailcontent);
            holder.toDetail = (RelativeLayout) convertView.findViewById(R.id.item_layouttodetail);
            holder.redPoint = (TextView) convertView.findViewById(R.id.item_mailredpoint);
            holder.redPoint.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams;
            // Size and the 10dp top margin are set only when a row is first inflated; reused rows
            // keep them.
            layoutParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            layoutParams.setMargins(0, SchoolCoachHelper.dipToPx(getContext(), 10f), 0, 0);
            holder.img.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        MailModel mailModel = getItem(position);
        holder.time.setText(DateUtil.toStringDefault(mailModel.getCreateTime()));
        holder.title.setText(mailModel.getTitle());
        holder.content.setText(mailModel.getContent());
        ImageLoadUtils.setImage(getContext(), holder.img, mailModel.getUrl());


        // Only status 0 and 1 change the marker. Any other value leaves whatever visibility the
        // reused row had from its previous item.
        int redStatus = mailModel.getMessageStatus();
        if (redStatus == 0) {
            //未读 显示小红点
            holder.redPoint.setVisibility(View.VISIBLE);
        } else if (redStatus == 1) {
            //已读 隐藏小红点
            holder.redPoint.setVisibility(View.GONE);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView img;
        TextView time;
        TextView title;
        TextView content;
        RelativeLayout toDetail;
        TextView redPoint;
    }
}
