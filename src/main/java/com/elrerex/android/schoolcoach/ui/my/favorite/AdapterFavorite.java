/*
 * Backs the favorites list with an ArrayAdapter of CourseList rows. addData appends a page and
 * clearData empties the list, and each notifies the list. getView fills an item_course row from a
 * ViewHolder kept on the recycled view.
 */
package com.elrerex.android.schoolcoach.ui.my.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterFavorite extends ArrayAdapter<CourseList> {
    private Context mContext;

    public AdapterFavorite(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<CourseList> datas) {
        // A list that CollectionUtil.isEmpty reports as empty changes nothing and triggers no
        // redraw.
        if (!CollectionUtil.isEmpty(datas)) {
            addAll(datas);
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
        // A new row is inflated and its child views are looked up once, then stored in the tag;
        // recycled rows reuse that holder.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_courseimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_coursetitle);
            holder.author = (TextView) convertView.findViewById(R.id.item_courseauthor);
            holder.time = (TextView) convertView.findViewById(R.id.item_coursetime);
            holder.price = (TextView) convertView.findViewById(R.id.item_courseprice);
            // The price view is hidden when the row is inflated and no bind shows it, so it stays
            // hidden on reused rows too.
            holder.price.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseList bean = this.getItem(position);
        ImageLoadUtils.setImageForError(mContext, holder.img, bean.getCourseImg());
        holder.title.setText(bean.getCourseTitle());
        holder.author.setText("主讲教头：" + bean.getTname());
        // The course begin time goes through Long.valueOf and is formatted by
        // DateUtil.toStringDefault.
        holder.time.setText(DateUtil.toStringDefault(Long.valueOf(bean.getCourseBeginTime())));
        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView title;
        TextView author;
        TextView time;
        TextView price;
    }
}
