/*
 * Supplies list rows for CourseList items on the my-courses screen, in one of two modes set by
 * setType: "Release" or anything else, which is the bought tab. Each bind fills the image, title,
 * publisher, formatted start time and price, and on the bought tab a state label plus cancel and
 * pay buttons for unfinished orders. Button taps go to an OnMyCourseListener, which receives the
 * order number for cancel, and for pay a price picked from the user cached when the adapter was
 * created.
 */
package com.elrerex.android.schoolcoach.ui.my.course;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterCourseMy extends ArrayAdapter<CourseList> {

    private Context mContext;

    private OnMyCourseListener mListener;
    /**
     * Read once in the constructor; only the pay button's price choice uses it, while price
     * visibility reads the cache again on each bind.
     */
    private UserInfo mUserinfo;
    //发布的课程(Release)或购买的课程(Buy)
    private String mType = "";
    /**
     * Built from the decimal_format string resource and used only to format prices above zero.
     */
    private DecimalFormat mFormat ;

    public AdapterCourseMy(@NonNull Context context) {
        super(context, 0);
        mContext = context;
        mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
        mUserinfo = CacheHelper.getUserInfo();
    }


    public void addData(List<CourseList> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void setListener(OnMyCourseListener listener) {
        this.mListener = listener;
    }

    /**
     * Redraws all rows, because the state label and buttons depend on the mode.
     */
    public void setType(String isbuy) {
        this.mType = isbuy;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The holder is made and tagged only when a new row view is inflated; a reused view takes
        // its holder from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coursemy, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_mycourseimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_mycoursetitle);
            holder.author = (TextView) convertView.findViewById(R.id.item_mycourseauthor);
            holder.time = (TextView) convertView.findViewById(R.id.item_mycoursetime);
            holder.price = (TextView) convertView.findViewById(R.id.item_mycourseprice);
            holder.state = (TextView) convertView.findViewById(R.id.item_mycourstate);
            holder.btnCancel = (TextView) convertView.findViewById(R.id.item_mycoursecancel);
            holder.btnPay = (TextView) convertView.findViewById(R.id.item_mycoursepay);
            holder.layoutBtn = (LinearLayout) convertView.findViewById(R.id.item_coursemy_layoutbtn);
            // The button row, author and price start hidden, but each bind below sets the button
            // row and price again, so only author stays hidden.
            holder.layoutBtn.setVisibility(View.GONE);
            holder.author.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.time.setText("");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseList item = getItem(position);
        ImageLoadUtils.setImageForError(mContext, holder.img, item.getCourseImg());
        holder.title.setText(item.getCourseTitle());
        holder.author.setText("发布者：" + item.getTname());
        // The begin time is parsed with Long.valueOf and formatted by DateUtil, so a value that is
        // not a number throws here.
        holder.time.setText(DateUtil.toStringDefault(Long.valueOf(item.getCourseBeginTime())) + "发布");
        if (CacheHelper.getUserInfo().getUserIdentity() == 2) {  //如果是会员的话就不显示价格
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // A cost of 0 or less shows the free label; a positive cost is shown with a yen sign
            // and mFormat.
            holder.price.setText(item.getCostPrice()>0?"¥ "+mFormat.format(item.getCostPrice()):"免费");
        }
        int flag = item.getOrderFlag(); //已/未完成
        // On the Release tab, neither state nor buttons show. On the other tab, order flag 0 shows
        // the unfinished label with the buttons, and any other flag shows the finished label
        // without them.
        if (mType.equals("Release")) {
            holder.layoutBtn.setVisibility(View.GONE);
            holder.state.setVisibility(View.GONE);
        } else {
            holder.layoutBtn.setVisibility(View.GONE);
            holder.state.setVisibility(View.VISIBLE);
            if (flag == 0) {
                holder.state.setText("未完成");
                holder.layoutBtn.setVisibility(View.VISIBLE);
            } else {
                holder.state.setText("已完成");
                holder.layoutBtn.setVisibility(View.GONE);
            }
        }
        // Listeners are attached again on every bind, because each one captures this position's
        // item and the view may be reused for another row.
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel(item.getCourseOrderNo());
                }

            }
        });
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // A user with identity 1 pays the cost price; any other identity pays the VIP
                    // price.
                    mListener.pay(mUserinfo.getUserIdentity() == 1 ? item.getCostPrice() : item.getVipPrice(), item.getCourseId());
                }

            }
        });
        return convertView;
    }


    class ViewHolder {
        ImageView img;
        TextView title;
        TextView author;
        TextView time;
        TextView price;
        TextView state;
        TextView btnCancel;
        TextView btnPay;
        LinearLayout layoutBtn;
    }

    /**
     * Implemented by the screen that owns the adapter. cancel is passed the course order number,
     * not the course id, despite its parameter name.
     */
    public interface OnMyCourseListener {
        void cancel(String courseid);

        void pay(double cost, String courseid);
    }
}
