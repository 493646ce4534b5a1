/*
 * A ListView adapter that shows today's courses as cards, each with a cover image, title, start
 * time, teacher line, intro and price. Callers fill or empty it through addData and clearData, and
 * setType stores a mode string that getView reads. getView reuses views through a ViewHolder kept
 * in the view tag. The price label depends on the cached user's identity, and the cover height is
 * worked out from the screen width.
 */
package com.elrerex.android.schoolcoach.ui.learn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterTodayCourseList extends ArrayAdapter<CourseList>{
    private Context mContext;
    /**
     * Compared with the literal "Course" in getView. Because the comparison is called on the
     * literal, a null value falls to the else branch instead of throwing.
     */
    private String mType="";
    private DecimalFormat mFormat;

    public AdapterTodayCourseList(@NonNull Context context) {
        super(context, 0);
        mContext=context;
        // The number pattern comes from a string resource, so price formatting follows whatever
        // that resource holds.
        mFormat=new DecimalFormat(mContext.getString(R.string.decimal_format));
    }



    public void addData(List<CourseList> list) {
        // When CollectionUtil reports the list empty, nothing is added and no refresh is
        // triggered.
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        clear();
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_lakeinlive_item, null);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.fg_ll_tuijian_one_iv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.biglakes_tv_title);
            viewHolder.teacher = (TextView) convertView.findViewById(R.id.live_name);
            viewHolder.starttime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.count = (TextView) convertView.findViewById(R.id.yuyue);
            viewHolder.teacher_intro = (TextView) convertView.findViewById(R.id.teacher_intro);
            viewHolder.price.setVisibility(View.GONE);

            // The holder is stored in the tag so a recycled row can skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field below is set again on each bind, because a recycled view still holds the
        // previous row's values.
        CourseList item = getItem(position);

        ImageLoadUtils.setImage(mContext, viewHolder.img, item.getCourseCover());
        viewHolder.title.setText(item.getCourseTitle());
        viewHolder.starttime.setText(DateUtil.toStringDefault(item.getCourseBeginTime()));
        // Any cost above zero shows "¥ " and the formatted amount. Zero or a negative cost shows
        // "免费".
        viewHolder.price.setText(item.getCostPrice() > 0 ? "¥ " + mFormat.format(item.getCostPrice()) : "免费");

        // Price is hidden for users with identity 2
        if (CacheHelper.getUserInfo().getUserIdentity() == 2) {
            viewHolder.price.setVisibility(View.GONE);
        } else {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText(item.getCostPrice() > 0 ? "¥ " + mFormat.format(item.getCostPrice()) : "免费");
        }
        viewHolder.teacher_intro.setText(item.getCourseIntro());

        if ("Course".equals(mType)) {
            viewHolder.teacher.setText("主讲教头：" + item.getTname());
        } else {
            viewHolder.teacher.setText("主讲教头：" + item.getTname());
        }

        // The division is integer division, so the result truncates first. For example, a width of
        // 1080 gives 1080/11 = 98, then 98*5 = 490 pixels.
        int height=SchoolCoachHelper.getWidth()/11 * 5;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
        viewHolder.img.setLayoutParams(params);

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView starttime;
        TextView teacher;
        TextView price;
        TextView count;
        TextView teacher_intro;
    }
}
