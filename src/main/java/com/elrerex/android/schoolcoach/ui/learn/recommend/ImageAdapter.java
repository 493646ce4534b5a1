/*
 * Binds a list of image URL strings to RecyclerView rows, loading each URL with Glide into the
 * row's item_photoimg view.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ImageAdapter extends CommonAdapter<String> {
    private final ArrayList<String> list;

    public ImageAdapter(Context context, int layoutId, ArrayList<String> datas) {
        super(context, layoutId, datas);
        list=datas;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        //图像
        ImageView iv = holder.getView(R.id.item_photoimg);
        // Glide is tied to mContext here, and each rebind starts a new load for that row's URL.
        Glide.with(mContext).load(s).into(iv);
    }
}
