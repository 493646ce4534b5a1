/*
 * Adapts RightsModel items to rows from the item_messagedetail layout, binding only each item's
 * title to the content text view. A holder with three views is cached in each row's tag for
 * recycling. addData appends non-empty lists and refreshes, and clearData removes everything and
 * refreshes.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterSys extends ArrayAdapter<RightsModel> {

    private Context mContext;

    public AdapterSys(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates every row itself.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<RightsModel> list) {
        // Lists that CollectionUtil reports as empty leave the adapter unchanged.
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
        // Views are looked up only for freshly inflated rows. Recycled rows take their holder from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_messagedetail, null);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.item_msgdetailface);
            holder.time = (TextView) convertView.findViewById(R.id.item_msgdetailtime);
            holder.content = (TextView) convertView.findViewById(R.id.item_msgdetailcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RightsModel item = getItem(position);
        holder.content.setText(item.getTitle());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView time;
        TextView content;
    }

}
