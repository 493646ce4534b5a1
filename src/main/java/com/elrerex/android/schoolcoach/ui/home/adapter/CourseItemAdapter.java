/*
 * Lists course entries from a HomeTestBean list the caller owns, showing author, title, time,
 * price and a cover image in each row. getView recycles rows through an MvViewHolder stored as the
 * view tag and copies the bean's strings straight into the text views. The cover is a local
 * drawable whose resource id is parsed from the bean's picture string, not an image loaded from a
 * URL.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;

import java.util.ArrayList;

public class CourseItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HomeTestBean> mAl;
    private Context context;
    public CourseItemAdapter(ArrayList<HomeTestBean> al, Context context){
        inflater=LayoutInflater.from(context);
        this.mAl=al;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mAl.size();
    }

    /**
     * The view-type methods defer to BaseAdapter, so every row uses item_course.
     */
    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public HomeTestBean getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MvViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_course,
                    null);
            viewHolder = new MvViewHolder();
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.item_courseauthor);
            viewHolder.tv_title = (TextView) convertView
                    .findViewById(R.id.item_coursetitle);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.item_coursetime);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.item_courseprice);
            viewHolder.pic = (ImageView) convertView.findViewById(R.id.item_courseimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MvViewHolder) convertView.getTag();
        }


        HomeTestBean homeTestBean = mAl.get(position);
        // A null bean leaves the row unbound, so a recycled row keeps whatever the earlier item
        // put there.
        if (homeTestBean != null) {
            viewHolder.name.setText(homeTestBean.getPersonName());
            // The picture string goes through StringUtil.string2Int, and setImageResource is given
            // whatever integer comes back as a drawable resource id.
            viewHolder.pic.setImageResource(StringUtil.string2Int(homeTestBean.getPicStr()));
            viewHolder.price.setText(homeTestBean.getPrice());
            viewHolder.tv_title.setText(homeTestBean.getTitle());
            viewHolder.time.setText(homeTestBean.getTime());
        }
        return convertView;
    }
    class MvViewHolder {
        public TextView name;
        public ImageView pic;
        public TextView time;
        public TextView tv_title;
        public TextView price;
    }
}
