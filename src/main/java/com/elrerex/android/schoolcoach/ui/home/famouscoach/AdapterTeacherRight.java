/*
 * Shows each CoachCategory as a name with an image of fixed size, filled from getTypeName and
 * getUserTypePicture. The image size and the gap between rows are computed once in the
 * constructor. getView applies them on every call, giving each row but the first a 10 dp top
 * margin.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CoachCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class AdapterTeacherRight extends ArrayAdapter<CoachCategory> {
    private Context mContext;
    private int mWidth, mHeight, mPadding;

    public AdapterTeacherRight(@NonNull Context context) {
        super(context, 0);
        mContext = context;

        // The image spans the width minus 90 dp. Its height is mWidth / 12 * 6 with integer
        // division, so it can fall a few pixels below mWidth / 2. Example: a width of 1080 px with
        // 90 dp = 270 px gives mWidth 810; 810 / 12 = 67, and 67 × 6 = 402, not 405.
        mWidth = SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(context, 90);
        mHeight = mWidth / 12 * 6;
        mPadding = SchoolCoachHelper.dipToPx(context, 10);
    }

    public void addData(List<CoachCategory> list) {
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
                    .inflate(R.layout.item_teachercategory, null);
            mViewHolder.name = (TextView) convertView
                    .findViewById(R.id.item_teachercatename);
            mViewHolder.img = (ImageView) convertView
                    .findViewById(R.id.item_teachercateimg);

            FrameLayout.LayoutParams lpImg = new FrameLayout.LayoutParams(mWidth, mHeight);
            // Position 0 has no top margin; later rows get mPadding, so images are spaced apart
            // but the list starts flush.
            if (position != 0) {
                lpImg.setMargins(0, mPadding, 0, 0);
            }
            mViewHolder.img.setLayoutParams(lpImg);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
            // 复用的视图需按当前位置重设上边距
            FrameLayout.LayoutParams lpImg = new FrameLayout.LayoutParams(mWidth, mHeight);
            lpImg.setMargins(0, position != 0 ? mPadding : 0, 0, 0);
            mViewHolder.img.setLayoutParams(lpImg);
        }

        CoachCategory mDetail = getItem(position);
        mViewHolder.name.setText(mDetail.getTypeName());
        // The image is loaded from the category's picture field through ImageLoadUtils with the
        // adapter's context.
        ImageLoadUtils.setImageForError(mContext, mViewHolder.img, mDetail.getUserTypePicture());
        return convertView;
    }

    class ViewHolder {
        TextView name, tv_price;
        ImageView img;
    }
}
