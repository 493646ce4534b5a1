/*
 * List adapter for CourseList rows on the course list screen. addData appends a page and clearData
 * empties the list, and both refresh the view. getView inflates item_course only for a new row,
 * sizes its image from the screen dimensions, and keeps the child views in a ViewHolder stored as
 * the row's tag. Each bind then fills the image, title, teacher and start time, and shows or hides
 * the price according to the cached user's identity.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class AdapterCourse extends ArrayAdapter<CourseList> {

    private Context mContext;
    /**
     * Built from the decimal_format string resource; it formats every non-zero price.
     */
    private DecimalFormat mFormat;

    public AdapterCourse(@NonNull Context context) {
        // Resource id 0 because getView inflates its own layout and never uses the default one.
        super(context, 0);
        mContext = context;
        mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
    }

    public void addData(List<CourseList> list) {
        // A null or empty list is skipped, with no notify.
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, null);
            holder.img = convertView.findViewById(R.id.item_courseimg);
            holder.title = convertView.findViewById(R.id.item_coursetitle);
            holder.author = convertView.findViewById(R.id.item_courseauthor);
            holder.time = convertView.findViewById(R.id.item_coursetime);
            holder.price = convertView.findViewById(R.id.item_courseprice);
            holder.count = convertView.findViewById(R.id.item_coursecount);
            // The count stays hidden for the life of the row, while the price's visibility is set
            // again on each bind.
            holder.count.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.time.setText("");

            int width = SchoolCoachHelper.getWidth();
            int height = SchoolCoachHelper.getHeight();
            // Integer math: on a 1080×1920 screen, 1080/10 = 108, so the image is 432 wide and
            // 1920/5 = 384 tall.
            int temp = width / 10;
            int imgWidth = temp * 4;
            int imgHeight = height / 5;
            // The cast requires the image's parent in item_course to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
            params.width = imgWidth;
            params.height = imgHeight;
            holder.img.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseList info = getItem(position);

        ImageLoadUtils.setImageForError(mContext, holder.img, info.getCourseImg());
        holder.title.setText(info.getCourseTitle());
        holder.author.setText("主讲老师:" + info.getTname());
        holder.time.setText(DateUtil.toStringDefault(Long.valueOf(info.getCourseBeginTime())));

        // Identity 2 never sees a price; everyone else sees "¥ " plus the formatted cost, or 免费
        // when the cost is 0 or less.
        if (CacheHelper.getUserInfo().getUserIdentity() == 2) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(info.getCostPrice() > 0 ? "¥ " + mFormat.format(info.getCostPrice()) : "免费");
        }

        return convertView;
    }

    /**
     * Cached on convertView's tag so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        ImageView img;
        TextView count, author, time, price, title;
    }
}
