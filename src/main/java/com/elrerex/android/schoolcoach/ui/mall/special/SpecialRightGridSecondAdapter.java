/*
 * Adapts the children of a ChildrenBean2 into grid cells, like SpecialRightGridAdapter, but
 * inflates the yinlinag cell layout. Each cell binds only the goods name and a picture, and there
 * is no click handling. The picture's resource number is parsed from the bean's picStr and loaded
 * with Glide. Views are recycled through a ViewHolder2 stored in each view's tag.
 */
package com.elrerex.android.schoolcoach.ui.mall.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

public class SpecialRightGridSecondAdapter extends BaseAdapter {
    /**
     * Read again on every getCount, getItem and getView call, so getChildren() must not return
     * null.
     */
    private ChildrenBean2 childrenBean;
    private Context context;
    private LayoutInflater inflater;

    public SpecialRightGridSecondAdapter(ChildrenBean2 childrenBean, Context context) {
        this.childrenBean = childrenBean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return childrenBean.getChildren().size();
    }

    @Override
    public Object getItem(int position) {
        return childrenBean.getChildren().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // Inflate and look up the views once per new cell. Recycled cells get their holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_sortsright_gridview_yinlinag, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.textView = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);
            holder.misstionTextView = (TextView) convertView.findViewById(R.id.tv_mission);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Each child wraps one GoodBean, and only its name and picStr are used here.
        GoodBean goodBean = childrenBean.getChildren().get(position).getGoodBean();
        String name = goodBean.getName();
        holder.textView.setText(name);
        String picStr = goodBean.getPicStr();
        // The int from picStr is passed to Glide's load(int) as a resource id.
        int id = StringUtil.string2Int(picStr);
        Glide.with(context).load(id).into(holder.imageView);
        return convertView;
    }

    class ViewHolder {
        LinearLayout sorts_right_item2;
        TextView textView;
        ImageView imageView;
    }

    /**
     * Holds the views found in the yinlinag cell layout.
     */
    class ViewHolder2 {
        TextView textView;
        ImageView imageView;
        TextView misstionTextView;
    }
}
