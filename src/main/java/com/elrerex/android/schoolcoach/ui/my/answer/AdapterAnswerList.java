/*
 * List adapter for answered-exam rows, each showing a course image, title, publisher, publish time
 * and a view button. Where the button goes depends on mType, which setType sets and the click
 * reads: "0" opens ActivityAnswerDetail with the exam id, and any other value goes to the
 * topic-answer screen through SchoolCoachHelper with the course id and exam id.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.CourseTopicExamList;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.List;

public class AdapterAnswerList extends ArrayAdapter<CourseTopicExamList> {

    private Context mContext;
    /**
     * Starts empty, so until setType is called with "0" every click takes the topic-answer route.
     */
    private String mType = "";

    public AdapterAnswerList(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    public void addData(List<CourseTopicExamList> list) {
        // Lists that CollectionUtil reports as empty are ignored and trigger no refresh, so the
        // existing rows stay.
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_normalcourse, null);
            holder.img = (ImageView) convertView.findViewById(R.id.item_normalimg);
            holder.title = (TextView) convertView.findViewById(R.id.item_normaltitle);
            holder.author = (TextView) convertView.findViewById(R.id.item_normalauthor);
            holder.time = (TextView) convertView.findViewById(R.id.item_normaltime);
            holder.btnstatu = (TextView) convertView.findViewById(R.id.item_normalbtn);
            // The label is set only when the row is inflated; rebinding a reused row refreshes
            // just the data fields.
            holder.btnstatu.setText("查看");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CourseTopicExamList item = getItem(position);

        ImageLoadUtils.setImageForError(mContext, holder.img, item.getCourseImg());
        holder.title.setText(item.getCourseTitle());
        // A null publisher name shows only the prefix instead of the text "null".
        holder.author.setText("发布者：" + (item.getRealName() == null ? "" : item.getRealName()));
        holder.time.setText(DateUtil.toStringDefault(Long.valueOf(item.getCourseBeginTime())) + "发布");
        // The listener is replaced on every bind so that a reused row opens the item it now shows,
        // not the one it held before.
        holder.btnstatu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType is read at click time, so a setType call made after binding still changes
                // where this button goes.
                if ("0".equals(mType)) {
                    Intent in = new Intent(mContext, ActivityAnswerDetail.class);
                    in.putExtra(ActivityAnswerDetail.KEYCOURSETOPICID, item.getCourseTopicExaminationId());
                    mContext.startActivity(in);
                } else {
                    SchoolCoachHelper.intentToTopicAnswer(mContext, item.getCourseId(), item.getCourseTopicExaminationId(), "");
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView title;
        TextView author;
        TextView time;
        TextView btnstatu;
    }
}
