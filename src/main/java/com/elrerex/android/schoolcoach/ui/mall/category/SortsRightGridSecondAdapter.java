/*
 * Builds the same grid cells as SortsRightGridAdapter over one ChildrenBean2's children, except
 * that the price is shown as credits, half the integer value of the good's price string. Views are
 * reused through the tagged ViewHolder, and the count and items are read from the bean's children
 * list on each call.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

/**
 * 右边
 */
public class SortsRightGridSecondAdapter extends BaseAdapter {
    private ChildrenBean2 childrenBean;
    private LayoutInflater inflater;
    private Context context;

    public SortsRightGridSecondAdapter(ChildrenBean2 childrenBean, Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_sortsright_gridview, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Placeholder text, replaced by the good's name before the method returns.
        viewHolder.textView.setText("分类分类");
        // Every child must be a ChildrenBean3, or this line throws.
        ChildrenBean3 childrenBean3 = childrenBean.getChildren().get(position);
        GoodBean goodBean = childrenBean3.getGoodBean();
        String name = goodBean.getName();
        viewHolder.textView.setText(name);

        // the picture string holds a drawable resource id
        String pic = goodBean.getPicStr();
        int string2Int = StringUtil.string2Int(pic);
        // The int parsed from the picture string goes to Glide as a resource id, as it does in
        // SortsRightGridAdapter.
        Glide.with(context).load(string2Int).into(viewHolder.imageView);

        // The price string is parsed to an int before halving, so only the value string2Int
        // returns counts.
        int price = StringUtil.string2Int(goodBean.getVipP());
        // Integer division truncates, so a price of "25" gives 25 / 2 = 12 credits and "31" gives
        // 15.
        viewHolder.tv_price.setText("学分:" + price / 2);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView tv_price;
    }
}
