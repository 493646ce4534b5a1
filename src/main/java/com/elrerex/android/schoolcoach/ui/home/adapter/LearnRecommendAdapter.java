/*
 * Shows a list of recommendation sections. Each row has a title, a "more" link and an inner grid
 * filled by LearnSortsRightGridAdapter from that row's data. The row's position decides what
 * clicks do. In row 0, tapping a grid item opens the course's detail screen and "more" opens the
 * course list. In rows 1 and 2, "more" opens the product list. Other rows ignore both kinds of
 * click. setData swaps the items inside the same list object.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBean;
import com.elrerex.android.schoolcoach.ui.home.bean.RecommendBeanAl;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodCourseList;
import com.elrerex.android.schoolcoach.ui.learn.recommend.ActivityGoodProductList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class LearnRecommendAdapter extends BaseAdapter {

    private Context context;

    /**
     * Public and changed in place by setData, so any holder of this reference sees the new items.
     */
    public List<RecommendBeanAl> data;

    private LayoutInflater inflater;

    public LearnRecommendAdapter(List<RecommendBeanAl> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Requires a non-null list.
        return data.size();
    }

    @Override
    public RecommendBeanAl getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_recom, null);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_home_more);
            holder.tv_tile = (TextView) convertView.findViewById(R.id.tv_tile);
            holder.gridView = (GridView) convertView.findViewById(R.id.item_right_gridview);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecommendBeanAl basedata = this.data.get(index);
        holder.tv_tile.setText(basedata.getName());

        if (basedata != null) {
            List<RecommendBean> al = basedata.getAl();
            if (!CollectionUtil.isEmpty(al)) {
                if (al.size() > 0) {
                    // A new inner adapter is made on every bind, so a recycled row always shows
                    // the current row's items.
                    LearnSortsRightGridAdapter gridAdapter = new LearnSortsRightGridAdapter(basedata, context);
                    holder.gridView.setAdapter(gridAdapter);
                    // The listener captures this row's index and replaces any listener left from
                    // an earlier bind.
                    holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only the first section leads to a course detail screen; taps in any
                            // other section do nothing.
                            if (index == 0) {
                                RecommendBean itemAtPosition = (RecommendBean) parent.getItemAtPosition(position);
                                gotoCourseDetail(itemAtPosition);
                            }
                        }
                    });
                } else {
                    holder.gridView.setAdapter(null);
                }

            } else {
                // Clears both the adapter and the click listener, so a reused row keeps neither
                // the items nor the clicks of its earlier position.
                holder.gridView.setAdapter(null);
                holder.gridView.setOnItemClickListener(null);
            }

        }

        // Re-set on every bind, so the captured index always matches the row now shown. Indexes
        // above 2 match no case.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (index) {
                    case 0:
                        Intent intent = new Intent(context, ActivityGoodCourseList.class);
                        // Marks the course list as opened from the recommendation section.
                        intent.putExtra(ActivityGoodCourseList.KEYSOURCE, ActivityGoodCourseList.KEYRECOMMEND);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, ActivityGoodProductList.class);
                        context.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, ActivityGoodProductList.class);
                        context.startActivity(intent2);
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Maps the item's type to a detail-screen type. "yp" becomes "ypkc", any other non-empty value
     * becomes "spkc", and null or empty becomes "zbkc". For example, "sp" gives "spkc". The match
     * is case-sensitive, so "YP" also gives "spkc". The course id is passed on unchanged.
     */
    private void gotoCourseDetail(RecommendBean bean) {
        if (bean != null) {
            String courseId = bean.getCourseId();
            String type = bean.getZbType();
            if (!StringUtil.isEmpty(type)) {
                if (type.equals("yp")) {
                    type = "ypkc";
                } else {
                    type = "spkc";
                }
            } else {
                type = "zbkc";
            }
            SchoolCoachHelper.intentToCourseDetail(context, type, courseId);
        }
    }

    /**
     * Caches the row's title, "more" link and grid, filled once when the row is inflated.
     */
    class ViewHolder {
        TextView misstionTextView;
        TextView tv_more;
        TextView textView, tv_tile;
        GridView gridView;
    }

    /**
     * Replaces the contents of the existing list object, so outside references to data see the new
     * items. The list must be mutable. Passing data itself only redraws it.
     */
    public void setData(List<RecommendBeanAl> list) {
        // Needed because, if list is data, clear would empty both and addAll would then add
        // nothing.
        if (list == this.data) { this.notifyDataSetChanged(); return; }
        this.data.clear();
        this.notifyDataSetChanged();
        // list must be non-null; its elements are copied into the existing data object.
        this.data.addAll(list);
        this.notifyDataSetChanged();
    }
}
