/*
 * Renders tracking entries as timeline rows for a ListView, using the ArrayAdapter's own item
 * list, which addData fills and clearData empties. getView inflates item_layoutdelivery only when
 * there is no view to recycle. It caches the row's children in a ViewHolder stored as the view's
 * tag, then binds the content and time text. Row 0 is styled apart from the rest with a larger
 * dot, a green drawable and its own text color. Every other row resets those properties, because a
 * recycled view may last have shown row 0.
 */
package com.elrerex.android.schoolcoach.ui.my.order.delivery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.OrderDelivery;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class AdapterDelivery extends ArrayAdapter<OrderDelivery.DelivetyBean> {
    private Context mContext;
    private List<OrderDelivery.DelivetyBean> mList;
    public AdapterDelivery(@NonNull Context context) {
        // The resource id 0 is never used for inflation, because getView is overridden and
        // inflates its own layout.
        super(context,0);
        mContext=context;
    }
    public void addData(List<OrderDelivery.DelivetyBean> list){
        // Input that CollectionUtil.isEmpty reports as empty leaves the rows untouched.
        if (!CollectionUtil.isEmpty(list)){
            addAll(list);
            notifyDataSetChanged();
        }
    }
    public void clearData(){
        clear();
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means there is no row view to recycle, so a new one is inflated and
        // its defaults are set once.
        if (convertView==null){
            mViewHolder=new ViewHolder();
             convertView=LayoutInflater.from(mContext).inflate(R.layout.item_layoutdelivery,null);
             mViewHolder.item_deliverypoint= (TextView) convertView.findViewById(R.id.item_deliverypoint);
             mViewHolder.item_delivery_content= (TextView) convertView.findViewById(R.id.item_delivery_content);
             mViewHolder.item_delivery_time= (TextView) convertView.findViewById(R.id.item_delivery_time);
             mViewHolder.item_delivery_dividerline=convertView.findViewById(R.id.item_delivery_dividerline);
             mViewHolder.item_delivery_emptyview=convertView.findViewById(R.id.item_delivery_emptyview);
             mViewHolder.item_deliverytime_lineview=convertView.findViewById(R.id.item_deliverytime_lineview);
             // These defaults match the styling for rows other than the first, which the else
             // branch below also reapplies on every bind.
             mViewHolder.item_deliverytime_lineview.setVisibility(View.VISIBLE);
             mViewHolder.item_delivery_dividerline.setVisibility(View.VISIBLE);
             mViewHolder.item_delivery_content.setTextColor(0xff666666);
             mViewHolder.item_delivery_time.setTextColor(0xff666666);
             mViewHolder.item_deliverypoint.setBackgroundResource(R.drawable.shape_ccccircle);
            convertView.setTag(mViewHolder);
        }else {
            mViewHolder=(ViewHolder)convertView.getTag();
        }

        OrderDelivery.DelivetyBean itemBean=getItem(position);
        mViewHolder.item_delivery_content.setText(itemBean.getContext());
        mViewHolder.item_delivery_time.setText(itemBean.getTime());
        // For a three-entry list, position 0 gets the 11dp shape_greencircle dot and the
        // 0xff0aa624 text color, while positions 1 and 2 get the 10dp shape_ccccircle dot and the
        // 0xff666666 text color.
        if (position==0){
            mViewHolder.item_delivery_content.setTextColor(0xff0aa624);
            mViewHolder.item_delivery_time.setTextColor(0xff0aa624);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SchoolCoachHelper.dipToPx(mContext,11f), SchoolCoachHelper.dipToPx(mContext,11f));
            mViewHolder.item_deliverypoint.setLayoutParams(params);
            mViewHolder.item_deliverypoint.setBackgroundResource(R.drawable.shape_greencircle);
        }else {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SchoolCoachHelper.dipToPx(mContext,10f), SchoolCoachHelper.dipToPx(mContext,10f));
            // Every property that row 0 changes is set back here, since this view may last have
            // been bound at position 0.
            mViewHolder.item_deliverytime_lineview.setVisibility(View.VISIBLE);
            mViewHolder.item_delivery_dividerline.setVisibility(View.VISIBLE);
            mViewHolder.item_delivery_content.setTextColor(0xff666666);
            mViewHolder.item_delivery_time.setTextColor(0xff666666);
            mViewHolder.item_deliverypoint.setLayoutParams(params);
            mViewHolder.item_deliverypoint.setBackgroundResource(R.drawable.shape_ccccircle);
        }
        return convertView;
    }

    class ViewHolder{
        TextView item_deliverypoint,item_delivery_content,item_delivery_time;
        View item_delivery_dividerline,item_delivery_emptyview,item_deliverytime_lineview;
    }
}
