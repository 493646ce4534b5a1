/*
 * Shows a list of exam questions with four checkbox options each and records the user's choice for
 * each row. getView binds a row, installs four checked-change listeners, and then restores the
 * row's saved box states from mRowChecks with mRestoring raised so that the restore records
 * nothing. Each listener updates three shared structures: mChosenOptions (position to option
 * number), mRowChecks (position to per-option checked flags) and mAnswerMap (topic id to a letter
 * string such as "B,"). Callers read the results through getAnswer and getAnswerPro, and rows that
 * were never shown have no entry in either map.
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

/**
 * List adapter for exam questions, each with four options A-D. Within a row at most one option
 * stays checked: checking one unchecks the option stored for that row in mChosenOptions.
 */
public class AdapterNoAnswerPro extends ArrayAdapter<RegisterExam> {

    private Context mContext;


    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    /**
     * For each list position, holds the checked flags of options 1-4 as last recorded by that
     * row's listeners; getView reads them back to set the boxes when a row view is recycled or
     * rebuilt.
     */
    private Map<Integer, Map<Integer, Boolean>> mRowChecks = new HashMap<Integer, Map<Integer, Boolean>>();

    /**
     * Maps a course topic id to that row's answer, kept up to date by every checkbox change.
     */
    private Map<String, String> mAnswerMap = new HashMap<>();

    /**
     * Working copy of one row's answer, loaded from mAnswerMap for that row's topic. Each checked
     * box appends its letter and a comma, and unchecking removes it.
     */
    private String mAnswer = "";

    /**
     * True while getView restores a row's saved boxes, so the listeners record no choice for it.
     */
    private boolean mRestoring;

    /**
     * Passes resource id 0 because getView inflates item_regidterexam itself and never uses
     * ArrayAdapter's default view creation.
     */
    public AdapterNoAnswerPro(@NonNull Context context) {
        super(context, 0);
        mContext = context;
    }

    /**
     * Appends to the current items; if CollectionUtil.isEmpty reports the list empty, nothing is
     * added and no refresh is requested.
     */
    public void addData(List<RegisterExam> list) {
        if (!CollectionUtil.isEmpty(list)) {
            addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Binds one question row. Listeners are replaced on every call, so they always act on this
     * row's boxes and on the rowChecks made in this call.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // Uses the holder pattern: a new row inflates the layout and caches its views in a
        // ViewHolder tag, and a recycled row reuses that tag, so every binding below must
        // overwrite the state the previous row left behind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_regidterexam, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_examtitle);
            viewHolder.answerA = (TextView) convertView.findViewById(R.id.item_answerA);
            viewHolder.answerB = (TextView) convertView.findViewById(R.id.item_answerB);
            viewHolder.answerC = (TextView) convertView.findViewById(R.id.item_answerC);
            viewHolder.answerD = (TextView) convertView.findViewById(R.id.item_answerD);
            viewHolder.checkA = (CheckBox) convertView.findViewById(R.id.item_checkA);
            viewHolder.checkB = (CheckBox) convertView.findViewById(R.id.item_checkB);
            viewHolder.checkC = (CheckBox) convertView.findViewById(R.id.item_checkC);
            viewHolder.checkD = (CheckBox) convertView.findViewById(R.id.item_checkD);
            viewHolder.result = (TextView) convertView.findViewById(R.id.item_result);
            // The result view is hidden for every row because nothing in this adapter fills it.
            viewHolder.result.setVisibility(View.GONE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Builds the one-based question number for the title; for example, position 0 shows "1."
        // before the topic name.
        final int pp = position + 1;
        final RegisterExam bean = getItem(position);
        viewHolder.title.setText(pp + "." + bean.getTopicName());
        viewHolder.answerA.setText("A." + bean.getTopicAvalue());
        viewHolder.answerB.setText("B." + bean.getTopicBvalue());
        viewHolder.answerC.setText("C." + bean.getTopicCvalue());
        viewHolder.answerD.setText("D." + bean.getTopicDvalue());

        // Each box carries its row position so a listener reads the position from the box at event
        // time; the tags are rewritten on every bind, so a recycled box never reports its former
        // row.
        viewHolder.checkA.setTag(position);
        viewHolder.checkB.setTag(position);
        viewHolder.checkC.setTag(position);
        viewHolder.checkD.setTag(position);

        // checked state of options 1-4, shared by the four listeners of this row
        final Map<Integer, Boolean> rowChecks = new HashMap<Integer, Boolean>();

        viewHolder.checkA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A final alias, so the anonymous listeners can reach this row's four boxes and uncheck
        // the previously chosen one.
        final ViewHolder listenerHolder = viewHolder;
        viewHolder.checkA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Skips the restore pass in getView, which sets boxes from saved state and must
                // not record them again as new choices.
                if (mRestoring) return;
                int position = (int) compoundButton.getTag();
                int count = 0;

                // Single-choice logic, where option A has number 1. If A is already stored, the
                // entry is dropped, as when A is unchecked. If another option is stored, for
                // example 2, B is unchecked first; B's listener then removes entry 2 and strips
                // "B," from the answer before A is stored as 1. If nothing is stored, A becomes
                // the choice.
                if (mChosenOptions.get(position) != null) {
                    if (mChosenOptions.get(position) == 1) {
                        mChosenOptions.remove(position);
                    } else {
                        count = mChosenOptions.get(position);

                        if(count == 2) {
                            listenerHolder.checkB.setChecked( false );
                        }else if(count == 3){
                            listenerHolder.checkC.setChecked( false );
                        }else if(count == 4){
                            listenerHolder.checkD.setChecked( false );
                        }else if(count == 1){
                            listenerHolder.checkA.setChecked( false );
                        }

                        mChosenOptions.put(position, 1);
                    }
                } else {
                    mChosenOptions.put(position, 1);
                }

                // rowChecks is the map created in this getView call, so storing it again replaces
                // any map kept for this position.
                rowChecks.put(1, b);
                mRowChecks.put(position, rowChecks);

                // Reloads the row's answer only after the uncheck above, so a letter the nested
                // listener just removed is not written back.
                mAnswer = mAnswerMap.containsKey(bean.getCourseTopicId()) ? mAnswerMap.get(bean.getCourseTopicId()) : "";
                // Example: checking A on an empty row turns "" into "A,"; checking B later makes
                // A's listener run with b false, turning "A," back into "" before B appends "B,".
                if (b) {

                    mAnswer += "A,";
                } else {
                    mAnswer = mAnswer.replaceFirst("A,", "");
                }
                mAnswerMap.put(bean.getCourseTopicId(), mAnswer);
                // Runs after every recorded change, once all three maps are up to date.
                seeAnswer();

            }
        });

