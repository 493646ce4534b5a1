/*
 * Shows a user's outgoing RMBDetail records in a list. addData appends a page of items to the
 * adapter's own store and refreshes the list, and clearData empties it. getView inflates a row or
 * reuses one, keeping its child views in a ViewHolder stored as the row's tag. Each row shows the
 * item's description, its formatted creation time and a signed amount whose sign and color depend
 * on the operation type.
 */
package com.elrerex.android.schoolcoach.ui.my.rmb;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RMBDetail;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterRmbOutDetail extends ArrayAdapter<RMBDetail> {
    private Context mContext;
    private DecimalFormat mFormat;
    List<RMBDetail> mList;

    public AdapterRmbOutDetail(@NonNull Context context) {
        super(context, 0);
        this.mContext = context;
        // The number pattern comes from a string resource and is built once per adapter.
        mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
    }


    /**
     * 设置获取的数据,与原有的数据拼接
     *
     * @param list 数据
     */
    public void addData(List<RMBDetail> list) {
        // A list that CollectionUtil judges empty returns before notifyDataSetChanged, so nothing
        // is redrawn. Otherwise addAll keeps the items already held, so successive pages pile up
        // until clearData is called.
        if (!CollectionUtil.isEmpty(list)) {
            this.addAll(list);
        } else {
            return;
        }
        notifyDataSetChanged();
    }


    public void clearData() {
        // Removes every item and redraws, so the list shows no rows until the next addData.
        this.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. The row is inflated, its views are
        // looked up once, and the holder is stored as the tag so later calls take the else branch.
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_rmbout_detail,null);
            holder.bankname=(TextView) convertView.findViewById(R.id.bankname);
            holder.bankdetail=(TextView) convertView.findViewById(R.id.bank_carddetail);
            holder.date=(TextView) convertView.findViewById(R.id.out_date);
            holder.out_price=(TextView) convertView.findViewById(R.id.out_price);
            holder.longview=convertView.findViewById(R.id.long_view);
            holder.shortview=convertView.findViewById(R.id.short_view);
            // These visibility settings run only when a row is first built; reused rows keep them
            // through their tag.
            holder.longview.setVisibility(View.GONE);
            holder.shortview.setVisibility(View.VISIBLE);
            holder.out_price.setTextColor(0xff333333);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        //数据显示
        RMBDetail model=getItem(position);
        holder.bankname.setText(model.getDes_message());
        // The creation time is turned into a Long before DateUtil formats it, and the result goes
        // into the bank detail field.
        holder.bankdetail.setText(DateUtil.toStringDefault(Long.valueOf(model.getCreateTime())));
        String account=model.getAccount()+"学分";
        // Operation type -1 marks money going out. For an account of 50 the text is "- 50学分", and
        // any other type gives "+ 50学分".
        holder.out_price.setText(model.getOperateType()==-1?"- "+account:"+ "+account);
        // The color is set on every bind, so a reused row never keeps the previous item's color.
        holder.out_price.setTextColor(model.getOperateType()==-1?0xff333333:0xffffa42f);
        return convertView;
    }
    /**
     * Holds one row's child views so getView can skip repeated findViewById calls on reused rows.
     */
    class ViewHolder{
        TextView bankname,bankdetail,date,out_price;
        View longview,shortview;
    }

}
