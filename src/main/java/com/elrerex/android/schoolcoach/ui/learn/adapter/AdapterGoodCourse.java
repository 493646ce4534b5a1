/*
 * Binds CourseList items into item_course rows, showing cover, title, start time, booking count,
 * lecturer and a price that depends on the cached user's identity. Rows are added with addData,
 * which ignores lists that CollectionUtil reports empty, and removed with clearData. getView
 * reuses recycled rows through a ViewHolder tag and sets every shown field on each bind, so no
 * value from a previous item remains.
 */
package com.elrerex.android.schoolcoach.ui.learn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterGoodCourse extends ArrayAdapter<CourseList> {
  private Context mContext;
  /**
   * Number pattern for prices, read from the decimal_format string resource in the constructor.
   */
  private DecimalFormat mFormat;

  public AdapterGoodCourse(@NonNull Context context) {
    super(context, 0);
    this.mContext = context;
    mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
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

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course, null);
      holder.img = (ImageView) convertView.findViewById(R.id.item_courseimg);
      holder.title = (TextView) convertView.findViewById(R.id.item_coursetitle);
      holder.author = (TextView) convertView.findViewById(R.id.item_courseauthor);
      holder.time = (TextView) convertView.findViewById(R.id.item_coursetime);
      holder.price = (TextView) convertView.findViewById(R.id.item_courseprice);
      holder.count = (TextView) convertView.findViewById(R.id.item_coursecount);
      // These defaults apply only to a freshly inflated row; the bind below always overwrites the
      // time and sets the price visibility.
      holder.time.setText("");
      holder.price.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    CourseList item = getItem(position);
    ImageLoadUtils.setImageForError(mContext,holder.img, item.getCourseImg());
    holder.title.setText(item.getCourseTitle());
    holder.time.setText(DateUtil.toStringDefault(item.getCourseBeginTime()));
    // Prices are hidden for users with identity 2
    if (CacheHelper.getUserInfo().getUserIdentity()==2){
      holder.price.setVisibility(View.GONE);
    }else {
      holder.price.setVisibility(View.VISIBLE);
      // A positive cost price is shown after a ¥ sign, formatted by mFormat; zero or a negative
      // value shows the free label instead.
      holder.price.setText(item.getCostPrice() > 0 ? "¥ " + mFormat.format(item.getCostPrice()) : "免费");
    }
    // The booking count sits inside a fixed label, so an order number of 12 reads as 12 people
    // booked.
    holder.count.setText("已预约"+item.getOrderNumber()+"人");
    holder.author.setText("主讲教头：" + item.getTname());
    return convertView;
  }

  class ViewHolder {
    ImageView img;
    private TextView title, author, time, price, count;
  }
}