        // Same steps as A's listener, using option number 2 and letter B.
        viewHolder.checkB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mRestoring) return;
                int position = (int) compoundButton.getTag();

                int count = 0;

                if (mChosenOptions.get(position) != null) {
                    if (mChosenOptions.get(position) == 2) {
                        mChosenOptions.remove(position);
                    } else {
                        count = mChosenOptions.get(position);

                        if(count == 2) {
                            listenerHolder.checkB.setChecked( false );
                        }else if(count == 3){
                            listenerHolder.checkC.setChecked( false );
                        }else if(count == 4){
                            listenerHolder.checkD.setChecked( false );
                        }else if(count == 1){
                            listenerHolder.checkA.setChecked( false );
                        }

                        mChosenOptions.put(position, 2);
                    }
                } else {
                    mChosenOptions.put(position, 2);
                }

                rowChecks.put(2, b);
                mRowChecks.put(position, rowChecks);

                mAnswer = mAnswerMap.containsKey(bean.getCourseTopicId()) ? mAnswerMap.get(bean.getCourseTopicId()) : "";
                if (b) {

                    mAnswer += "B,";
                } else {
                    mAnswer = mAnswer.replaceFirst("B,", "");
                }
                mAnswerMap.put(bean.getCourseTopicId(), mAnswer);
                seeAnswer();
            }
        });

        // Same steps as A's listener, using option number 3 and letter C.
        viewHolder.checkC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mRestoring) return;

                int position = (int) compoundButton.getTag();

                int count = 0;

                if (mChosenOptions.get(position) != null) {
                    if (mChosenOptions.get(position) == 3) {
                        mChosenOptions.remove(position);
                    } else {
                        count = mChosenOptions.get(position);

                        if(count == 2) {
                            listenerHolder.checkB.setChecked( false );
                        }else if(count == 3){
                            listenerHolder.checkC.setChecked( false );
                        }else if(count == 4){
                            listenerHolder.checkD.setChecked( false );
                        }else if(count == 1){
                            listenerHolder.checkA.setChecked( false );
                        }

                        mChosenOptions.put(position, 3);
                    }
                } else {
                    mChosenOptions.put(position, 3);
                }

                rowChecks.put(3, b);
                mRowChecks.put(position, rowChecks);

                mAnswer = mAnswerMap.containsKey(bean.getCourseTopicId()) ? mAnswerMap.get(bean.getCourseTopicId()) : "";
                if (b) {

                    mAnswer += "C,";
                } else {
                    mAnswer = mAnswer.replaceFirst("C,", "");
                }
                mAnswerMap.put(bean.getCourseTopicId(), mAnswer);
                seeAnswer();
            }
        });

        // Same steps as A's listener, using option number 4 and letter D.
        viewHolder.checkD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mRestoring) return;

                int position = (int) compoundButton.getTag();

                int count = 0;

                if (mChosenOptions.get(position) != null) {
                    if (mChosenOptions.get(position) == 4) {
                        mChosenOptions.remove(position);
                    } else {
                        count = mChosenOptions.get(position);

                        if(count == 2) {
                            listenerHolder.checkB.setChecked( false );
                        }else if(count == 3){
                            listenerHolder.checkC.setChecked( false );
                        }else if(count == 4){
                            listenerHolder.checkD.setChecked( false );
                        }else if(count == 1){
                            listenerHolder.checkA.setChecked( false );
                        }

                        mChosenOptions.put(position, 4);
                    }
                } else {
                    mChosenOptions.put(position, 4);
                }

                rowChecks.put(4, b);
                mRowChecks.put(position, rowChecks);

                mAnswer = mAnswerMap.containsKey(bean.getCourseTopicId()) ? mAnswerMap.get(bean.getCourseTopicId()) : "";
                if (b) {

                    mAnswer += "D,";
                } else {
                    mAnswer = mAnswer.replaceFirst("D,", "");
                }
                mAnswerMap.put(bean.getCourseTopicId(), mAnswer);
                seeAnswer();
            }
        });

        // Restores this row's boxes from the flags its listeners last stored; an option with no
        // flag counts as unchecked.
        Map<Integer, Boolean> mMap = mRowChecks.get(position);
        // Raised because the listeners installed above would otherwise fire on each setChecked
        // below and treat restored states as fresh clicks.
        mRestoring = true;

        if (mMap != null) {

            if (mMap.get(1) != null) {
                viewHolder.checkA.setChecked(mMap.get(1));
            } else {
                viewHolder.checkA.setChecked(false);
            }

            if (mMap.get(2) != null) {
                viewHolder.checkB.setChecked(mMap.get(2));
            } else {
                viewHolder.checkB.setChecked(false);
            }

            if (mMap.get(3) != null) {
                viewHolder.checkC.setChecked(mMap.get(3));
            } else {
                viewHolder.checkC.setChecked(false);
            }

            if (mMap.get(4) != null) {
                viewHolder.checkD.setChecked(mMap.get(4));
            } else {
                viewHolder.checkD.setChecked(false);
            }

        } else {

            // A row with no saved flags clears all four boxes, since a recycled view may still
            // show the previous row's checks.
            viewHolder.checkA.setChecked(false);
            viewHolder.checkB.setChecked(false);
            viewHolder.checkC.setChecked(false);
            viewHolder.checkD.setChecked(false);
        }
        // Lowered before returning so that real user clicks are recorded again.
        mRestoring = false;

        // Syncs mAnswer with this row's stored answer, or with "" for a topic seen for the first
        // time.
        mAnswer = mAnswerMap.containsKey(bean.getCourseTopicId()) ? mAnswerMap.get(bean.getCourseTopicId()) : "";
        LogWrapper.print("mAnswer == " + mAnswer);

        // Stores this row's answer (empty if none yet) under this row's topic id.
        mAnswerMap.put(bean.getCourseTopicId(),mAnswer);

        return convertView;
    }

    /**
     * Returns the adapter's own map, keyed by course topic id, so it reflects every later change;
     * a topic that was shown but never answered maps to "".
     */
    public Map<String, String> getAnswer() {
        return mAnswerMap;
    }

    /**
     * Logs the size, then returns the live position-to-option map; a row whose choice was
     * unchecked has no entry.
     */
    public HashMap<Integer, Integer> getAnswerPro() {

        LogWrapper.e("aaa", "开始穿的大小：" + mChosenOptions.size());
        return mChosenOptions;
    }


    /**
     * Caches one row's views in the row's tag so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView title;
        TextView answerA;
        TextView answerB;
        TextView answerC;
        TextView answerD;
        CheckBox checkA;
        CheckBox checkB;
        CheckBox checkC;
        CheckBox checkD;
        TextView result;
    }


    // selected option (1-4) per list position
    final HashMap<Integer, Integer> mChosenOptions = new HashMap<>();

    /**
     * Prints each stored position and option number to standard output, then calls updateUI and
     * answerMal in that order.
     */
    private void seeAnswer() {

        for (Map.Entry<Integer, Integer> entry : mChosenOptions.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }


        updateUI();
        answerMal();


    }

    private void updateUI(){

    }

    private void answerMal(){

    }
}
