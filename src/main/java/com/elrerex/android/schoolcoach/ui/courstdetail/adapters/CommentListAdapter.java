/*
 * Binds each video-course comment to a list row: convert fills the avatar, commenter name,
 * formatted time and text, toggles a VIP badge by the commenter's identity, and rebuilds a nested
 * block of reply rows from the comment's reply list. The layout id given to the constructor must
 * contain every view id that convert looks up.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.VideoCourseCommentBean;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 评论列表
 */

public class CommentListAdapter extends CommonAdapter<VideoCourseCommentBean> {


    public CommentListAdapter(Context context, int layoutId, List<VideoCourseCommentBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoCourseCommentBean item, int position) {
        // Glide loads the avatar asynchronously into the row's ImageView, tied to the adapter's
        // context.
        Glide.with(mContext).load(item.getPhoto()).into((ImageView) holder.getView(R.id.img_face_comment));
        holder.setText(R.id.name_comment, item.getAccname());
        holder.setText(R.id.date_comment, DateUtil.toStringDefault(item.getCommentTime()));
        holder.setText(R.id.content_comment, item.getCommentContent());

        LinearLayout answer_comment = (LinearLayout)holder.getView(R.id.answer_comment);
        // Identity 1 hides the badge and any other value shows it; both branches set visibility
        // because a recycled row keeps its last state.
        if(item.getUserIdentity() == 1){
            holder.getView(R.id.vip_icon_comment).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.vip_icon_comment).setVisibility(View.VISIBLE);
        }

        List<VideoCourseCommentBean.CrListBean> crList = item.getCrList();
        // Rows are recycled, so the reply container is emptied first; otherwise replies from a
        // previously bound comment would stay and the new ones would be appended after them.
        answer_comment.removeAllViews();
        for(int k=0;k<crList.size();k++){
            // Each reply gets its own view, inflated with no parent and holding the replier's name
            // and reply text, added in list order.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_answer_comment_list, null);
            TextView name_answer_comment = (TextView) inflate.findViewById(R.id.name_answer_comment);
            TextView content_answer_comment = (TextView) inflate.findViewById(R.id.content_answer_comment);

            VideoCourseCommentBean.CrListBean crListBean = crList.get(k);
            name_answer_comment.setText(crListBean.getReplayUserName());
            content_answer_comment.setText(crListBean.getReplayContent());
            answer_comment.addView(inflate);
        }

    }
}
