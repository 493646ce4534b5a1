/*
 * Fills item_course rows from RightsModel items, where only the title comes from each item.
 * addData and clearData manage the contents, with addData skipping lists that CollectionUtil
 * reports empty. getView reuses rows through a ViewHolder tag.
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

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterLearn extends ArrayAdapter<RightsModel> {
  private Context mContext;

  public AdapterLearn(@NonNull Context context) {
    super(context, 0);
    this.mContext = context;
  }

  public void addData(List<RightsModel> list) {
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
      // Count is made visible on inflation, but this adapter never sets its text, so it keeps
      // whatever the layout defines.
      holder.count.setVisibility(View.VISIBLE);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    RightsModel item = getItem(position);
    // Every row loads the same image, Config.ImgUrl, and the author, time and price texts below
    // are fixed strings that are the same for all items.
    ImageLoadUtils.setImageForError(mContext,holder.img, Config.ImgUrl);
    holder.title.setText(item.getTitle());
    holder.author.setText("发布者：xx");
    holder.time.setText(" 2017 0801开始");
    holder.price.setText("免费");
    return convertView;
  }

  class ViewHolder {
    ImageView img;
    TextView title, author, time, price, count;
  }
}
