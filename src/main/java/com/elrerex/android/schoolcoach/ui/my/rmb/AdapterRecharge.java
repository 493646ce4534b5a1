/*
 * Grid adapter for recharge tiers that draws one cell per RechargeModel and highlights a single
 * checked position. mCheckPosition starts at 0, so the first tier is highlighted until refresh
 * moves the highlight. refresh(-1) highlights nothing, since no index equals -1. getView reuses
 * cells through a ViewHolder and reapplies the text and the checked or unchecked style on every
 * call.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RechargeModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class AdapterRecharge extends ArrayAdapter<RechargeModel> {
    private int mCheckPosition = 0;
    private List<RechargeModel> mList;
    private Context mContext;
    private int mWidth = 0;

    public AdapterRecharge(@NonNull Context context) {
        super(context, 0);
        mContext = context;
        // Fits three cells per row with four 20dp gaps: on a 1080 px wide screen where 20dp is 60
        // px, (1080 - 240) / 3 gives 280 px.
        mWidth = (SchoolCoachHelper.getWidth() - 4 * SchoolCoachHelper.dipToPx(mContext, 20)) / 3;
    }

    /**
     * Null or empty lists are ignored; new items are appended after the existing ones.
     */
    public void addData(List<RechargeModel> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the position and redraws; the caller must pass a valid index or -1 for no
     * highlight.
     */
    public void refresh(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_btnrecharge, null);
            holder.silver = (TextView) view.findViewById(R.id.item_recharge_silver);
            holder.rmb = (TextView) view.findViewById(R.id.item_recharge_rmb);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_rechargelayout);
            // -2 is LayoutParams.WRAP_CONTENT for the height, and the width is the fixed mWidth
            // computed in the constructor.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWidth, -2);
            holder.layout.setLayoutParams(lp);
            holder.layout.setBackgroundResource(R.drawable.shape_btn_cccwhite_circle);
            holder.silver.setTextColor(0xff222222);
            holder.rmb.setTextColor(0xff666666);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RechargeModel model = getItem(i);
        holder.silver.setText(String.valueOf(model.getSilver()) + "学分");
        holder.rmb.setText(mContext.getString(R.string.rmb) + model.getRmb());
        // Both branches set the background and both text colours because the view may be a reused
        // cell last drawn in the other state.
        if (mCheckPosition == i) {
            holder.layout.setBackgroundResource(R.drawable.shape_btn_yellowwhitecircle5);
            holder.silver.setTextColor(0xffffa52f);
            holder.rmb.setTextColor(0xffffa52f);

        } else {
            holder.layout.setBackgroundResource(R.drawable.shape_btn_cccwhite_circle);
            holder.silver.setTextColor(0xff222222);
            holder.rmb.setTextColor(0xff666666);
        }
        return view;
    }

    class ViewHolder {
        TextView silver;
        TextView rmb;
        LinearLayout layout;
    }
}
