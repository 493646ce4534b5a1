/*
 * Backs the second-level member grid with an ArrayAdapter of TeamUSer, turning each item into a
 * tile with a photo, a name and a badge. Items enter only through addData and leave only through
 * clearData, and both notify the grid. getView inflates a tile only when no recycled view is
 * given, caches its child views in a ViewHolder stored on the view's tag, and rebinds the photo,
 * name and badge for each position.
 */
package com.elrerex.android.schoolcoach.ui.my.team;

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
import com.elrerex.android.schoolcoach.model.TeamUSer;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterTwoLever extends ArrayAdapter<TeamUSer> {
    private Context mContext;
    private int width;
    private int viewWidth;
    private int margin;

    public AdapterTwoLever(@NonNull Context context) {
        // Resource id 0 is passed because getView is overridden and never calls the superclass
        // version that would inflate it.
        super(context, 0);
        mContext = context;
        width = SchoolCoachHelper.getWidth();
        // Photo width is one third of the screen less 300 px; a width of 1080, for example, gives
        // (1080 - 300) / 3 = 260 px.
        viewWidth = (width - 300) / 3;
        margin = SchoolCoachHelper.dipToPx(mContext, 15.0F);
    }

    public void addData(List<TeamUSer> list) {
        // Null or empty lists are ignored, so the grid is not notified for them.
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
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_uservip, null);
            viewHolder.img = (RoundedImageView) convertView.findViewById(R.id.user_imgface);
            viewHolder.name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.user_imgv = (ImageView) convertView.findViewById(R.id.user_imgv);
            // Width and scale type are set only when the tile is first created; recycled tiles
            // keep them.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.user_imgv.setVisibility(View.GONE);
            viewHolder.img.setLayoutParams(lp);
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeamUSer item = getItem(position);
        ImageLoadUtils.setImageForError(mContext, viewHolder.img, item.getPhoto());
        viewHolder.name.setText(item.getUserName());
        // Visibility is set both ways because a recycled tile may still show the previous item's
        // badge.
        if (item.getUserIdentity() == 2) {
            viewHolder.user_imgv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.user_imgv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView name;
        ImageView user_imgv;
    }
}
