/*
 * Adapts a list of RightsModel items to rows of the item_class layout. Each row shows the item's
 * title and one image loaded from Config.ImgUrl. Rows are recycled through a ViewHolder stored in
 * the row's tag. addData appends, and clearData empties the list.
 */
package com.elrerex.android.schoolcoach.ui.my.clazz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterClass extends ArrayAdapter<RightsModel> {
    private Context mContext;

    public AdapterClass(@NonNull Context context) {
        // The resource id 0 is never inflated by ArrayAdapter, because getView below builds every
        // row itself.
        super(context, 0);
        this.mContext = context;
    }

    /**
     * This appends rather than replaces. Call clearData first to swap contents. A list that
     * CollectionUtil.isEmpty rejects leaves the adapter untouched.
     */
    public void addData(List<RightsModel> list) {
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
        // A null convertView means a new row, so the views are looked up once and cached in the
        // tag. A recycled row reuses its holder.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_classimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_classtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position indexes the items added through addData, in insertion order.
        RightsModel model = getItem(position);
        holder.title.setText(model.getTitle());

        // Every row requests the same image, whatever its position or item.
        ImageLoadUtils.setImageForError(mContext,holder.img,Config.ImgUrl);

        return convertView;
    }


    /**
     * Holds the row's views so a recycled row skips repeated findViewById calls.
     */
    class ViewHolder {
        ImageView img;
        TextView title;
    }
}
