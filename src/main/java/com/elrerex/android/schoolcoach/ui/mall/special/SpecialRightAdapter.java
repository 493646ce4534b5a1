/*
 * Renders one row per ChildrenBean2 section: the section name, a GridView of its goods and a
 * "more" link. The row position picks the grid adapter (position 1, position 2, or any other
 * position), and every grid opens GoodDetailActivity with the tapped good's id as a string extra.
 * The "more" link stores the section name and the whole section list in GuiGeBean before starting
 * CategoryMoreActivity, and that screen reads its data from there. setData refills the held list
 * in place.
 */
package com.elrerex.android.schoolcoach.ui.mall.special;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.ui.mall.CategoryMoreActivity;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.category.SortsRightGridAdapter;
import com.elrerex.android.schoolcoach.ui.mall.category.SortsRightGridSecondAdapter;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;

import java.util.List;

/**
 * Description: 分类右侧
 */
public class SpecialRightAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public List<ChildrenBean2> data;
    private Context context;

    public SpecialRightAdapter(List<ChildrenBean2> array_ad, Context context) {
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
        TextView textView,misstionTextView,tv_more;
        GridView gridView;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row layout's root layout parameters are not applied
            // against the ListView.
            view = inflater.inflate(R.layout.item_catogoryright, null);
            holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
            holder.textView = (TextView) view.findViewById(R.id.item_right_sortname);
            holder.gridView = (GridView) view.findViewById(R.id.item_right_gridview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Captured as final so that this row's "more" listener uses this section's title. The
        // listener is replaced on each bind, so a recycled row never keeps an old title.
        final String name = data.get(index).getName();
        holder.textView.setText(name);
        //有子数据时按位置设置不同的GridView
        if (data.get(index).getChildren().size()>0){
            // The three branches exclude each other. Positions 0, 3 and 4 use
            // SortsRightGridAdapter, position 1 uses SortsRightGridSecondAdapter, and position 2
            // uses SpecialRightGridAdapter.
            if(index!=2&&index!=1){
                holder.gridView.setAdapter(new SortsRightGridAdapter(data.get(index), context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The id is looked up at cell position i in this section's children, so
                        // the grid adapter must lay out its cells in getChildren() order.
                        int id = data.get(index).getChildren().get(i).getGoodBean().getId();
                        Intent intent = new Intent(context, GoodDetailActivity.class);
                        // The id is sent as a string, for example 0 becomes "0", under the key
                        // fragmentstoreid. The receiving screen must read it under that key.
                        intent.putExtra("fragmentstoreid",id+ "");
                        // No new-task flag is added, so context must be an Activity.
                        // FragmentSpecial passes getActivity().
                        context.startActivity(intent);
                    }
                });
            }
            if(index==2){//每个Item里面的GridView不一样
                holder.gridView.setAdapter(new SpecialRightGridAdapter(data.get(index), context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        int id = data.get(index).getChildren().get(i).getGoodBean().getId();
                        Intent intent = new Intent(context, GoodDetailActivity.class);
                        intent.putExtra("fragmentstoreid",id+ "");
                        context.startActivity(intent);
                    }
                });
            }
            if(index==1){//每个Item里面的GridView不一样
                holder.gridView.setAdapter(new SortsRightGridSecondAdapter(data.get(index), context));
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        int id = data.get(index).getChildren().get(i).getGoodBean().getId();
                        Intent intent = new Intent(context, GoodDetailActivity.class);
                        intent.putExtra("fragmentstoreid",id+ "");
                        context.startActivity(intent);
                    }
                });
            }
        }else {
            // A recycled row may carry another section's grid, so the adapter is cleared when this
            // section has no goods.
            holder.gridView.setAdapter(null);
        }
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,CategoryMoreActivity.class);
                // Both values must be written before startActivity so the new screen finds them.
                // GuiGeBean keeps them by reference.
                GuiGeBean guiGeBean = GuiGeBean.getInstance();
                guiGeBean.setMoreTile(name);
                // The whole section list is passed, not only the tapped section. Only the title
                // identifies which row was tapped.
                guiGeBean.setParamList(data);
                context.startActivity(intent);
            }
        });
        return view;
    }

    public void setData(List<ChildrenBean2> data){
        // Passing the held list itself only refreshes, because clearing it first would leave
        // addAll nothing to copy.
        if (data == this.data) { this.notifyDataSetChanged(); return; }
        // The held list is cleared and refilled in place, so it must be mutable. With
        // FragmentSpecial that is list2, which is shared with the category data it built.
        this.data.clear();
        this.notifyDataSetChanged();
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }
}
