/*
 * Shows GoodsBean.DataBean items as grid cells of item_product, each with a square cover, a title
 * and a price. The cell width is computed once in the constructor from the screen width and reused
 * for every new cell. addData appends non-empty lists and clearData empties the adapter. getView
 * rebinds image, name and price on each call, clearing the image and title when the item has none
 * so a recycled cell shows nothing stale.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.GoodsBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterProduct extends ArrayAdapter<GoodsBean.DataBean> {
  private Context mContext;
  /**
   * Side of each square cover in pixels, computed once in the constructor and applied to each
   * newly inflated cell.
   */
  private int mWidth = 0;
  private DecimalFormat mFormat;

  public AdapterProduct(@NonNull Context context) {
    super(context, 0);
    this.mContext = context;
    // Two square cells per row with three 10dp gaps
    mWidth = (SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(mContext, 10) * 3) / 2;
    mFormat = new DecimalFormat(mContext.getString(R.string.decimal_format));
  }

  public void addData(List<GoodsBean.DataBean> list) {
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
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
      holder.img = (ImageView) convertView.findViewById(R.id.item_productimg);
      holder.name = (TextView) convertView.findViewById(R.id.item_productname);
      holder.price = (TextView) convertView.findViewById(R.id.item_productprice);
      // Width and height are both mWidth, so the cover is square; this is set only at inflation,
      // since recycled cells already carry these params.
      RelativeLayout.LayoutParams lp =
          new RelativeLayout.LayoutParams(mWidth, mWidth);
      holder.img.setLayoutParams(lp);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    GoodsBean.DataBean item = getItem(position);
    String courseCover = item.getCourseImg();
    // When the check fails, no load runs and the image view is cleared.
    if (!StringUtil.isEmpty(courseCover)) {
      ImageLoadUtils.setImageForError(mContext, holder.img, courseCover);
    } else {
      holder.img.setImageDrawable(null);
    }
    String courseTitle = item.getCourseTitle();
    // An empty title clears the previous text on a recycled row.
    if (!StringUtil.isEmpty(courseTitle)) {
      holder.name.setText(item.getCourseTitle());
    } else {
      holder.name.setText("");
    }
    // Users with identity 2 never see a price; for others a positive cost is shown after a ¥ sign,
    // formatted by mFormat, and anything else shows the free label.
    if (CacheHelper.getUserInfo().getUserIdentity() == 2) {
      holder.price.setVisibility(View.GONE);
    } else {
      holder.price.setVisibility(View.VISIBLE);
      holder.price.setText(item.getCostPrice() > 0 ? "¥ " + mFormat.format(item.getCostPrice()) : "免费");
    }
    return convertView;
  }

  class ViewHolder {

    ImageView img;
    private TextView name, price;
  }
}
