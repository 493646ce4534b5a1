/*
 * Backs a list in which each row is one ChildrenBean2 category, shown as a title, a "more" link
 * and a grid of that category's goods. Each bind gives the row's GridView a new
 * SortsRightGridAdapter over the row's bean, and tapping a grid cell opens GoodDetailActivity with
 * the tapped good's id. The "more" link does not pass its input in the intent: it stores the row
 * name and the whole list on the shared GuiGeBean, then opens CategoryMoreActivity.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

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
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;

import java.util.List;

public class SortsRightAdapter extends BaseAdapter {
    /**
     * Held by reference and changed in place by setData, so the list given to the constructor must
     * support clear and addAll.
     */
    public List<ChildrenBean2> data;
    private LayoutInflater inflater;
    private Context context;
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;

    public SortsRightAdapter(List<ChildrenBean2> data, Context context) {
        this.data = data;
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

    @Override
    public View getView(final int rowPosition, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_catogoryright, null);
            viewHolder.tv_more = (TextView) view.findViewById(R.id.tv_more);
            viewHolder.textView = (TextView) view.findViewById(R.id.item_right_sortname);
            viewHolder.gridView = (GridView) view.findViewById(R.id.item_right_gridview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final String name = data.get(rowPosition).getName();
        viewHolder.textView.setText(name);
        if (data.get(rowPosition).getChildren().size() > 0) {

            viewHolder.gridView.setAdapter(new SortsRightGridAdapter(data.get(rowPosition), context));
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The good is found through the captured row index and the grid position, so
                    // row 1, cell 3 reads data[1].children[3]; its numeric id travels as a string
                    // extra, 42 becoming "42".
                    int id = data.get(rowPosition).getChildren().get(position).getGoodBean().getId();
                    Intent intent = new Intent(context, GoodDetailActivity.class);
                    intent.putExtra("fragmentstoreid", id + "");
                    context.startActivity(intent);
                }
            });

        } else {
            // A childless row gets a null grid adapter, so a recycled row view does not keep
            // showing the goods of the row it held before.
            viewHolder.gridView.setAdapter(null);
        }
        // The listener is replaced on every bind, so a recycled view's link uses the name of the
        // row it shows now, not the row it was created for.
        viewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryMoreActivity.class);

                GuiGeBean instance = GuiGeBean.getInstance();
                instance.setMoreTile(name);
                instance.setParamList(data);

                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView textView;
        GridView gridView;
        TextView tv_more;
    }

    class ViewHolder2 {
        TextView textView;
        GridView gridView;
    }

    /**
     * Replaces the contents of the held list and keeps the list reference itself.
     */
    public void setData(List<ChildrenBean2> data) {
        // Passing the held list itself only refreshes the views; without this check clear() would
        // empty the very list that addAll then copies from, and the adapter would end up empty.
        if (data == this.data) {
            notifyDataSetChanged();
            return;
        }
        // A null argument makes addAll throw after this clear has run, which leaves the list
        // empty.
        this.data.clear();
        notifyDataSetChanged();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
