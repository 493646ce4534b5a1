/*
 * Adapts the children of a ChildrenBean2 into grid cells, one cell per child's GoodBean. A cell
 * shows the goods name, a picture, a ￥ price, a now/max member count and a clickable mission
 * label. The picture's resource number is parsed from the bean's picStr and loaded with Glide.
 * Cells are recycled through a ViewHolder2 kept in each view's tag. Tapping the label starts
 * MissionToFightActivity with that cell's count and bean as extras.
 */
package com.elrerex.android.schoolcoach.ui.mall.special;

import android.content.Context;
import android.content.Intent;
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
import com.elrerex.android.schoolcoach.ui.mall.MissionToFightActivity;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

public class SpecialRightGridAdapter extends BaseAdapter {
    /**
     * Source of every row; getCount, getItem and getView each re-read getChildren(), so it must be
     * non-null while the grid is shown.
     */
    private ChildrenBean2 childrenBean;
    private Context context;
    private LayoutInflater inflater;

    public SpecialRightGridAdapter(ChildrenBean2 childrenBean, Context context) {
        this.childrenBean = childrenBean;
        this.context = context;
        // Built once from the constructor's context and reused for every inflate.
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
        // The row id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // A fresh cell inflates the layout and caches its five views in a ViewHolder2 tag. A
        // recycled cell reads that tag back and skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.item_sortsright_gridview_kaituan, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.textView = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.misstionTextView = (TextView) convertView.findViewById(R.id.tv_mission);
            holder.tv_kaituanpre = (TextView) convertView.findViewById(R.id.tv_kaituanpre);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Final so the click listener below can capture the bean of this position.
        final GoodBean goodBean = childrenBean.getChildren().get(position).getGoodBean();
        String name = goodBean.getName();
        holder.textView.setText(name);
        String picStr = goodBean.getPicStr();
        // The parsed int is handed to Glide's load(int), which treats it as a resource id.
        int id = StringUtil.string2Int(picStr);
        Glide.with(context).load(id).into(holder.imageView);
        // The price is the bean's VIP value after a ￥ sign, so a value of 99 shows "￥99".
        holder.tv_price.setText("￥"+goodBean.getVipP());
        final int maxKaiTuanNum = goodBean.getMaxKaiTuanNum();
        final int nowKaiTuanNum = goodBean.getNowKaiTuanNum();
        // Shows the current count over the maximum followed by a fixed suffix, e.g. now 2 and max
        // 5 give "2/5" then the suffix.
        holder.tv_kaituanpre.setText(nowKaiTuanNum+"/"+maxKaiTuanNum+"人团");
        // The label only depends on whether the count is 0. Zero gets the first text, and any
        // other value gets the second.
        if (nowKaiTuanNum == 0){
            holder.misstionTextView.setText("去开团>");
        }else {
            holder.misstionTextView.setText("去参团>");
        }
        // A new listener is set on every bind, so a recycled cell never keeps the previous item's
        // listener. It captures this cell's bean and count.
        holder.misstionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodBean.getId();
                Intent intent=new Intent(context, MissionToFightActivity.class);
                // The count goes as a String extra, e.g. "2". The bean extra relies on GoodBean
                // being Serializable or Parcelable, since only those putExtra overloads take such
                // an object.
                intent.putExtra("kaituannum",""+nowKaiTuanNum);
                intent.putExtra("bean",goodBean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout sorts_right_item2;
        TextView textView;
        ImageView imageView;
    }

    /**
     * Holder for the views of the item_sortsright_gridview_kaituan layout.
     */
    class ViewHolder2 {
        TextView textView,tv_price,tv_kaituanpre;
        ImageView imageView;
        TextView misstionTextView;
    }
}
