/*
 * Supplies one image cell per picture string and loads each string through Glide into a view
 * inflated from the comment picture layout. CommentAllAdapter creates one of these for each
 * comment row, over that comment's picture list.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;

import java.util.List;

/**
 * Description: 评论图片展示
 */

public class CommentImageViewAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    public List<String> data;
    private Context context;

    public CommentImageViewAdapter(List<String> array_ad, Context context) {
        this.data = array_ad;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        ImageView iv;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_commentpic, null);
            holder.iv = (ImageView) view.findViewById(R.id.comment_iv);
            view.setTag(holder);
        }else {
            ViewHolder holder = (ViewHolder) view.getTag();
        }
        // The holder is read back from the view tag for both new and recycled cells, so the tag
        // set at inflation must stay on the view. Glide loads each cell's string and replaces
        // whatever a recycled cell showed before.
        Glide.with(context).load(data.get(i)).into(((ViewHolder) view.getTag()).iv);
        return view;
    }
    //重置数据
    public void setData(List<String> data){
        // Passing the held list itself only refreshes, because clearing it first would leave
        // addAll nothing to copy.
        if (data == this.data) { this.notifyDataSetChanged(); return; }
        // The list is cleared and refilled in place, so the list given to the constructor must be
        // mutable.
        this.data.clear();
        this.notifyDataSetChanged();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }
}
