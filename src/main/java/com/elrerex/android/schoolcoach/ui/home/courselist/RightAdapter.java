/*
 * ArrayAdapter for the right grid of course sub-categories, showing each name with an image that
 * opens the course list for that sub-category. Rows are filled through addData and emptied by
 * clearData, each followed by a redraw.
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
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseCategory;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class RightAdapter extends ArrayAdapter<CourseCategory> {

    private Context mContext;

    public RightAdapter(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    /**
     * Appends the whole list as given, with no empty check, and redraws.
     */
    public void addData(List<CourseCategory> list) {
        addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sortsright_gridview, null);
            holder.name = convertView.findViewById(R.id.sorts_right_item2_tv);
            holder.img = convertView
                    .findViewById(R.id.sorts_right_item2_imageview);
            holder.tv_price=convertView.findViewById(R.id.tv_price);
            // The price field is hidden when a row is first inflated; recycled rows keep it hidden
            // because nothing here shows it again.
            holder.tv_price.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseCategory item = getItem(position);
        holder.name.setText(item.getTypeName());

        // The click listener sits on the image alone and is replaced on each bind. It reads the
        // item at click time and skips a null item. It then opens the course list filtered by that
        // sub-category's course type id, with the other two arguments empty.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseCategory child = getItem(position);
                if (child != null) {
                    SchoolCoachHelper.intentToCourseList(mContext, "", child.getCourseTypeId(), "");
                    LogWrapper.e("aaa", "child.getCourseTypeId():" + child.getCourseTypeId() + "zbtype:");
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView tv_price;
    }
}
