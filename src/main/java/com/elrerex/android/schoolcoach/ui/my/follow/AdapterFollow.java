/*
 * Backs the follow list with an ArrayAdapter of MyFollowModel rows, filling each item_follow row
 * with a photo, name, signature and a badge. mType, set by the activity through setType, decides
 * in getView whether a row opens the teacher detail screen. setType redraws the list so visible
 * rows pick up the change. addData and clearData append or empty the rows, each with a notify.
 */
package com.elrerex.android.schoolcoach.ui.my.follow;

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
import com.elrerex.android.schoolcoach.model.MyFollowModel;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterFollow extends ArrayAdapter<MyFollowModel> {
    private Context mContext;
    /**
     * With 0 the rows are not clickable; with 1 each row opens teacher detail for its teacherId.
     * It is changed only through setType.
     */
    private int mType = 0;

    public AdapterFollow(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates item_follow itself.
        super(context, 0);
        mContext = context;
    }

    public void addData(List<MyFollowModel> datas) {
        // A list that CollectionUtil.isEmpty reports as empty changes nothing and triggers no
        // redraw.
        if (!CollectionUtil.isEmpty(datas)) {
            addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_follow, null);
            holder.imgFace = (RoundedImageView) convertView.findViewById(R.id.item_followimgface);
            holder.imgV = (ImageView) convertView.findViewById(R.id.item_followimgv);
            holder.name = (TextView) convertView.findViewById(R.id.item_followname);
            holder.time = (TextView) convertView.findViewById(R.id.item_followtime);
            // Hidden on inflation, but every bind below sets it again from the listed person's
            // identity.
            holder.imgV.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this row's model.
        final MyFollowModel bean = this.getItem(position);
        ImageLoadUtils.setImageForError(mContext, holder.imgFace, bean.getPhoto());
        holder.name.setText(bean.getRealName());
        holder.time.setText(bean.getSignature());
        // The badge is hidden when the listed person's identity is 1 and shown for any other value.
        holder.imgV.setVisibility(bean.getUserIdentity() == 1 ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so a recycled row opens the teacher it now shows,
        // not the one it showed before.
        if (mType == 1) {
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SchoolCoachHelper.intentToTeacherDetail(mContext, bean.getTeacherId());
                }
            });
        } else {
            // A recycled row may still carry a listener from a type-1 bind. Making the row not
            // clickable keeps that listener from firing.
            convertView.setClickable(false);
        }
        return convertView;
    }

    class ViewHolder{
        RoundedImageView imgFace;
        ImageView imgV;
        TextView name;
        TextView time;
    }
}
