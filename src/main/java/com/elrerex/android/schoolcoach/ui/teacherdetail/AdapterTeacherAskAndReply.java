/*
 * Adapts a list of TeacherAskAndReply items to rows that show the asker's photo and question,
 * followed by any replies. Items arrive through addData and are removed through clearData. getView
 * reuses row views through a ViewHolder and rebuilds the reply block on every bind.
 */
package com.elrerex.android.schoolcoach.ui.teacherdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.TeacherAskAndReply;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;

import java.util.List;

public class AdapterTeacherAskAndReply extends ArrayAdapter<TeacherAskAndReply> {

    private Context mContext;

    public AdapterTeacherAskAndReply(@NonNull Context context) {
        // Resource 0 is passed because getView inflates its own layout and never uses the one
        // ArrayAdapter would.
        super(context, 0);
        this.mContext = context;
    }

    public void addData(List<TeacherAskAndReply> data){
        // A list that CollectionUtil reports as empty adds nothing and triggers no refresh.
        if (!CollectionUtil.isEmpty(data)){
            addAll(data);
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
        ViewHolder viewHolder;
        // A new row is inflated and its child views cached in its tag only when there is no
        // recycled view; reused rows fetch the holder back from the tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_teacherdetaik_askreply, null);
            viewHolder.layoutReply = (LinearLayout) convertView.findViewById(R.id.item_teacher_layoutaskreply);
            viewHolder.userImg = (RoundedImageView) convertView.findViewById(R.id.item_userface);
            viewHolder.userAskTv = (TextView) convertView.findViewById(R.id.item_teacher_userasktv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TeacherAskAndReply value = getItem(position);
        ImageLoadUtils.setImageForError(mContext, viewHolder.userImg, value.getPhoto());
        viewHolder.userAskTv.setText(value.getQuestion());
        //动态添加回复
        List<TeacherAskAndReply.TeacherReply> replyList = value.getReplyList();
        if (!CollectionUtil.isEmpty(replyList)){
            viewHolder.layoutReply.setVisibility(View.VISIBLE);
            // Recycled rows still hold the reply views of the item they last showed, so those are
            // removed first. For example, a row that held three replies and now shows an item with
            // one reply would otherwise list four.
            viewHolder.layoutReply.removeAllViews();
            for(int i = 0; i < replyList.size(); i++){
                TeacherAskAndReply.TeacherReply item = replyList.get(i);
                View replyView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_teacherreply, null);
                RoundedImageView teacherImg = (RoundedImageView) replyView.findViewById(R.id.item_replyteacherimg);
                TextView replyTv = (TextView) replyView.findViewById(R.id.item_replyteacherreplytv);
                ImageLoadUtils.setImageForError(mContext, teacherImg, item.getPhoto());
                replyTv.setText(item.getReply());
                viewHolder.layoutReply.addView(replyView);
            }
        }else{
            // Hiding the block matters on recycled rows, whose stale replies would otherwise stay
            // visible under an item with none.
            viewHolder.layoutReply.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        RoundedImageView userImg;
        TextView userAskTv;
        LinearLayout layoutReply;
    }
}
