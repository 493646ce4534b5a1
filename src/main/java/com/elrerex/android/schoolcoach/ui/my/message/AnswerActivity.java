/*
 * Shows a paged list of questions for the cached user and lets them reply to questions on the
 * second tab. The radio tabs set mType (0 or 1), which is sent with every page request. Each
 * successful list response is appended to myQuestionList, and a new adapter is built over that
 * list. Refresh and tab switches start again from page 1 through clearData, and load-more asks for
 * the next page. On the second tab, tapping a row stores its ids, and requestSend posts them with
 * the reply text. Every response returns through requestDone and is routed by its request tag.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CoachaskBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerActivity extends BaseActivity implements DataManager.ResponseListener{

    @BindView(R.id.my_question)
    RadioButton myQuestion;
    @BindView(R.id.question_my)
    RadioButton questionMy;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.question_list)
    RecyclerView questionList;
    @BindView(R.id.coach_ask_my_question_input_layout)
    LinearLayout coachAskMyQuestionInputLayout;
    private DataManager manager;
    //第一次请求
    private int mIndex = 1;

    private LinearLayoutManager linearLayoutManager;
    // type  0 我的提问 1 问我的
    private int mType = 0;
    private UserInfo mUserInfo;
    private CoachaskAdapter adapter;
    //评论id
    private String userTeacherQuestionId;
    //教练编号
    private String teacherId;
    /**
     * Every page received so far, in arrival order. The adapter is built directly on this list, so
     * it must be changed in place, never reassigned.
     */
    private List<CoachaskBean> myQuestionList = new ArrayList<>();
    /**
     * Holds only the most recently parsed page until it is appended to myQuestionList.
     */
    private List<CoachaskBean> mList = new ArrayList<>();
    /**
     * True while the second tab is selected. initClick reads it when a response arrives to decide
     * whether rows accept taps for replying.
     */
    private boolean IS_ASK_ME = false;
    private String userName;

    @BindView(R.id.coach_ask_my_question_send)
    Button coachAskMyQuestionSend;
    @BindView(R.id.coach_ask_my_question_input)
    EditText coachAskMyQuestionInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_answer,true);
        // Views must be bound before initView and initOper use them, and initView must create
        // manager before initData sends the first request.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
        initSoftKeyboard();
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        setLeftBack();
        setTitleText("教头问答");
        manager = new DataManager(this,this,getTAG());
    }

    @Override
    protected void initData() {
        mUserInfo = CacheHelper.getUserInfo();
        // Without a cached user nothing is requested, because the request needs the user id.
        if (null != mUserInfo) {
            requestMyQuestion();
        }
    }

    /**
     * Requests page mIndex (10 items) of type mType for the cached user, so mUserInfo must be
     * non-null here. The same Config value is used as both URL and tag, and requestDone uses the
     * tag to recognise the response.
     */
    private void requestMyQuestion() {
        showProgress();
        DataRepeater mDataRepeater = new DataRepeater(Config.COACHASK);
        mDataRepeater.setRequestTag(Config.COACHASK);
        mDataRepeater.setRequestUrl(Config.COACHASK);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mIndex));
        params.put("pageSize", "10");
        params.put("userId", mUserInfo.getUserId());
        params.put("type", String.valueOf(mType));
        mDataRepeater.setRequestParameter(params);
        manager.sendRequest(mDataRepeater);

    }

    @Override
    protected void initOper() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Runs the reload 500ms later through a Handler. The refresh indicator closes
                // right after the request is sent, not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearData();
                        mIndex = 1;
                        requestMyQuestion();
                        refresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after page 1 is shown, one load-more sets mIndex to 2, and the
                        // new items are appended below the first page.
                        mIndex += 1;
                        requestMyQuestion();
                        refresh.finishLoadmore();
                    }
                }, 500);
            }
        });

    }

    @OnClick({R.id.my_question, R.id.question_my, R.id.coach_ask_my_question_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_question:
                IS_ASK_ME = false;
                coachAskMyQuestionInputLayout.setVisibility(View.GONE);
                // mType and IS_ASK_ME are set before initData, so the request carries the new type
                // and the response is bound with the matching click behaviour.
                mType = 0;
                myQuestion.setTextColor(Color.WHITE);
                questionMy.setTextColor(getResources().getColor(R.color.default_yellow));
                clearData();
                initData();
                break;
            case R.id.question_my:
                IS_ASK_ME = true;
                myQuestion.setTextColor(getResources().getColor(R.color.default_yellow));
                questionMy.setTextColor(Color.WHITE);
                mType = 1;
                clearData();
                initData();

                break;
            case R.id.coach_ask_my_question_send:
                //回复
                String trim = coachAskMyQuestionInput.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces counts as empty and is
                // not sent.
                if (trim.isEmpty()) {
                    SchoolCoachHelper.toast("您还没有输入哦!");
                } else {
                    requestSend(trim);
                }

                break;
        }
    }

    private void initSoftKeyboard() {
    }

    private void requestSend(String trim) {
        showProgress();
        DataRepeater mDataRepeater = new DataRepeater(Config.COACHASKQUESTION);
        mDataRepeater.setRequestTag(Config.COACHASKQUESTION);
        mDataRepeater.setRequestUrl(Config.COACHASKQUESTION);

        Map<String, String> params = new HashMap<>();
        // teacherId and userTeacherQuestionId hold whatever the last tapped row stored in
        // initClick.
        params.put("teacherId", teacherId);

        params.put("reply", trim);
        params.put("userTeacherQuestionId", userTeacherQuestionId);
        mDataRepeater.setRequestParameter(params);
        manager.sendRequest(mDataRepeater);
    }

    /**
     * Both lists are cleared in place and loading starts again from page 1. The adapter holds
     * myQuestionList itself, so it sees the change.
     */
    private void clearData() {
        mIndex = 1;
        if (!CollectionUtil.isEmpty(mList)) {
            mList.clear();
        }
        if (!CollectionUtil.isEmpty(myQuestionList)) {
            myQuestionList.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // The progress indicator is hidden for every response, success or not, before the tag is
        // checked.
        hideProgress();
        if (Config.COACHASK.equals(rpt.getRequestTag())) {
            // Status 1 means success. For the list request, any other status leaves the list as it
            // was and shows no message.
            if (rpt.getStatusInfo().getStatus() == 1) {
                mList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<CoachaskBean>>() {
                        }.getType());
                if (!CollectionUtil.isEmpty(mList)) {
                    myQuestionList.addAll(mList);
                }
                setData(myQuestionList);

            }
        } else if (Config.COACHASKQUESTION.equals(rpt.getRequestTag())) {
            if (rpt.getStatusInfo().getStatus() == 1) {
                SchoolCoachHelper.toast("回复成功!");
                coachAskMyQuestionInput.setText("");
                // After a reply succeeds, the list is cleared and page 1 is loaded again so the
                // new reply shows.
                clearData();
                requestMyQuestion();
            } else {
                SchoolCoachHelper.toast("回复失败!");
            }
        }
    }

    private void setData(List<CoachaskBean> myQuestionList) {

        // Runs after every page: a new adapter is created over the whole accumulated list and
        // attached, and click handling is set on it again.
        questionList.setLayoutManager(linearLayoutManager);
        adapter = new CoachaskAdapter(this, R.layout.item_message_coach_question, myQuestionList);
        questionList.setAdapter(adapter);
        initClick();

    }

    private void initClick() {
        // Only on the second tab do rows get a click listener; on the first tab, taps on rows do
        // nothing.
        if (IS_ASK_ME) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    coachAskMyQuestionInputLayout.setVisibility(View.VISIBLE);
                    // position indexes myQuestionList, the same list the adapter shows. The tap
                    // shows the reply input and puts the asker's name in its hint.
                    userTeacherQuestionId = myQuestionList.get(position).getUserTeacherQuestionId();
                    teacherId = myQuestionList.get(position).getTeacherId();
                    userName = myQuestionList.get(position).getUserName();
                    coachAskMyQuestionInput.setHint("回复" + userName + ":");
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long clicks unhandled.
                    return false;
                }
            });

        }


    }
}
