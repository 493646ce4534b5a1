/*
 * List adapter for CourseCategory rows, each showing a category image and its name. Rows are
 * inflated once and reused through a ViewHolder tag. A null image URL shows the default course
 * image. Tapping the image opens the course list through SchoolCoachHelper.intentToCourseList with
 * the category's id and an empty zbtype.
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
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class AdapterNewCategory extends ArrayAdapter<com.elrerex.android.schoolcoach.model.CourseCategory> {
    private Context mContext;

    public AdapterNewCategory(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    public void addData(List<CourseCategory> list) {
        // Unlike AdapterCourse.addData, there is no empty check: the list goes straight to addAll
        // and the view is notified even when nothing was added.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newcategory, null);
            holder.img = convertView.findViewById(R.id.new_categoryimg);
            holder.name = convertView.findViewById(R.id.new_categoryname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseCategory category = getItem(position);
        // Only null falls back to the default image; any other value, including an empty string,
        // goes to the image loader.
        if (category.getTypeUrl() == null) {
            holder.img.setImageResource(R.mipmap.img_coursedefault);
        } else {
            ImageLoadUtils.setImageForError(mContext, holder.img, category.getTypeUrl());
        }

        holder.name.setText(category.getTypeName());
        // A new listener is set on every bind, replacing the one a recycled row held, so each
        // click uses this row's position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched again at click time, and the null check guards against a
                // position that no longer maps to a category.
                CourseCategory courseCategory = getItem(position);
                if (null != courseCategory) {
                    String zbtype = "";
                    SchoolCoachHelper.intentToCourseList(mContext, "", courseCategory.getCourseTypeId(), zbtype);
                    LogWrapper.e("aaa","child.getCourseTypeId():"+courseCategory.getCourseTypeId()+ "zbtype:"+zbtype);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
    }
}
