/*
 * Adapts CourseList entries to teacher trend rows that show a photo, the teacher name, the course
 * title, a booking count and the begin time. addData appends and refreshes, clearData empties the
 * list, and getView reuses rows through a ViewHolder cached in each row's tag.
 */
package com.elrerex.android.schoolcoach.ui.teacherdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterTeacherTrends extends ArrayAdapter<CourseList> {

    private Context mContext;

    public AdapterTeacherTrends(@NonNull Context context) {
        super(context, 0);
        this.mContext = context;
    }

    public void addData(List<CourseList> data){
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
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and reused on later binds.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacherdetail_trends, null);
            viewHolder.img = (RoundedImageView) convertView.findViewById(R.id.item_trendsface);
            viewHolder.trendsTName = (TextView) convertView.findViewById(R.id.item_trendstname);
            viewHolder.trendsTitle = (TextView) convertView.findViewById(R.id.item_trendstitle);
            viewHolder.trendsContent = (TextView) convertView.findViewById(R.id.item_trendscontent);
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_trendstime);
            viewHolder.count = (TextView) convertView.findViewById(R.id.item_trendscount);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CourseList value = getItem(position);
        ImageLoadUtils.setImageForError(mContext, viewHolder.img, value.getPhoto());
        // The teacher name is followed by fixed text marking the course as pre-release.
        viewHolder.trendsTName.setText(value.getTname() + "预发布课程");
        viewHolder.trendsTitle.setText(value.getCourseTitle());
        // The booking count sits inside fixed text, so an order number of 5 reads 已预约5人.
        viewHolder.count.setText("已预约" + value.getOrderNumber() + "人");
        // Long.valueOf turns the begin time into a Long for DateUtil.toStringDefault. If the
        // getter returns text, anything that isn't a whole number throws NumberFormatException and
        // the row fails to bind.
        viewHolder.time.setText(DateUtil.toStringDefault(Long.valueOf(value.getCourseBeginTime())));
        return convertView;
    }

    /**
     * Caches the row's child views so each bind skips the findViewById lookups.
     */
    class ViewHolder{
        RoundedImageView img;
        TextView trendsTName;
        TextView trendsTitle;
        TextView trendsContent;
        TextView time;
        TextView count;
    }
}
