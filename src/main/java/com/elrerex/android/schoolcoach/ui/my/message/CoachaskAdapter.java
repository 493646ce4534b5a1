/*
 * Binds each CoachaskBean into a RecyclerView row through the library's CommonAdapter. The photo
 * is loaded with Glide, then the user name, signature, question text and time are set. One sub-row
 * is inflated for each reply.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CoachaskBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class CoachaskAdapter extends CommonAdapter<CoachaskBean> {

    public CoachaskAdapter(Context context, int layoutId, List<CoachaskBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CoachaskBean coachaskBean, int position) {
        ImageView img = (ImageView) holder.getView(R.id.coach_ask_my_question_face);
        Glide.with(mContext).load(coachaskBean.getPhoto()).into(img);
        holder.setText(R.id.coach_ask_my_question_username, coachaskBean.getUserName());
        holder.setText(R.id.coach_ask_my_question_qianming, coachaskBean.getSignature());
        holder.setText(R.id.coach_ask_my_question_content, coachaskBean.getQuestion());
        holder.setText(R.id.coach_ask_my_question_time,coachaskBean.getFcreateTime());
        LinearLayout coach_ask_layout = (LinearLayout) holder.getView(R.id.coach_ask_my_question_answer);
        // Rows are reused, so reply views left from the previous item are removed first. Without
        // this, replies would pile up across items.
        coach_ask_layout.removeAllViews();

        List<CoachaskBean.ReplyListBean> replyList = coachaskBean.getReplyList();
        if (!CollectionUtil.isEmpty(replyList)) {
            // Each reply adds a sub-row showing "name:" and the reply text, in list order; a null
            // or empty reply list leaves the area empty. Example: two replies produce two
            // sub-rows.
            for (int i = 0; i < replyList.size(); i++) {
                // Inflated with no parent; addView below attaches the sub-row.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_coach_ask_content, null);
                TextView coach_name = (TextView) view.findViewById(R.id.coach_ask_my_question_coach_username);
                TextView coach_content = (TextView) view.findViewById(R.id.coach_ask_my_question_coach_content);
                coach_name.setText(replyList.get(i).getUserName() + ":");
                coach_content.setText(replyList.get(i).getReply());
                coach_ask_layout.addView(view);
            }
        }
    }


}
