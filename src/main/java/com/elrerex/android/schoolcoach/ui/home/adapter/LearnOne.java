/*
 * Binds a list of recommended courses. Each row shows the course image, the title, the teacher
 * name after a fixed label, the start time, and the cost price with a currency sign. On every bind
 * the price is hidden or shown according to the cached user's identity, and the person-count view
 * is always hidden. Rows are inflated once and reused through a holder kept in the view's tag.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.bean.RecommentHome;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class LearnOne extends BaseAdapter {

    /**
     * Must be non-null, because getCount reads its size directly.
     */
    List<RecommentHome.DataBean.RecommCourListBean> recommCourList;

    private Context context;

    private LayoutInflater inflater;


    public LearnOne(List<RecommentHome.DataBean.RecommCourListBean> recommCourList, Context context) {
        this.recommCourList = recommCourList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per course; a null list is not handled here.
        return recommCourList.size();
    }

    @Override
    public RecommentHome.DataBean.RecommCourListBean getItem(int position) {
        return recommCourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // All five text views and the image are looked up once, here, and reused on later
            // binds through the holder.
            convertView = inflater.inflate(R.layout.item_lean_recomment_good_course, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.fg_ll_tuijian_one_iv_two);
            holder.title = (TextView) convertView.findViewById(R.id.sort_title);
            holder.name = (TextView) convertView.findViewById(R.id.sort_name);
            holder.price = (TextView) convertView.findViewById(R.id.price_two);
            holder.time = (TextView) convertView.findViewById(R.id.sort_time);
            holder.personnum = (TextView) convertView.findViewById(R.id.sort_personnum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (recommCourList != null) {
            RecommentHome.DataBean.RecommCourListBean bean = recommCourList.get(position);
            String img;
            String title;
            if (bean != null) {
                img = bean.getCourseImg();
                title = bean.getCourseTitle();
                String name = bean.getTname();
                long time = bean.getCourseBeginTime();
                String costPrice = bean.getCostPrice();
                bean.getVipPrice();

                // Loads through setImageForError, not the setImage used by the grid adapters. An
                // empty URL clears the image so a recycled row shows none.
                if (!StringUtil.isEmpty(img))
                    ImageLoadUtils.setImageForError(context, holder.imageView, img);
                else
                    holder.imageView.setImageDrawable(null);
                if (!StringUtil.isEmpty(title))
                    holder.title.setText(title);
                else
                    holder.title.setText("");
                if (!StringUtil.isEmpty(name)) {
                    // The teacher name is shown after a fixed text label. An empty name clears the
                    // view, including the label.
                    holder.name.setText("主讲教头：" + name);
                } else {
                    holder.name.setText("");
                }
                // A long turned into a string always has digits, so this check always passes and
                // every bind overwrites the time. For example, 0 becomes "0".
                if (!StringUtil.isEmpty(time + "")) {
                    holder.time.setText(DateUtil.toStringDefault(time));
                }
                if (!StringUtil.isEmpty(costPrice)) {
                    // The price string is shown exactly as received, after a currency sign. For
                    // example, "99.00" becomes "￥99.00".
                    holder.price.setText("￥"+costPrice);
                } else {
                    holder.price.setText("");
                }


            }
            // Read from CacheHelper on every bind, so a change to the cached user takes effect the
            // next time a row is drawn. Identity 2 hides the price; every other value shows it.
            if (CacheHelper.getUserInfo().getUserIdentity() == 2) {
                    holder.price.setVisibility(View.GONE);
                } else {
                    holder.price.setVisibility(View.VISIBLE);
                }
        }
            // Runs for every row, even when the list is null, so the person-count view never
            // appears.
            holder.personnum.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * Views of one row, found once when the row is inflated.
     */
    class ViewHolder {
        ImageView imageView;
        TextView title;
        TextView name;
        TextView time;
        TextView personnum;
        TextView price;
    }

    class ViewHolder2 {
        LinearLayout sorts_right_item2;
        ImageView imageView;
        TextView textView;
    }
}
