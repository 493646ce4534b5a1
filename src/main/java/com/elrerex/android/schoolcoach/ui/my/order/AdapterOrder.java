/*
 * List adapter for order rows. It holds RightsModel items, inflates item_order rows with a cached
 * ViewHolder, and routes the five action buttons of every row to one shared onClick. Callers fill
 * it through addData and empty it through clearData. Per row, only the title and the order number
 * come from the item, and the tracking button carries that number in its tag so onClick can pass
 * it to ActivityDelivery.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.ui.my.order.delivery.ActivityDelivery;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.RoundAngleImageView;

import java.util.List;

/**
 * 订单
 *
 */

public class AdapterOrder extends ArrayAdapter<RightsModel> implements View.OnClickListener {
    /**
     * Used to inflate rows, load images, show dialogs and start every screen opened from a row.
     */
    private Context mContext;

    public AdapterOrder(@NonNull Context context) {
        // Resource id 0, because getView inflates rows itself and never uses ArrayAdapter's
        // default layout.
        super(context, 0);
        mContext = context;
    }

    /**
     * A list that CollectionUtil.isEmpty rejects leaves the adapter untouched. Otherwise items are
     * appended after the existing ones, so repeated calls keep earlier rows.
     */
    public void addData(List<RightsModel> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes every item and redraws the list.
     */
    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a brand-new row. Recycled rows reuse the holder stored in
        // their tag, so the findViewById calls run once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            holder.orderState = (TextView) convertView.findViewById(R.id.item_orderstate);
            holder.orderName = (TextView) convertView.findViewById(R.id.item_backproductname);
            holder.orderSku = (TextView) convertView.findViewById(R.id.item_backproductsku);
            holder.orderCount = (TextView) convertView.findViewById(R.id.item_backproductcount);
            holder.orderPrice = (TextView) convertView.findViewById(R.id.item_backproductprice);
            holder.orderId = (TextView) convertView.findViewById(R.id.item_orderid);
            holder.totalCount = (TextView) convertView.findViewById(R.id.item_ordertotalcount);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.item_ordertotalprice);
            holder.orderimg = (RoundAngleImageView) convertView.findViewById(R.id.item_backproductimg);
            holder.btnCancel = (TextView) convertView.findViewById(R.id.item_orderbtncancel);
            holder.btnPay = (TextView) convertView.findViewById(R.id.item_orderbtnpay);
            holder.btnDelivery = (TextView) convertView.findViewById(R.id.item_orderbtndelevery);
            holder.btnConfirm = (TextView) convertView.findViewById(R.id.item_orderbtnconfirm);
            holder.btnEvaluate = (TextView) convertView.findViewById(R.id.item_orderbtnevaluate);
            // Set only at creation. Recycled rows keep it visible because nothing here hides it.
            holder.orderPrice.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position runs from 0 to getCount()-1, so getItem returns the item added at that index.
        RightsModel item = getItem(position);
        holder.orderId.setText("订单号：122345");
        holder.orderState.setText("待收货");
        holder.orderName.setText(item.getTitle());
        holder.orderSku.setText("规格");
        holder.orderCount.setText("x 2");
        holder.orderPrice.setText("¥ 123.00");
        holder.totalCount.setText("2");
        holder.totalPrice.setText("¥ 123.00");
        // The image URL is always Config.ImgUrl, not a value from the item.
        ImageLoadUtils.setImageForError(mContext, holder.orderimg, Config.ImgUrl);
        // Every row shares this adapter as the listener for all five buttons. onClick tells them
        // apart only by view id; only the tracking button knows its row, by its tag.
        holder.btnCancel.setOnClickListener(this);
        holder.btnPay.setOnClickListener(this);
        holder.btnDelivery.setOnClickListener(this);
        holder.btnConfirm.setOnClickListener(this);
        holder.btnEvaluate.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled row view carries the order number of
        // the row it now shows, not the one it was first made for.
        holder.btnDelivery.setTag(item.getOrderNo());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by id alone. This works because every row inflates the same
        // layout with the same ids.
        switch (v.getId()) {
            case R.id.item_orderbtncancel://取消
                DialogUtils.showDialog(mContext, "提示", "确定取消该订单吗？", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
                break;
            case R.id.item_orderbtnpay://去支付
                // Opens the payment screen with no extras, so it receives nothing from the tapped
                // row.
                mContext.startActivity(new Intent(mContext,ActivityOrderPay.class));
                break;
            case R.id.item_orderbtndelevery://查看物流
                // The row's order number (the button's tag) travels under FragmentOrder.KEYORDERID,
                // the extra key that ActivityDelivery reads.
                Intent mIntent=new Intent(mContext, ActivityDelivery.class);
                mIntent.putExtra(FragmentOrder.KEYORDERID, (String) v.getTag());
                mContext.startActivity(mIntent);
                break;
            case R.id.item_orderbtnconfirm://收货
                DialogUtils.showDialog(mContext, "提示", "确定收货吗？", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
                break;
            case R.id.item_orderbtnevaluate://评价
                // Opens ActivityEvaluate with no extras, as with payment.
                mContext.startActivity(new Intent(mContext, ActivityEvaluate.class));
                break;
            default:
                break;
        }
    }


    /**
     * Caches one row's views in its tag. The fields are set once in getView and reused each time
     * the row view is recycled.
     */
    class ViewHolder {
        TextView orderState;//订单状态
        TextView orderId;//订单ID
        RoundAngleImageView orderimg;
        TextView orderName;
        TextView orderSku;
        TextView orderCount;
        TextView orderPrice;
        TextView btnCancel;//取消
        TextView btnPay;//支付
        TextView btnDelivery;//物流
        TextView btnConfirm;//确认收货
        TextView btnEvaluate;//评价
        TextView totalCount;//总数量
        TextView totalPrice;//总价
    }
}
