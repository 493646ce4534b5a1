/*
 * Shows the RegisterExam list as exam rows, each with a title and four options A to D with
 * checkboxes, and records what the user ticks. Tick state lives in answerStates, keyed by list
 * position and then by option number 1 to 4, so recycled row views can be restored. mAnswerMap
 * holds the answer string for each course topic id, and the activity reads it through getAnswer at
 * submit time. getView rebinds the listeners, restores the checks and refreshes the row's answer
 * entry every time a row is drawn.
 */
package com.elrerex.android.schoolcoach.ui.account.exam;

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
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterExam extends ArrayAdapter<RegisterExam> {

    private Map<Integer,Boolean> checkStates = new HashMap<>();
    /**
     * Position to (option 1–4 to ticked). A row gets an entry only after one of its boxes changes
     * state; rows without an entry are shown with all boxes cleared.
     */
    private Map<Integer, Map<Integer, Boolean>> answerStates = new HashMap<>();
    /**
     * Course topic id to the comma-terminated letters from answerOf. getAnswer returns this same
     * instance, so it reflects ticks made later as well.
     */
    private Map<String, String> mAnswerMap=new HashMap<>();
    private Context mContext;
    /**
     * A row's ticked letters in option order, comma-terminated: A and C ticked gives "A,C,".
     */
    private static String answerOf(Map<Integer, Boolean> states) {
        String answer = "";
        // Option number i maps to the letter 'A'+i-1, so 1 is A and 4 is D. A missing or false
        // entry is skipped, so a row with no ticks gives the empty string.
        for (int i = 1; i <= 4; i++) {
            if (Boolean.TRUE.equals(states.get(i))) {
                answer += (char) ('A' + i - 1) + ",";
            }
        }
        return answer;
    }

    public AdapterExam(@NonNull Context context) {
        // Uses resource id 0 because getView inflates its own layout and never uses ArrayAdapter's
        // default view creation.
        super(context, 0);

        mContext = context;
    }

    /**
     * Appends to any rows already present. A list that CollectionUtil.isEmpty reports empty adds
     * nothing and only shows a toast.
     */
    public void addData(List<RegisterExam> list){
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }else {
            SchoolCoachHelper.toast("考题数据为空");
        }
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated once and its children are cached in a holder; recycled views
        // reuse the holder stored in their tag.
        if (convertView == null){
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
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Display numbering is one-based: position 0 is titled "1.".
        final int pos = position +1;
        final RegisterExam item = getItem(position);
        holder.title.setText(pos+"."+item.getTopicName());
        holder.answerA.setText("A."+item.getTopicAvalue());
        holder.answerB.setText("B."+item.getTopicBvalue());
        holder.answerC.setText("C."+item.getTopicCvalue());
        holder.answerD.setText("D."+item.getTopicDvalue());
        // Each box carries the row position so its listener writes to the right answerStates key
        // after the view is recycled for another row.
        holder.checkA.setTag(position);
        holder.checkB.setTag(position);
        holder.checkC.setTag(position);
        holder.checkD.setTag(position);
        // The row's own stored map (a new one for a row not yet touched); every checkbox change of
        // the row writes into it.
        final Map<Integer, Boolean> rowChecks = answerStates.containsKey(position) ? answerStates.get(position) : new HashMap<Integer, Boolean>();
        // The new listeners replace the old ones before the boxes are restored below. As a result,
        // changes fired by setChecked during the restore go into this row's map, not into the map
        // of the row the recycled view showed before.
        holder.checkA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int tag = (int) compoundButton.getTag();
                rowChecks.put(1,b);
                answerStates.put(tag,rowChecks);
                mAnswerMap.put(item.getCourseTopicId(), answerOf(rowChecks));
                // Redraws the list so the stored states and answer entries are reapplied to the
                // visible rows.
                notifyDataSetChanged();
            }
        });
        holder.checkB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int tag = (int) compoundButton.getTag();
                rowChecks.put(2,b);
                answerStates.put(tag,rowChecks);
                mAnswerMap.put(item.getCourseTopicId(), answerOf(rowChecks));
                notifyDataSetChanged();
            }
        });
        holder.checkC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int tag = (int) compoundButton.getTag();
                rowChecks.put(3,b);
                answerStates.put(tag,rowChecks);
                mAnswerMap.put(item.getCourseTopicId(), answerOf(rowChecks));
                notifyDataSetChanged();
            }
        });
        holder.checkD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int tag = (int) compoundButton.getTag();
                rowChecks.put(4,b);
                answerStates.put(tag,rowChecks);
                mAnswerMap.put(item.getCourseTopicId(), answerOf(rowChecks));
                notifyDataSetChanged();
            }
        });
        // A null map means no box of this row has changed yet, so all four are cleared. Within a
        // map, a missing option also counts as unticked.
        Map<Integer, Boolean> map = answerStates.get(position);
        if (map != null) {
            //按map中存下的选中状态恢复各选项
            if (map.get(1) != null) {
                holder.checkA.setChecked(map.get(1));
            } else {
                holder.checkA.setChecked(false);
            }
            if (map.get(2) != null) {
                holder.checkB.setChecked(map.get(2));
            } else {
                holder.checkB.setChecked(false);
            }
            if (map.get(3) != null) {
                holder.checkC.setChecked(map.get(3));
            } else {
                holder.checkC.setChecked(false);
            }
            if (map.get(4) != null) {
                holder.checkD.setChecked(map.get(4));
            } else {
                holder.checkD.setChecked(false);
            }
        } else {
            //否则默认所有的选项为未选中状态
            holder.checkA.setChecked(false);
            holder.checkB.setChecked(false);
            holder.checkC.setChecked(false);
            holder.checkD.setChecked(false);
        }
        LogWrapper.print("mAnswer == "+answerOf(rowChecks));
        // Keyed by course topic id, with the row's own letters ("" while none is ticked). A
        // repeated topic id overwrites the earlier entry.
        mAnswerMap.put(item.getCourseTopicId(),answerOf(rowChecks));
        return convertView;
    }
    /**
     * Cached child views of one inflated row, kept as the row's tag so a recycled row skips
     * findViewById.
     */
    class ViewHolder{
        TextView title;
        TextView answerA;
        TextView answerB;
        TextView answerC;
        TextView answerD;
        CheckBox checkA;
        CheckBox checkB;
        CheckBox checkC;
        CheckBox checkD;
    }

    /**
     * Returns the live map, not a copy; entries exist only for rows that have been drawn at least
     * once.
     */
    public Map<String,String> getAnswer() {
        return mAnswerMap;
    }
}
