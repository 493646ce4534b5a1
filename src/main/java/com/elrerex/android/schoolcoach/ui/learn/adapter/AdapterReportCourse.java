/*
 * Lists CourseList items as item_normalcourse rows with cover, title, publisher, start time and a
 * finish-status label. addData appends non-empty lists and clearData empties the adapter. getView
 * inflates a row only when none is recycled, caches its views in a ViewHolder tag, and rebinds all
 * visible fields from the item at that position.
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
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;

import java.util.List;

public class AdapterReportCourse extends ArrayAdapter<CourseList> {
  private Context mContext;

  public AdapterReportCourse(@NonNull Context context) {
    super(context, 0);
    this.mContext = context;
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
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_normalcourse, null);
      holder.img = (ImageView) convertView.findViewById(R.id.item_normalimg);
      holder.title = (TextView) convertView.findViewById(R.id.item_normaltitle);
      holder.author = (TextView) convertView.findViewById(R.id.item_normalauthor);
      holder.time = (TextView) convertView.findViewById(R.id.item_normaltime);
      holder.btnstatu = (TextView) convertView.findViewById(R.id.item_normalbtn);
      holder.statustv = (TextView) convertView.findViewById(R.id.item_normalstatu);
      // The action button is hidden once at inflation and never shown again by this adapter, so
      // recycled rows keep it hidden.
      holder.btnstatu.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    CourseList item = getItem(position);
    ImageLoadUtils.setImageForError(mContext, holder.img, item.getCourseImg());
    holder.title.setText(item.getCourseTitle());
    holder.author.setText("发布者：" + item.getTname());
    holder.time.setText(
        DateUtil.toStringDefault(item.getCourseBeginTime()));
    // A viewFinishStatus of 0 shows the continue-learning label; any other value, such as 1 or 2,
    // shows the completed label.
    holder.statustv.setText(
        item.getViewFinishStatus() == 0 ?
        "继续学习" : "已完成");
    return convertView;
  }

  class ViewHolder {
    ImageView img;
    TextView title, author, time, btnstatu,statustv;
  }
}
