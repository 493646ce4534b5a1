/*
 * List adapter for payment methods with a single-choice mark. Each row shows a Payment's name, and
 * only the row whose position equals `mCheckedPosition` shows the "on" check icon. The payment
 * named 学分支付 also gets an exchange note. Callers choose a row through `refresh`, which stores the
 * position and redraws; `clearData` empties the list the caller passed in.
 */
package com.elrerex.android.schoolcoach.ui.my.order.orderpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.Payment;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderPay extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this with the caller's list reference. The adapter and the caller
     * therefore share one list, and `clearData` empties the caller's list as well.
     */
    private List<Payment> mPayList = new ArrayList<>();
    /**
     * -1 matches no position, so no row starts checked.
     */
    private int mCheckedPosition = -1;

    public AdapterOrderPay(Context context, List<Payment> list) {
        mContext = context;
        mPayList = list;
    }

    public void clearData() {
        mPayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Any position outside the list, such as -1, unchecks every row. For example, `refresh(1)`
     * marks only the second row and clears the mark from whichever row had it.
     */
    public void refresh(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtil.isEmpty(mPayList) ? 0 : mPayList.size();
    }

    @Override
    public Payment getItem(int position) {
        return mPayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_payment, null);
            holder.payName = convertView.findViewById(R.id.item_paymentname);
            holder.paySelectedImg = convertView.findViewById(R.id.item_paymentselectedimg);
            holder.paySelectedImg.setImageResource(R.drawable.img_address_check);
            holder.payExplain = convertView.findViewById(R.id.item_payexplain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Payment payment = mPayList.get(position);
        holder.payName.setText(payment.getName());
        // The icon is set on every bind, whether the row is new or recycled, because a recycled
        // row may still show the previous row's checked state.
        if (mCheckedPosition == position) {
            holder.paySelectedImg.setImageResource(R.drawable.img_yellowcheck_on);
        } else {
            holder.paySelectedImg.setImageResource(R.drawable.img_yellowcheck);
        }
        // Comparing with the constant first also copes with a null name.
        if ("学分支付".equals(payment.getName())) {
            holder.payExplain.setText("1人民币=10学分");
        } else {
            // Clears the note so that a recycled row that last showed the credit payment does not
            // keep its text.
            holder.payExplain.setText("");
        }
        return convertView;
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip `findViewById`.
     */
    class ViewHolder {
        TextView payName;
        ImageView paySelectedImg;
        TextView payExplain;
    }
}
