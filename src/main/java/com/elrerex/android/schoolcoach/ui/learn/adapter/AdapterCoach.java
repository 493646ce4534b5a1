/*
 * Binds FamousTeacher items to item_coach rows for a list view. Callers fill the adapter through
 * addData, which skips lists that CollectionUtil reports empty, and reset it with clearData.
 * getView inflates a row once, caches its three views in a ViewHolder stored as the row's tag, and
 * on every call rebinds photo, name and signature from the item at that position.
 */
package com.elrerex.android.schoolcoach.ui.learn.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.RoundAngleImageView;

import java.util.List;

public class AdapterCoach extends ArrayAdapter<FamousTeacher> {
  private Context mContext;

  /**
   * Resource id 0 is passed because getView inflates its own layout and never uses ArrayAdapter's
   * default row.
   */
  public AdapterCoach(@NonNull Context context) {
    super(context,0);
    this.mContext = context;
  }

  public void addData(List<FamousTeacher> list){
    // An empty result leaves the adapter and its observers untouched, so a load that returns
    // nothing adds no rows.
    if (!CollectionUtil.isEmpty(list)){
      addAll(list);
      notifyDataSetChanged();
    }
  }
  public void clearData(){
    clear();
    notifyDataSetChanged();
  }
  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    ViewHolder holder = null;
    // A null convertView means there is no row to recycle: inflate one and cache its child views
    // in a holder so later binds skip findViewById.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coach, null);
      holder.img = (RoundAngleImageView) convertView.findViewById(R.id.item_coachimg);
      holder.coachName = (TextView) convertView.findViewById(R.id.item_coachname);
      holder.coachSign = (TextView) convertView.findViewById(R.id.item_coachsign);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    FamousTeacher item = getItem(position);
    ImageLoadUtils.setImageForError(mContext,holder.img, item.getPhoto());
    // The teacher's real name follows a fixed lecturer label.
    holder.coachName.setText("讲师："+ item.getRealName());
    holder.coachSign.setText(item.getSignature());
    return convertView;
  }
  class ViewHolder {

    RoundAngleImageView img;
    TextView coachName, coachSign;
  }
}
