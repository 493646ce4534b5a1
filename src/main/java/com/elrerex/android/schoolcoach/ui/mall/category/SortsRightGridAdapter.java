/*
 * Fills one category grid from a single ChildrenBean2: each cell is one child's GoodBean, shown as
 * its name, its image and its price after the yuan sign. SortsRightAdapter builds one of these on
 * each row bind. getCount and getItem read the bean's children list on every call, so they follow
 * that list as it stands at that moment.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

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
import com.elrerex.android.schoolcoach.model.ChildrenBean3;
import com.elrerex.android.schoolcoach.ui.mall.testbean.GoodBean;

public class SortsRightGridAdapter extends BaseAdapter {
    private ChildrenBean2 childrenBean;
    private LayoutInflater inflater;
    private Context context;

    public SortsRightGridAdapter(ChildrenBean2 childrenBean, Context context) {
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
            // Cell views are inflated once and then reused through the tagged ViewHolder, so each
            // bind must reset every field it shows, as the lines below do.
            convertView = inflater.inflate(R.layout.item_sortsright_gridview, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This placeholder text is overwritten by the good's name a few lines down.
        viewHolder.textView.setText("分类分类");
        // This line throws ClassCastException if any child is not a ChildrenBean3.
        ChildrenBean3 childrenBean3 = childrenBean.getChildren().get(position);
        GoodBean goodBean = childrenBean3.getGoodBean();
        String name = goodBean.getName();
        viewHolder.textView.setText(name);

        // the picture string holds a drawable resource id
        String pic = goodBean.getPicStr();
        // The parsed int goes to Glide as a resource id, not as a URL.
        int string2Int = StringUtil.string2Int(pic);
        Glide.with(context).load(string2Int).into(viewHolder.imageView);

        // The price string is shown as it is after the sign, so "12.5" appears as ￥12.5 with no
        // formatting or rounding.
        viewHolder.tv_price.setText("￥" + goodBean.getVipP());
        return convertView;
    }

    class ViewHolder2 {
        ImageView imageView;
        TextView textView;
        LinearLayout sorts_right_item2;
    }

    class ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout sorts_right_item2;
        TextView tv_price;
        TextView tv_more;
    }
}
