/*
 * Adapter for the right-hand grid of child categories. Each cell shows the category name and
 * image, and the price view is hidden. A tap on the image opens GoodsListActivity with the
 * category id under "CATID", the same destination FragmentCategory uses for a grid item click.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.ProductCategory;
import com.elrerex.android.schoolcoach.ui.mall.GoodsListActivity;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterRight extends ArrayAdapter<ProductCategory> {


    private Context mContext;

    public AdapterRight(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    public void addData(List<ProductCategory> re) {
        if (!CollectionUtil.isEmpty(re)) {
            addAll(re);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with mContext, the context passed in by the caller, with no parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sortsright_gridview, null);
            holder.name = (TextView) convertView.findViewById(R.id.sorts_right_item2_tv);
            holder.img = (ImageView) convertView.findViewById(R.id.sorts_right_item2_imageview);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            // The price is hidden once when the cell is created, and nothing shows it again, so
            // recycled cells stay without a price.
            holder.price.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProductCategory child = getItem(position);

        holder.name.setText(child.getCatName());
        ImageLoadUtils.setImageForError(mContext,holder.img,child.getImageUrl());
        // A new listener is set on every bind and captures this row's child, so a recycled cell
        // opens the category it now shows rather than the one it showed before.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(child!=null){
                    Intent intent = new Intent(getContext(), GoodsListActivity.class);
                    intent.putExtra("CATID",child.getCatId());
                    // Started through mContext; FragmentCategory passes its Activity here, because
                    // starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    mContext.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView price;
        ImageView img;
    }
}
