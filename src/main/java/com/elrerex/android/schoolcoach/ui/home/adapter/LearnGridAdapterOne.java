/*
 * Feeds a grid with one cell per article in the list it is given, each cell showing a cover image
 * and a title. A cell is inflated once, its child views are cached in a holder stored as the
 * view's tag, and later binds reuse that holder. The image size is worked out once in the list
 * constructor from the screen width. The other constructor leaves the list null and the size zero,
 * so the grid then reports no cells.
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
import com.elrerex.android.schoolcoach.ui.home.bean.HomeChildrenBean2;
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;

public class LearnGridAdapterOne extends BaseAdapter {

    private HomeChildrenBean2 childrenBean;

    private Context context;

    private LayoutInflater inflater;
    /**
     * Null unless the list constructor was used; getCount treats null as an empty grid.
     */
    private ArrayList<StudioTodayList.DataBean.GoodArticleListBean> mAl;

    private int mWidth;
    private int mHeight;

    public LearnGridAdapterOne(HomeChildrenBean2 bean, Context context) {
        this.childrenBean = bean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public LearnGridAdapterOne(ArrayList<StudioTodayList.DataBean.GoodArticleListBean> al, Context context) {
        this.mAl = al;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Three columns with four 10dp gaps (left, between each pair, right). With a screen width
        // of 1080 px and 10dp = 30 px: (1080 - 120) / 3 = 320 px wide.
        mWidth = (SchoolCoachHelper.getWidth() - 4 * (SchoolCoachHelper.dipToPx(context, 10.0F))) / 3;
        // Keeps a 144:105 width-to-height ratio. Multiplying before dividing keeps integer
        // precision: 320 * 105 / 144 = 233 (33600 / 144, truncated).
        mHeight = mWidth * 105 / 144;
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells, so getView is never asked for a position.
        return mAl == null ? 0 : mAl.size();
    }

    @Override
    public StudioTodayList.DataBean.GoodArticleListBean getItem(int position) {
        // Position must lie in 0..getCount()-1.
        return mAl.get(position);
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
            convertView = inflater.inflate(R.layout.item_home_one_inneritem, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            // Size and scale type are set only when a cell is first created; recycled cells keep
            // them.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setLayoutParams(linearParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Each field is written on every bind, so a reused cell never shows data from its earlier
        // position.
        if (mAl != null) {
            StudioTodayList.DataBean.GoodArticleListBean bean = mAl.get(position);
            if (bean != null) {
                String img = bean.getCover();
                LogWrapper.e("aaa", " ： one:" + img);
                String title = bean.getTitle();

                // An empty cover or title clears the view, so a recycled cell does not keep
                // whatever it showed before.
                if (!StringUtil.isEmpty(img))
                    ImageLoadUtils.setImage(context, holder.imageView, img);
                else
                    holder.imageView.setImageDrawable(null);
                if (!StringUtil.isEmpty(title))
                    holder.textView.setText(title);
                else
                    holder.textView.setText("");
            }

        }

        return convertView;
    }

    /**
     * Caches the cell's image and title views so findViewById runs once per inflated cell.
     */
    class ViewHolder {
        ImageView imageView;
        TextView textView;
    }

    class ViewHolder2 {
        LinearLayout sorts_right_item2;
        ImageView imageView;
        TextView textView;
    }
}
