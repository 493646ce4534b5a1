/*
 * Feeds the teacher grid of ActivityTeacherListNew, showing each FamousTeacher's photo and real
 * name in a square cell. The cell side is computed once in the constructor from SchoolCoachHelper.
 * getView applies it only when it inflates a new view, and recycled views keep it.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

/**
 * 名师数据填充器
 */

public class AdapterTeacherListNew extends ArrayAdapter<FamousTeacher> {
    private Context mContext;
    private int mWidth;

    public AdapterTeacherListNew(@NonNull Context context) {
        super(context, 0);
        mContext = context;
        // Fits two cells across with three 10 dp gaps: (width - 3 × gap) / 2. Example: a width of
        // 1080 px with 10 dp = 30 px gives (1080 - 90) / 2 = 495 px per side; integer division
        // drops any odd pixel.
        mWidth = (SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(context, 10) * 3) / 2;
    }

    public void addData(List<FamousTeacher> list) {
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
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_teacherlistnew, null);
            mViewHolder.img = (RoundedImageView) convertView
                    .findViewById(R.id.item_teacherimgnew);
            mViewHolder.coachName = (TextView) convertView
                    .findViewById(R.id.item_teachernamenew);
            mViewHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.item_teacherlayoutnew);

            // Using mWidth for both width and height makes the cell square; it is set only at
            // inflation because it does not vary by position.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth, mWidth);
            mViewHolder.layout.setLayoutParams(lp);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        FamousTeacher mDetail = getItem(position);
        ImageLoadUtils.setImageForError(mContext, mViewHolder.img, mDetail.getPhoto());
        mViewHolder.coachName.setText(mDetail.getRealName());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView coachName;
        LinearLayout layout;
    }
}
