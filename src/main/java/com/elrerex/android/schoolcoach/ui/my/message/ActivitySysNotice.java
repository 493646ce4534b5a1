/*
 * Shows a paged list of system notices (classify 2) for the cached user, fetched ten at a time
 * through DataManager, which reports each finished request to requestDone. onCreate binds the
 * views and sets up the adapter and listeners. onResume, pull-to-refresh and a successful delete
 * all reset to page 1, clear the adapter and request again. Load-more raises the page index and
 * appends the next page. requestDone tells the list fetch and the delete apart by request tag, and
 * it undoes the page increase when a later page fails. A tap opens a screen chosen by the item's
 * relation type, and a long press asks for confirmation before deleting.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.MailModel;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPayResult;
import com.elrerex.android.schoolcoach.ui.my.team.ActivityTwoList;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySysNotice extends BaseActivity
        implements DataManager.ResponseListener {
    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;

    private DataManager mDataManager;
    /**
     * 1-based page sent as pageNum. It is shared by request, both refresh callbacks and
     * requestDone, which lowers it again after a failed load-more.
     */
    private int mPageIndex = 1;
    private AdapterSysNotice mAdapter;
    /**
     * Set by both the tap and the long-press listeners. The delete dialog's confirm callback reads
     * this field rather than a captured item, so it acts on whichever row was pressed last.
     */
    private MailModel mItem;
    private int mRelationType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        ButterKnife.bind(this);
        // Order matters: initView creates mDataManager, initData creates the adapter, and initOper
        // wires listeners that use both. onResume runs after onCreate and clears the adapter, so
        // the adapter must already exist.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("系统通知");
        setLeftBack();
        // The activity is both the context and the response listener, so every request sent
        // through this manager reports back to requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }

    /**
     * Sends one list request for the current page. The tag and URL are the same constant so
     * requestDone can recognise the reply by tag. For example, after two load-mores the request
     * carries pageNum 3 and pageSize 10.
     */
    private void request() {
        showProgress();
        DataRepeater repeater = new DataRepeater(Config.GETMYMESSAGELIST);
        repeater.setRequestTag(Config.GETMYMESSAGELIST);
        repeater.setRequestUrl(Config.GETMYMESSAGELIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", String.valueOf(10));
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        //1展内信，2系统通知
        params.put("classify", String.valueOf(2));
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterSysNotice(this);
        normalList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on each return from an opened screen, so the list is
        // always rebuilt from page 1 and earlier appended pages are dropped.
        mPageIndex = 1;
        mAdapter.clearData();
        request();
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After the 500 ms delay the list is reset and the request is sent.
                // finishRefreshing stops the indicator immediately after sending, not when the
                // response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request();
                        normalRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. If that request fails,
                        // requestDone lowers it again, so the next load-more asks for the same
                        // page.
                        mPageIndex++;
                        request();
                        normalRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        normalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mItem = (MailModel) parent.getItemAtPosition(position);
                if (mItem != null) {
                    mRelationType = mItem.getRelationType();
                    // Relation type 1 opens course detail, but only when the oper type is
                    // non-empty. Type 2 opens the pay-result screen with KEYPAYRESULT set to 1.
                    // Type 3 opens ActivityTwoList. Any other value does nothing.
                    switch (mRelationType) {
                        case 1:
                            if (!TextUtils.isEmpty(mItem.getOperType())) {
                                SchoolCoachHelper.intentToCourseDetail(ActivitySysNotice.this,
                                        mItem.getOperType(), mItem.getOperId());
                            }
                            break;
                        case 2:
                            Intent in = new Intent(ActivitySysNotice.this, ActivityOrderPayResult.class);
                            in.putExtra(ActivityOrderPayResult.KEYPAYRESULT, 1);
                            startActivity(in);
                            break;
                        case 3:
                            startActivity(new Intent(ActivitySysNotice.this,
                                    ActivityTwoList.class));
                            break;
                    }
                }
            }
        });

        normalList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mItem = (MailModel) parent.getItemAtPosition(position);
                DialogUtils.showDialog(ActivitySysNotice.this, "删除消息",
                        "您确定要删除该条消息吗？", "取消", "确定",
                        new DialogUtils.OnDialogClickListener() {

                            @Override
                            public void onConfirmClick() {
                                requestDelete(mItem.getMessageId());
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });

    }

    /**
     * Asks the server to delete one message by id. The reply comes back to requestDone under the
     * USERDELMSG tag.
     */
    private void requestDelete(String id) {
        showProgress();
        DataRepeater repeater = new DataRepeater(Config.USERDELMSG);
        repeater.setRequestTag(Config.USERDELMSG);
        repeater.setRequestUrl(Config.USERDELMSG);
        Map<String, String> params = new HashMap<>();
        params.put("messageId", id);
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }


    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Status 1 counts as success for both the list request and the delete request.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        hideProgress();
        if (Config.GETMYMESSAGELIST.equals(tag)) {
            if (code == 1) {
                hideProgress();
                // The TypeToken keeps the List<MailModel> element type, so Gson can build
                // MailModel items from the response value.
                List<MailModel> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<MailModel>>() {
                        }.getType());
                mAdapter.addData(temList);
            } else if (mPageIndex > 1) {
                mPageIndex--;
            }
        } else if (Config.USERDELMSG.equals(tag)) {
            if (code == 1) {
                // After a delete succeeds, the list is reloaded from page 1 instead of removing
                // the row locally, so any pages loaded beyond the first are dropped.
                mPageIndex = 1;
                mAdapter.clearData();
                request();
            }
        }
    }

}
