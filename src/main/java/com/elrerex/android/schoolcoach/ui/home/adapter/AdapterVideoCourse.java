/*
 * Binds video course rows in a list: callers append pages with addData or empty the list with
 * clearData, and getView fills a recycled row from each CourseList item. Each row view caches its
 * child views in a ViewHolder kept as its tag. Whether a price shows depends on the cached
 * UserInfo, which is read on every bind. mLoginRequested is shared across binds, so when no user
 * is cached the login screen opens only once until a user is seen again.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterVideoCourse extends ArrayAdapter<CourseList> {

    private Context mContext;
    /**
     * Number pattern read from the decimal_format string resource and used only to format positive
     * prices.
     */
    private DecimalFormat mFormat;
    /**
     * Set when ActivityLogin has been launched for a missing user and cleared on the next bind
     * that finds a user, so scrolling without a user starts the login screen only once.
     */
    private boolean mLoginRequested;

    public AdapterVideoCourse(@NonNull Context context) {
        super(context, 0);
        mContext = context;
        mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
    }

    /**
     * Empty input is ignored and triggers no refresh; otherwise the items are appended after the
     * existing ones and the list is redrawn.
     */
    public void addData(List<CourseList> data) {
        if (!CollectionUtil.isEmpty(data)) {
            addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_videocourse, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_videocourse_img);
            holder.title = (TextView) convertView.findViewById(R.id.item_videocourse_title);
            holder.teacher = (TextView) convertView.findViewById(R.id.item_videocourse_teacher);
            holder.price = (TextView) convertView.findViewById(R.id.item_videocourse_price);
            holder.time = (TextView) convertView.findViewById(R.id.item_videocourse_time);
            //价格默认隐藏
            holder.price.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseList bean = getItem(position);
        ImageLoadUtils.setImageForError(mContext, holder.img, bean.getCourseImg());
        holder.title.setText(bean.getCourseTitle());
        holder.teacher.setText("教头：" + bean.getTname());
        //价格
        double price = bean.getCostPrice();
        // The user is looked up on every bind, so a login or logout takes effect the next time
        // rows are drawn.
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            mLoginRequested = false;
            //身份为2时隐藏价格
            if (userInfo.getUserIdentity() == 2) {
                holder.price.setVisibility(View.GONE);
            } else {
                holder.price.setVisibility(View.VISIBLE);
                // A price of 0 or below shows the free label; a positive price is prefixed with ¥
                // and formatted with mFormat.
                holder.price.setText(bean.getCostPrice() > 0 ? "¥ " + mFormat.format(price) : "免费");
            }
        } else {
            //未登录跳登陆
            if (!mLoginRequested) {
                mLoginRequested = true;
                Intent intent = new Intent(mContext, ActivityLogin.class);
                mContext.startActivity(intent);
            }
        }
        holder.time.setText(DateUtil.toStringDefault(bean.getCourseBeginTime()));
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView teacher;
        TextView price;
        TextView time;
    }
}
