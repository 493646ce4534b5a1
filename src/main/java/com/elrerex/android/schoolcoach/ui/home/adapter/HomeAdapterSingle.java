/*
 * Displays courses from SearchLtcList, each row an image over a title in item_home_two_inneritem.
 * The image height is computed once in the constructor from the screen width. It is applied when a
 * row is first inflated, so recycled rows keep that height. getView caches views in a ViewHolder
 * tag and binds the cover and title for each position.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;

public class HomeAdapterSingle extends BaseAdapter {
    private ArrayList<SearchLtcList.DataBean> mAlBeans;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Cover height in pixels, set once in the constructor; it does not follow later changes in
     * width.
     */
    private int height=0;

    public HomeAdapterSingle(ArrayList<SearchLtcList.DataBean> beans, Context context){
        mAlBeans=beans;
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Screen width less two 10 dp margins, scaled by 30/75 with the integer division done
        // first. If dipToPx returns 30 on a 1080 px screen, this gives (1080 - 60) / 75 = 13,
        // times 30 = 390, so the height is always a multiple of 30.
        height = (SchoolCoachHelper.getWidth()- SchoolCoachHelper.dipToPx(this.context, 10)*2)/75*30;
    }

    @Override
    public int getCount() {
        return mAlBeans.size();
    }

    @Override
    public SearchLtcList.DataBean getItem(int position) {
        return mAlBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
               ViewHolder  holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= inflater.inflate(R.layout.item_home_two_inneritem, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            // Layout params are set only at inflation, because the height is fixed for the life of
            // the adapter.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
            holder.imageView.setLayoutParams(lp);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchLtcList.DataBean homeTestBean = mAlBeans.get(position);
        if(homeTestBean!=null){
            String picStr = homeTestBean.getCourseCover();
            String id = homeTestBean.getCourseId();
            String title = homeTestBean.getCourseTitle();
            // Cover and title are applied when non-empty and cleared otherwise.
            if(!StringUtil.isEmpty(picStr)){
                ImageLoadUtils.setImageForError(context,holder.imageView,picStr);
            }else {
                holder.imageView.setImageDrawable(null);
            }

            if(!StringUtil.isEmpty(id)){

            }

            if(!StringUtil.isEmpty(title)){
                holder.textView.setText(title);
            }else {
                holder.textView.setText("");
            }


        }
        return convertView;
    }

    class ViewHolder{

        ImageView imageView;
        TextView textView;
    }
}
