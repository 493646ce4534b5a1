/*
 * Feeds a grid with one cell per course in the list it is given, each cell showing the course
 * image and course title. A cell is built once from a shared layout and sized for three columns.
 * It is reused through a holder stored in its tag, and its contents are rewritten on each bind.
 * Only the list constructor sets the list and the image size, and getCount reads the list
 * directly, so that constructor must be the one used.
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

public class LearnGridAdapterTwo extends BaseAdapter {

    private HomeChildrenBean2 childrenBean;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-visible and read on every getCount and getView. After replacing or changing it,
     * notifyDataSetChanged is needed.
     */
    ArrayList<StudioTodayList.DataBean.ExcecourlistBean> excecourlistBeen;

    private int mWidth;
    private int mHeight;

    public LearnGridAdapterTwo(HomeChildrenBean2 bean, Context context) {
        this.childrenBean = bean;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public LearnGridAdapterTwo(ArrayList<StudioTodayList.DataBean.ExcecourlistBean> al, Context context) {
        this.excecourlistBeen = al;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Screen width minus four 10dp gaps, split over three columns. With 1440 px and 10dp = 40
        // px: (1440 - 160) / 3 = 426 px.
        mWidth = (SchoolCoachHelper.getWidth() - 4 * (SchoolCoachHelper.dipToPx(context, 10.0F))) / 3;
        // Height at a 144:105 ratio: 426 * 105 / 144 = 310, from 44730 / 144 truncated.
        mHeight = mWidth * 105 / 144;
    }


    @Override
    public int getCount() {
        // Requires a non-null list.
        return excecourlistBeen.size();
    }

    @Override
    public StudioTodayList.DataBean.ExcecourlistBean getItem(int position) {
        return excecourlistBeen.get(position);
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
            // Set only at creation time; reused cells keep this size and the FIT_XY stretch.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(mWidth, mHeight);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setLayoutParams(linearParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (excecourlistBeen != null) {
            StudioTodayList.DataBean.ExcecourlistBean bean = excecourlistBeen.get(position);
            if (bean != null) {
                // The image URL and title both come from the element at this position. Each is
                // shown if non-empty and cleared otherwise.
                String img = bean.getCourseImg();
                LogWrapper.e("aaa", " :two:" + img);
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
     * Caches the two child views found when the cell was inflated.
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
