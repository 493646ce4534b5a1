/*
 * Renders each FamousTeacher as a row with a round photo, the real name after a "讲师：" prefix, and
 * the signature. Callers grow the list with addData and empty it with clearData; both notify the
 * view. getView inflates item_famouscoach only when no recycled view is offered and keeps the
 * child views in a ViewHolder stored as the view's tag.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

/**
 * 名师数据填充器
 */

public class AdapterFamousCoach extends ArrayAdapter<FamousTeacher> {
    private Context mContext;

    public AdapterFamousCoach(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default view creation is not used.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<FamousTeacher> list) {
        // Lists that CollectionUtil reports as empty are ignored, so no needless redraw is
        // triggered.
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
        // A recycled view already carries its ViewHolder in its tag, so the inflate and the
        // findViewById lookups run once per created view.
        if (convertView == null) {
            mViewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_famouscoach, null);
            mViewHolder.img = (RoundedImageView) convertView
                    .findViewById(R.id.item_famouscoachimg);
            mViewHolder.coachName = (TextView) convertView
                    .findViewById(R.id.item_famouscoachname);
            mViewHolder.coachSign = (TextView) convertView
                    .findViewById(R.id.item_famouscoachsign);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        FamousTeacher mDetail = getItem(position);
        // The photo is loaded through ImageLoadUtils with the adapter's stored context.
        ImageLoadUtils.setImageForError(mContext, mViewHolder.img, mDetail.getPhoto());
        mViewHolder.coachName.setText("讲师：" + mDetail.getRealName());
        mViewHolder.coachSign.setText(mDetail.getSignature());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView coachName, coachSign;
    }
}
