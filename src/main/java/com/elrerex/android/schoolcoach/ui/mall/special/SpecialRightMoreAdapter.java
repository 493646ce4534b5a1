package com.elrerex.android.schoolcoach.ui.mall.special;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.category.SortsRightGridAdapter;
import com.elrerex.android.schoolcoach.ui.mall.category.SortsRightGridSecondAdapter;

import java.util.List;

/**
 * Description: "更多"页面的分类列表，同 SpecialRightAdapter，没有"更多"入口
 */
public class SpecialRightMoreAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public List<ChildrenBean2> data;
    private Context context;

    /**
     * The list comes from GuiGeBean and may be null (a caller that set no data): no rows then.
     */
    public SpecialRightMoreAdapter(List<ChildrenBean2> array_ad, Context context) {
        this.data = array_ad;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        TextView textView, tv_more;
        GridView gridView;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_catogoryright, null);
            holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
            holder.textView = (TextView) view.findViewById(R.id.item_right_sortname);
            holder.gridView = (GridView) view.findViewById(R.id.item_right_gridview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_more.setVisibility(View.GONE);
        holder.textView.setText(data.get(index).getName());
        if (data.get(index).getChildren() != null && data.get(index).getChildren().size() > 0) {
            // The same grid per position as SpecialRightAdapter: 1 学分换购, 2 拼团, others plain.
            ListAdapter gridAdapter;
            if (index == 1) {
                gridAdapter = new SortsRightGridSecondAdapter(data.get(index), context);
            } else if (index == 2) {
                gridAdapter = new SpecialRightGridAdapter(data.get(index), context);
            } else {
                gridAdapter = new SortsRightGridAdapter(data.get(index), context);
            }
            holder.gridView.setAdapter(gridAdapter);
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    int id = data.get(index).getChildren().get(i).getGoodBean().getId();
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra("fragmentstoreid", id + "");
                    context.startActivity(intent);
                }
            });
        } else {
            holder.gridView.setAdapter(null);
            holder.gridView.setOnItemClickListener(null);
        }
        return view;
    }
}
