/*
 * Adapts RightsModel items to rows inflated from item_message, caching three views per row in a
 * holder stored as the row's tag. Each row sets the username text to a constant and the
 * last-content text to the item's title. addData appends non-empty lists and refreshes, and
 * clearData empties the adapter.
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

public class AdapterMessageList extends ArrayAdapter<RightsModel> {

    private Context mContext;

    public AdapterMessageList(@NonNull Context context) {
        // Resource id 0 is passed since getView always supplies its own inflated row.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<RightsModel> list) {
        // An empty list is skipped, so neither addAll nor the refresh runs.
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
        // New rows are inflated and their views cached. Recycled rows reuse the holder from their
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.item_msgimgface);
            holder.username = (TextView) convertView.findViewById(R.id.item_msgusername);
            holder.lastcontent = (TextView) convertView.findViewById(R.id.item_msglastcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RightsModel item = getItem(position);
        holder.username.setText("笑嘻嘻");
        holder.lastcontent.setText(item.getTitle());
        return convertView;
    }

    class ViewHolder {
        RoundedImageView img;
        TextView username;
        TextView lastcontent;
    }

}
