/*
 * Binds MailModel messages into text-only list rows showing time, title, the intro as body and an
 * unread marker, reusing rows through a ViewHolder stored in the view's tag; addData and clearData
 * change the held items and then redraw.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.MailModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;

import java.util.List;

/**
 * 消息通知
 */

public class AdapterZhanneiMail extends ArrayAdapter<MailModel> {
    public AdapterZhanneiMail(@NonNull Context context) {
        super(context, 0);

    }
    /**
     * Skips null or empty input; otherwise appends after the existing items and redraws.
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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_zhanneimail, null);
            holder.time = (TextView) convertView.findViewById(R.id.item_zhanneitime);
            holder.title = (TextView) convertView.findViewById(R.id.item_zhanneititle);
            holder.content = (TextView) convertView.findViewById(R.id.item_zhanneicontent);
            holder.redPoint = (TextView) convertView.findViewById(R.id.item_zhanneiredpoint);
            // Hidden by default on a fresh row; the status check after binding shows it for unread
            // items.
            holder.redPoint.setVisibility(View.GONE);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        MailModel mailModel = getItem(position);
        holder.time.setText(DateUtil.toStringDefault(mailModel.getCreateTime()));
        holder.title.setText(mailModel.getTitle());
        // The body line shows getIntro here, not the full content.
        holder.content.setText(mailModel.getIntro());
        int redStatus = mailModel.getMessageStatus();
        // Values other than 0 and 1 leave the marker as the reused row last had it.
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
        TextView time;
        TextView title;
        TextView content;
        TextView redPoint;
    }
}
