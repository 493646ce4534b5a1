/*
 * Adapter for the refund list. Each row shows its item's title as the product name, while the
 * status, spec, count and refund amount are fixed texts and the image always loads Config.ImgUrl.
 * Items are added through addData and removed with clearData, and getView reuses row views through
 * a ViewHolder kept in the view tag.
 */
package com.elrerex.android.schoolcoach.ui.my.backmoney;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.RoundAngleImageView;

import java.util.List;

public class AdapterBackMoney extends ArrayAdapter<RightsModel> {

    private Context mContext;


    /**
     * Passes resource id 0 because getView inflates item_backmoney itself.
     */
    public AdapterBackMoney(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    /**
     * Appends to the existing rows; a list that CollectionUtil.isEmpty reports as empty changes
     * nothing.
     */
    public void addData(List<RightsModel> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every row and asks the list to redraw.
     */
    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its views, while a recycled row takes the
        // holder from its tag; every field is rewritten below, so no earlier row's text remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_backmoney, null);
            viewHolder.item_backlayoutshop = (RelativeLayout) convertView.findViewById(R.id.item_backlayoutshop);
            viewHolder.productstate = (TextView) convertView.findViewById(R.id.item_backstate);
            viewHolder.productname = (TextView) convertView.findViewById(R.id.item_backproductname);
            viewHolder.productsku = (TextView) convertView.findViewById(R.id.item_backproductsku);
            viewHolder.productcount = (TextView) convertView.findViewById(R.id.item_backproductcount);
            viewHolder.productbackprice = (TextView) convertView.findViewById(R.id.item_backprice);
            viewHolder.img = (RoundAngleImageView) convertView.findViewById(R.id.item_backproductimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RightsModel data = getItem(position);
        viewHolder.productname.setText(data.getTitle());
        // These four values are the same fixed strings for every row; only the product name comes
        // from the RightsModel.
        viewHolder.productstate.setText("退款中");
        viewHolder.productsku.setText("规格");
        viewHolder.productcount.setText("x" + "2");
        viewHolder.productbackprice.setText("退款金额：" + "23.00");

        // Every row loads the same Config.ImgUrl into its rounded image view through
        // ImageLoadUtils.
        ImageLoadUtils.setImageForError(mContext, viewHolder.img, Config.ImgUrl);


        viewHolder.item_backlayoutshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }


    /**
     * Holds one row's views and is stored in the row's tag for reuse.
     */
    class ViewHolder {
        TextView productstate;
        TextView productbackprice;
        TextView productcount;
        TextView productname;
        TextView productsku;
        RoundAngleImageView img;
        RelativeLayout item_backlayoutshop;
    }
}
