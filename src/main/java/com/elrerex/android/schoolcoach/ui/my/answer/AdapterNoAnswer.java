/*
 * Editable list adapter for unanswered exam questions: each row shows a numbered question with
 * four option checkboxes, and ticking them builds an answer string for that question. Two maps
 * keep the state across view reuse: checkedStates holds each position's box states under keys 1 to
 * 4 for A to D, and mAnswerMap holds each question's answer string keyed by course topic id.
 * getView wires the box listeners, restores the stored ticks under the mRestoring guard and
 * records the row's answer, and getAnswer hands the live map to callers.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterNoAnswer extends ArrayAdapter<RegisterExam> {

    private Context mContext;
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * Position to box states, e.g. {0: {1: true, 3: true}} means the first row has A and C ticked;
     * only positions whose boxes were toggled have an entry.
     */
    private Map<Integer, Map<Integer, Boolean>> checkedStates = new HashMap<>();
    /**
     * Course topic id to answer letters such as "A,C,"; a question that was bound but never ticked
     * maps to "".
     */
    private Map<String, String> mAnswerMap = new HashMap<>();
    /**
     * Working copy of one row's answer, loaded from mAnswerMap for that row's topic. Checking
     * appends e.g. "A,", and unchecking removes every "A,". Example: check A, then C gives "A,C,";
     * then uncheck A gives "C,".
     */
    private String mAnswer = "";
    /**
     * Set and cleared within one getView call, so it is false whenever the user toggles a box.
     */
    private boolean mRestoring;

    public AdapterNoAnswer(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    public void addData(List<RegisterExam> list) {
        // Empty lists are ignored without a refresh.
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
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

            // The result line is hidden in every row of this adapter.
            holder.result.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int newPosition = position + 1;
        final RegisterExam item = getItem(position);

        holder.title.setText(newPosition + "." + item.getTopicName());

        holder.answerA.setText("A." + item.getTopicAvalue());

        holder.answerB.setText("B." + item.getTopicBvalue());

        holder.answerC.setText("C." + item.getTopicCvalue());

        holder.answerD.setText("D." + item.getTopicDvalue());

        // Each box carries its row position so the listener can store its state under the right
        // key in checkedStates.
        holder.checkA.setTag(position);
        holder.checkB.setTag(position);
        holder.checkC.setTag(position);
        holder.checkD.setTag(position);

        // Reuses the map stored for this position, or a new one if none. Any toggle stores it in
        // checkedStates for this position.
        final Map<Integer, Boolean> rowChecks = checkedStates.containsKey(position)
                ? checkedStates.get(position) : new HashMap<Integer, Boolean>();
        // These listeners are attached before the state is restored below; they ignore the
        // setChecked calls made there.
        holder.checkA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without this, unticking a reused view while restoring a new row would strip
                // letters from that new row's answer.
                if (mRestoring) return;
                int i = (Integer) buttonView.getTag();
                // Key 1 is A; the same map instance is stored back, so later toggles of B to D in
                // this row update one shared entry.
                rowChecks.put(1, isChecked);
                checkedStates.put(i, rowChecks);

                String a = "A,";
                // Starts from the stored answer for this topic instead of mAnswer, because mAnswer
                // may still hold the value of the last row bound.
                mAnswer = mAnswerMap.containsKey(item.getCourseTopicId()) ? mAnswerMap.get(item.getCourseTopicId()) : "";
                if (isChecked) {
                    // Letters keep click order, e.g. ticking C and then A gives "C,A,".
                    mAnswer += a;
                } else {
                    mAnswer = mAnswer.replace(a, "");
                }
                mAnswerMap.put(item.getCourseTopicId(), mAnswer);

                // Rebinds every visible row, and getView's restore step then reads the updated
                // checkedStates.
                notifyDataSetChanged();
            }
        });

        //b
        holder.checkB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRestoring) return;
                int i = (Integer) buttonView.getTag();
                // Key 2 is B; otherwise this mirrors the A listener, as do the C and D listeners
                // below with keys 3 and 4.
                rowChecks.put(2, isChecked);
                checkedStates.put(i, rowChecks);

                String b = "B,";
                mAnswer = mAnswerMap.containsKey(item.getCourseTopicId()) ? mAnswerMap.get(item.getCourseTopicId()) : "";
                if (isChecked) {
                    mAnswer += b;
                } else {
                    mAnswer = mAnswer.replace(b, "");
                }
                mAnswerMap.put(item.getCourseTopicId(), mAnswer);
                notifyDataSetChanged();
            }
        });

        //c
        holder.checkC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRestoring) return;
                int i = (Integer) buttonView.getTag();
                rowChecks.put(3, isChecked);
                checkedStates.put(i, rowChecks);

                String c = "C,";
                mAnswer = mAnswerMap.containsKey(item.getCourseTopicId()) ? mAnswerMap.get(item.getCourseTopicId()) : "";
                if (isChecked) {
                    mAnswer += c;
                } else {
                    mAnswer = mAnswer.replace(c, "");
                }
                mAnswerMap.put(item.getCourseTopicId(), mAnswer);

                notifyDataSetChanged();
            }
        });

        //d
        holder.checkD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (mRestoring) return;
                int i = (Integer) buttonView.getTag();
                rowChecks.put(4, isChecked);
                checkedStates.put(i, rowChecks);

                String d = "D,";
                mAnswer = mAnswerMap.containsKey(item.getCourseTopicId()) ? mAnswerMap.get(item.getCourseTopicId()) : "";
                if (isChecked) {
                    mAnswer += d;
                } else {
                    mAnswer = mAnswer.replace(d, "");
                }
                mAnswerMap.put(item.getCourseTopicId(), mAnswer);

                notifyDataSetChanged();
            }
        });


        // A reused view may still show another row's ticks, so each of the four boxes is set
        // explicitly below.
        mRestoring = true;
        // No stored map means the row was never toggled, so all boxes clear; a missing key inside
        // a map also means unticked.
        Map<Integer, Boolean> checkedMap = checkedStates.get(position);
        if (checkedMap != null) {
            if (checkedMap.get(1) != null) {
                holder.checkA.setChecked(checkedMap.get(1));
            } else {
                holder.checkA.setChecked(false);
            }
            if (checkedMap.get(2) != null) {
                holder.checkB.setChecked(checkedMap.get(2));
            } else {
                holder.checkB.setChecked(false);
            }
            if (checkedMap.get(3) != null) {
                holder.checkC.setChecked(checkedMap.get(3));
            } else {
                holder.checkC.setChecked(false);
            }
            if (checkedMap.get(4) != null) {
                holder.checkD.setChecked(checkedMap.get(4));
            } else {
                holder.checkD.setChecked(false);
            }
        } else {
            holder.checkA.setChecked(false);
            holder.checkB.setChecked(false);
            holder.checkC.setChecked(false);
            holder.checkD.setChecked(false);
        }
        mRestoring = false;

        mAnswer = mAnswerMap.containsKey(item.getCourseTopicId()) ? mAnswerMap.get(item.getCourseTopicId()) : "";
        LogWrapper.print("mAnswer == " + mAnswer);
        // Stores this row's answer (empty if none yet) under this row's topic id.
        mAnswerMap.put(item.getCourseTopicId(), mAnswer);
        return convertView;
    }


    /**
     * Returns the live map, so later ticks keep changing what the caller holds; values end with a
     * comma, e.g. "A,C,", bound but untouched questions map to "", and questions never bound have
     * no entry.
     */
    public Map<String, String> getAnswer() {
        return mAnswerMap;
    }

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
