/*
 * Feeds a grid with one cell per course in the list it is given, each cell showing the course
 * image and course title. Cells use the same layout and the same three-column sizing as the other
 * grid adapters in this package, and they are reused through a holder kept in the view's tag. Only
 * the list constructor sets the list and the image size. getCount reads the list without a null
 * check, so that constructor must be the one used.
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

public class LearnGridAdapterThree extends BaseAdapter {

    private HomeChildrenBean2 childrenBean;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-visible, so other classes in this package can replace it. The grid shows the change
     * only after notifyDataSetChanged.
     */
    ArrayList<StudioTodayList.DataBean.TodayrecomlistBean> todayrecomlistBeen;

    private int mWidth;
    private int mHeight;

    public LearnGridAdapterThree(HomeChildrenBean2 bean, Context context) {
        this.childrenBean = bean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public LearnGridAdapterThree(ArrayList<StudioTodayList.DataBean.TodayrecomlistBean> al, Context context) {
        this.todayrecomlistBeen = al;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Three columns with four 10dp gaps. With a 720 px screen and 10dp = 20 px: (720 - 80) / 3
        // = 213 px, truncated from 213.33.
        mWidth = (SchoolCoachHelper.getWidth() - 4 * (SchoolCoachHelper.dipToPx(context, 10.0F))) / 3;
        // Height at a 144:105 ratio: 213 * 105 / 144 = 155, from 22365 / 144 truncated.
        mHeight = mWidth * 105 / 144;
    }


    @Override
    public int getCount() {
        // Requires a non-null list; its size is the number of cells.
        return todayrecomlistBeen.size();
    }

    @Override
    public StudioTodayList.DataBean.TodayrecomlistBean getItem(int position) {
        return todayrecomlistBeen.get(position);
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
            // Applied only when the cell is created, so every reused cell keeps the size worked
            // out in the constructor.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setLayoutParams(linearParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null element leaves the cell as it was bound before. Any other element rewrites both
        // the image and the title.
        if (todayrecomlistBeen != null) {
            StudioTodayList.DataBean.TodayrecomlistBean bean = todayrecomlistBeen.get(position);
            if (bean != null) {
                String img = bean.getCourseImg();
                LogWrapper.e("aaa", "three:" + img);
                String title = bean.getCourseTitle();

                // An empty value clears the view, so a recycled cell drops what it showed before.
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
     * Holds the image and title views so a recycled cell is bound without searching its view tree
     * again.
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
