/*
 * Adapts RightsModel items to rows inflated from item_messagedetail. Only the item's title is
 * written to each row, into the content text view. The holder caches nine views of the row,
 * including a left and right block. The right block is made visible once when a row is first
 * inflated. addData appends and refreshes, and clearData empties and refreshes.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterMessageDetail extends ArrayAdapter<RightsModel> {

    private Context mContext;

    public AdapterMessageDetail(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default row view.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<RightsModel> list) {
        // Lists that CollectionUtil reports as empty are skipped, so no refresh happens for them.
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
        ViewHolder holder;
        // Rows are recycled: views are looked up only when a row is first inflated, and reused
        // rows take their cached holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_messagedetail, null);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.item_msgdetailface);
            holder.time = (TextView) convertView.findViewById(R.id.item_msgdetailtime);
            holder.content = (TextView) convertView.findViewById(R.id.item_msgdetailcontent);

            holder.item_msgdetail_left = (RelativeLayout) convertView.findViewById(R.id.item_msgdetail_left);
            holder.item_msgdetail_right = (RelativeLayout) convertView.findViewById(R.id.item_msgdetail_right);
            holder.item_msgdetailmytime = (TextView) convertView.findViewById(R.id.item_msgdetailmytime);
            holder.item_msgdetailmycontent = (TextView) convertView.findViewById(R.id.item_msgdetailmycontent);
            holder.item_msgdetailmyface = (RoundedImageView) convertView.findViewById(R.id.item_msgdetailmyface);

            // This visibility is set only at inflation, and recycled rows keep it because nothing
            // per row changes it.
            holder.item_msgdetail_right.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the title is bound for each position. Time, face images and the left block keep
        // whatever the layout gave them.
        RightsModel item = getItem(position);
        holder.content.setText(item.getTitle());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView time;
        TextView content;

        RelativeLayout item_msgdetail_left;
        RelativeLayout item_msgdetail_right;
        TextView item_msgdetailmytime;
        TextView item_msgdetailmycontent;
        RoundedImageView item_msgdetailmyface;
    }

}
