/*
 * Read-only list adapter for answered exam questions: each row shows the numbered question, its
 * four options, the answer-rate text and a tick on the option the user chose. The checkboxes are
 * made unclickable, so the ticks only reflect getUserChooseAnswer() and cannot be changed from the
 * row.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterCourseExamLeft extends ArrayAdapter<RegisterExam> {

    private Context mContext;
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private Map<Integer, Map<Integer, Boolean>> checkedStates = new HashMap<>();
    private Map<String, String> mAnswerMap = new HashMap<>();

    public AdapterCourseExamLeft(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    /**
     * An empty list shows a toast saying the question data is empty and leaves the current rows
     * unchanged.
     */
    public void addData(List<RegisterExam> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        } else {
            SchoolCoachHelper.toast("考题数据为空");
        }
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_regidterexam, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_examtitle);
            holder.answerA = (TextView) convertView.findViewById(R.id.item_answerA);
            holder.answerB = (TextView) convertView.findViewById(R.id.item_answerB);
            holder.answerC = (TextView) convertView.findViewById(R.id.item_answerC);
            holder.answerD = (TextView) convertView.findViewById(R.id.item_answerD);
            holder.checkA = (CheckBox) convertView.findViewById(R.id.item_checkA);
            holder.checkB = (CheckBox) convertView.findViewById(R.id.item_checkB);
            holder.checkC = (CheckBox) convertView.findViewById(R.id.item_checkC);
            holder.checkD = (CheckBox) convertView.findViewById(R.id.item_checkD);
            holder.result = (TextView) convertView.findViewById(R.id.item_result);

            // Clicks are disabled once per inflated view, and reused views keep that setting.
            holder.checkA.setClickable(false);
            holder.checkB.setClickable(false);
            holder.checkC.setClickable(false);
            holder.checkD.setClickable(false);
            holder.checkA.setChecked(false);
            holder.checkB.setChecked(false);
            holder.checkC.setChecked(false);
            holder.checkD.setChecked(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are numbered from 1, e.g. position 0 is shown as "1." followed by the topic name.
        int newPosition = position + 1;
        final RegisterExam item = getItem(position);

        holder.title.setText(newPosition + "." + item.getTopicName());

        holder.answerA.setText("A." + item.getTopicAvalue());

        holder.answerB.setText("B." + item.getTopicBvalue());

        holder.answerC.setText("C." + item.getTopicCvalue());

        holder.answerD.setText("D." + item.getTopicDvalue());

        holder.result.setText(item.getAnswerRate());

        String choose = item.getUserChooseAnswer();

        // 复用的条目先清除上一题的选中状态
        holder.checkA.setChecked(false);
        holder.checkB.setChecked(false);
        holder.checkC.setChecked(false);
        holder.checkD.setChecked(false);
        // Only the exact single letters "A" to "D" tick a box; any other value, such as null, ""
        // or "A,C", leaves all four unticked.
        if ("A".equals(choose)) {
            holder.checkA.setChecked(true);
        } else if ("B".equals(choose)) {
            holder.checkB.setChecked(true);
        } else if ("C".equals(choose)) {
            holder.checkC.setChecked(true);
        } else if ("D".equals(choose)) {
            holder.checkD.setChecked(true);
        }

        return convertView;
    }

    /**
     * Views found once per inflated row and kept in the row's tag, so rebinding a reused row skips
     * the findViewById lookups.
     */
    class ViewHolder {
        TextView title;
        TextView answerA;
        TextView answerB;
        TextView answerC;
        TextView answerD;
        TextView result;
        CheckBox checkA;
        CheckBox checkB;
        CheckBox checkC;
        CheckBox checkD;
    }
}
