/*
 * Shows TodayGoodWen items as rows of the shared item_course layout, using only its cover image
 * and title. addData appends lists that CollectionUtil does not report empty, and clearData
 * empties the adapter. getView inflates a row and caches its views once, then binds title and
 * cover from the item at that position.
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
import com.elrerex.android.schoolcoach.model.TodayGoodWen;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterGoodToday extends ArrayAdapter<TodayGoodWen> {
  private Context mContext;

  public AdapterGoodToday(@NonNull Context context) {
    super(context, 0);
    this.mContext = context;
  }

  public void addData(List<TodayGoodWen> list) {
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
      // Author, time, price and count are hidden once at inflation; binding never touches them, so
      // recycled rows stay in this state.
      holder.count.setVisibility(View.GONE);
      holder.author.setVisibility(View.GONE);
      holder.price.setVisibility(View.GONE);
      holder.time.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    TodayGoodWen item = getItem(position);
    holder.title.setText(item.getTitle());
    ImageLoadUtils.setImageForError(mContext,holder.img, item.getCover());
    return convertView;
  }

  class ViewHolder {
    ImageView img;
    TextView title, author, time, price, count;
  }
}
