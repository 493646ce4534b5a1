/*
 * Shows the message centre with three entries that start their own activities. The unread counts
 * of in-site mail and system notices come from GETMYMESSAGE. The request is sent from onResume, so
 * the counts are fetched again each time the screen comes back, for example after reading mail.
 * The DataManager is made in onCreate, which runs before the first onResume.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.utils.CacheHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心: entries to in-site mail, system notices and coach Q&A, with the unread counts of
 * GETMYMESSAGE, asked again on every resume.
 */
public class ActivityMsg extends BaseActivity implements DataManager.ResponseListener, View.OnClickListener {

    private TextView mZhanneiCount;
    private TextView mSysCount;
    private DataManager mDataManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg, true);
        // Runs before initData and initOper, which use the views found here.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("消息中心");
        setLeftBack();
        mZhanneiCount = (TextView) findViewById(R.id.msg_zhanneicount);
        mSysCount = (TextView) findViewById(R.id.msg_syscount);
    }

    @Override
    protected void initData() {
        // Only makes the DataManager; the first request waits for onResume.
        mDataManager = new DataManager(this, this, getTAG());
    }

    @Override
    protected void initOper() {
        findViewById(R.id.msg_layoutzhannei).setOnClickListener(this);
        findViewById(R.id.msg_layoutsys).setOnClickListener(this);
        findViewById(R.id.msg_layoutanswer).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return, so counts changed in the opened screens are
        // fetched again.
        request();
    }

    private void request() {
        DataRepeater repeater = new DataRepeater(Config.GETMYMESSAGE);
        repeater.setRequestTag(Config.GETMYMESSAGE);
        repeater.setRequestUrl(Config.GETMYMESSAGE);
        Map<String, String> params = new HashMap<>();
        // The user id comes from the cached user info.
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        if (Config.GETMYMESSAGE.equals(rpt.getRequestTag()) && rpt.getStatusInfo().getStatus() == 1) {
            try {
                JSONObject jo = new JSONObject(rpt.getResponseValue());
                // optInt gives 0 for a missing key, so a missing count hides its badge and does
                // not fail.
                setCount(mZhanneiCount, jo.optInt("inMailCount"));
                setCount(mSysCount, jo.optInt("sysMailCount"));
            } catch (JSONException e) {
                // On bad JSON the stack trace is printed and the badges keep their old values.
                e.printStackTrace();
            }
        }
    }

    private void setCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        // The number is always set, but the badge shows only when the count is above zero; zero or
        // a negative count hides it.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each entry opens its own screen; the Q&A entry has no count badge here.
        switch (v.getId()) {
            case R.id.msg_layoutzhannei://站内信
                startActivity(new Intent(this, ActivityZhanneiMail.class));
                break;
            case R.id.msg_layoutsys://系统通知
                startActivity(new Intent(this, ActivitySysNotice.class));
                break;
            case R.id.msg_layoutanswer://教头问答
                startActivity(new Intent(this, AnswerActivity.class));
                break;
            default:
                break;
        }
    }
}
