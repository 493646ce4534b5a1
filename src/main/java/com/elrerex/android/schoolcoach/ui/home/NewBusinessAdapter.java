/*
 * Adapts a list of BusinessListBean items to a RecyclerView through a base adapter, which inflates
 * the given layout for each row and passes the holder, item and position to convert.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Context;

import com.elrerex.android.schoolcoach.model.BusinessListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewBusinessAdapter extends CommonAdapter<BusinessListBean> {

    public NewBusinessAdapter(Context context, int layoutId, List<BusinessListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder viewHolder, BusinessListBean item, int position) {

    }
}
