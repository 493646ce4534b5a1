/*
 * Shows cart lines from a caller-owned list of CartBean and lets the user raise or lower each
 * line's quantity or tick the line in or out. Price changes are reported through the
 * updatePriceAll callback given at construction. Quantity changes are written back into each
 * CartBean as strings, so the list itself holds the current counts. Row views are recycled through
 * a Child holder kept in the view tag. Callbacks pass flag 0 with one line's total, which is unit
 * price times quantity, or flag 1 with "0" when a row is unchecked.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;

import java.util.ArrayList;

public class MyCartAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list shared with the caller. The adapter reads its items and changes their
     * quantities but never adds or removes entries.
     */
    private ArrayList<CartBean> mAl;
    /**
     * 用于执行接口的变量
     */
    private updatePriceAll updateprice;
    /**
     * Scratch field shared by all rows. Each click handler reloads it from its own CartBean before
     * changing it, so a value left behind by another row is never used.
     */
    private int countNum;
    private int allP;

    public MyCartAdapter(Context context,ArrayList<CartBean> arrayList,updatePriceAll mUpdate) {
        mContext = context;
        mAl = arrayList;
        updateprice = mUpdate;
    }

    @Override
    public int getCount() {
        return mAl.size(); //返回数组的长度
    }

    @Override
    public CartBean getItem(int position) {
        return mAl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Child myViews = null;
        // A recycled row already carries its Child holder in the tag, so the findViewById lookups
        // run only when a new row is inflated.
        if(convertView==null){
            System.out.println("为空："+position);
            myViews = new Child();
            convertView = View.inflate(mContext, R.layout.cart_item,null);
            myViews.name=(TextView) convertView.findViewById(R.id.name_tv);
            myViews.price=(TextView) convertView.findViewById(R.id.price_tv);
            myViews.imageView=(ImageView) convertView.findViewById(R.id.thumbnail_iv);
            //实列化增加或者是减少数量按钮以及数目
            myViews.add = (ImageButton) convertView.findViewById(R.id.numberAdd_ib);
            myViews.down = (ImageButton) convertView.findViewById(R.id.numberReduce_ib);
            myViews.count =(TextView) convertView.findViewById(R.id.number_tv);
            myViews.childCheck = (CheckBox) convertView.findViewById(R.id.select_cb);
            convertView.setTag(myViews);
        }else{
            myViews = (Child) convertView.getTag();
            System.out.println("不为空："+position);
        }
        final CartBean cartBean = mAl.get(position);

        myViews.name.setText(cartBean.getName());
        myViews.price.setText("￥ "+cartBean.getPrice());
        // Prices are parsed to int, so the unit price and every total are whole numbers. With a
        // price of "12" and a quantity of 3, the total reported is 36.
        final int unitPrice  = StringUtil.string2Int(cartBean.getPrice());//先把值转为整型；
        Glide.with(mContext)
                .load(StringUtil.string2Int(cartBean.getPicStr()))
                .into(myViews.imageView);
        countNum = StringUtil.string2Int(cartBean.getNum());//同上；
        myViews.count.setText(cartBean.getNum());

        // Final copy so the anonymous listeners can reach this row's views. Listeners are replaced
        // on every bind, so a recycled row always acts on the CartBean of its current position.
        final Child child = myViews;
        myViews.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以本行商品的数量为准
                countNum = StringUtil.string2Int(cartBean.getNum());
                // There is no upper bound. For example, quantity "4" becomes 5, and at a unit
                // price of 10 the call is update(0, "50").
                countNum++;
                updatepriceA();
            }
            private void updatepriceA(){
                child.count.setText(""+countNum);
                cartBean.setNum(""+countNum);
                int total  =unitPrice*countNum;
                allP = total;
                // The value sent is this line's total alone, computed from the new quantity.
                updateprice.update(0,""+total);
            }
        });
        myViews.down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 以本行商品的数量为准
                countNum = StringUtil.string2Int(cartBean.getNum());
                // Quantity never drops below 1. At 1 the tap does nothing and no update is sent.
                if(countNum>1){
                    countNum--;
                    updatepriceB();
                }
            }
            private void updatepriceB(){
                child.count.setText(""+countNum);
                cartBean.setNum(""+countNum);
                int total  =unitPrice*countNum;
                allP = total;
                updateprice.update(0,""+total);
            }
        });

        // The old listener is cleared first, so resetting the box on a recycled row does not fire
        // it and send a stray update for a different line.
        myViews.childCheck.setOnCheckedChangeListener(null);
        // Each bind shows the row as checked, whatever its state was before it scrolled away.
        myViews.childCheck.setChecked(true);
        myViews.childCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sends this row's current total.
                // Unchecking sends flag 1 with "0".
                if(isChecked){
                    // The quantity is read from the bean when the box is checked, so a count
                    // changed with the buttons while the row was unchecked is included.
                    updateprice.update(0,""+(unitPrice*StringUtil.string2Int(cartBean.getNum())));
                }else{
                    updateprice.update(1,"0");
                }
            }
        });

        return convertView;
    }

    /**
     * PS：写一个类，这个类用于减少findviewById的次数，哈哈~
     */
    class Child {
        TextView name;
        TextView price;
        ImageView imageView;
        ImageButton add,down;//添加和删减按钮
        TextView count;//商品数量
        CheckBox childCheck;//单选框
    }

}
