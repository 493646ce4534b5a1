/*
 * `ArrayAdapter` of RightsModel rows whose items live in the base class's own list. `addData`
 * appends a non-empty list and `clearData` empties it, each followed by a redraw. `getView` fills
 * a recycled or newly inflated `item_rights` row with the model's title, a fixed date string and a
 * fixed state string.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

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

import java.util.List;

public class AdapterRights extends ArrayAdapter<RightsModel> {

    private Context mContext;

    public AdapterRights(@NonNull Context context) {
        // Resource id 0 is passed because `getView` inflates `item_rights` itself, so the base
        // class never creates views from a resource.
        super(context,0);
        mContext = context;
    }

    public void addData(List<RightsModel> list) {
        // A null or empty list is skipped, so no redraw happens when there is nothing to add.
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rights, null);
            holder.title = convertView.findViewById(R.id.item_rightstitle);
            holder.time = convertView.findViewById(R.id.item_rightstime);
            holder.state = convertView.findViewById(R.id.item_rightsstate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads from the base class list that `addData` filled, so positions follow insertion
        // order.
        RightsModel model = getItem(position);
        holder.title.setText(model.getTitle());
        holder.time.setText("2017-08-01");
        holder.state.setText("已解决");
        return convertView;
    }

    /**
     * Caches the three text views in the row's tag, so recycled rows skip `findViewById`.
     */
    class ViewHolder {
        TextView title;
        TextView time;
        TextView state;
    }
}
