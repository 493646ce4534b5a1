/*
 * Shows a grid of coaches from JaoTouBean, each cell a photo over a name in
 * item_home_two_inneritem. The constructor sizes the photos once for two columns. That size is
 * applied to each newly inflated cell, and recycled cells keep it. getView caches views in a
 * ViewHolder tag and binds the photo and name for each position, taking the name from the real
 * name or else the user name.
 */
package com.elrerex.android.schoolcoach.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.JaoTouBean;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class HomeJTNew extends BaseAdapter {
    List<JaoTouBean.DataBean> childrenBean;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Photo size in pixels for one cell, computed once in the constructor.
     */
    private int mWidth,mHeight;

    public HomeJTNew(List<JaoTouBean.DataBean> data, Context context){
        this.childrenBean = data;
        this.context=context;
        inflater=LayoutInflater.from(context);
        // Screen width less three 10 dp gaps, split in two: with a 1080 px width and 30 px gaps
        // this gives (1080 - 90) / 2 = 495.
        mWidth = (SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(this.context, 10)*3)/2;
        // The height keeps a 25:43 ratio with the integer division done first: 495 / 43 = 11,
        // times 25 gives 275.
        mHeight = mWidth/43*25;
    }

    @Override
    public int getCount() {
        return childrenBean.size();
    }

    @Override
    public JaoTouBean.DataBean getItem(int position) {
        return childrenBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= inflater.inflate(R.layout.item_home_two_inneritem, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mWidth,mHeight);
            holder.imageView.setLayoutParams(lp);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(childrenBean==null){
            return convertView;
        }
        JaoTouBean.DataBean dataBean  = childrenBean.get(position);
        if(dataBean!=null){
            String picStr = dataBean.getPhoto();
            String userName = dataBean.getUserName();
            String realName = dataBean.getRealName();
            if(!StringUtil.isEmpty(picStr)){
                ImageLoadUtils.setImageForError(context,holder.imageView,picStr);
            }else {
                // An empty photo clears the image, so a recycled cell does not keep another
                // coach's photo.
                holder.imageView.setImageDrawable(null);
            }

            // The real name wins over the user name, and either gets the 老师 suffix. If both are
            // empty, the text is cleared.
            if(!StringUtil.isEmpty(realName)){
                holder.textView.setText(  realName + "老师");
            }else
            if(!StringUtil.isEmpty(userName)){
                holder.textView.setText( userName + "老师");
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
    class ViewHolder2{
        LinearLayout sorts_right_item2;
        ImageView imageView;
        TextView textView;
    }
}
