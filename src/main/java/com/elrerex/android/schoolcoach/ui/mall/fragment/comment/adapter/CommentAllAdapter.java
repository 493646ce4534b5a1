/*
 * Adapts a list of CommentBean objects to a ListView. Each row is inflated from the comment item
 * layout, and only its GridView is looked up and bound. That GridView gets a new
 * CommentImageViewAdapter over the comment's picture list, or no adapter when the list is empty.
 * setData refills the held list in place instead of swapping the reference.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 评论时显示的多张图片
 */

public class CommentAllAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    public List<CommentBean> data;
    private Context context;

    public CommentAllAdapter(List<CommentBean> array_ad, Context context) {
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
        TextView textView;
        TextView misstionTextView;
        GridView gridView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_comment, null);
            holder.gridView = (GridView) view.findViewById(R.id.comment_all_gv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each CommentBean must have its picture list set, even if empty, because size() is called
        // on it directly.
        ArrayList<String> picStrAl =data.get(i).getPicStrAl();
        if(picStrAl.size()>0){
            holder.gridView.setAdapter(new CommentImageViewAdapter(picStrAl,context));
        }else {
            // A recycled row may still hold the previous comment's image adapter, so it is cleared
            // here.
            holder.gridView.setAdapter(null);
        }
        return view;
    }
    //重置数据
    public void setData(List<CommentBean> data){
        // If the same list is passed, clear() would empty the source before addAll, leaving
        // nothing to copy, so only a refresh is sent.
        if (data == this.data) { this.notifyDataSetChanged(); return; }
        // The held list must be mutable, since it is cleared and refilled rather than replaced.
        this.data.clear();
        this.notifyDataSetChanged();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }
}
