/*
 * Shows a paged list of in-site messages (classify 1) for the cached user, ten per page, through
 * DataManager, which reports back to requestDone. Showing the screen, pull-to-refresh and a
 * successful delete each reset to page 1 and reload. Load-more appends the next page and steps
 * back one page if that request fails. A tap opens the message's detail page in the app's web
 * view, and a long press confirms and then deletes that message.
 */
package com.elrerex.android.schoolcoach.ui.my.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityZhanneiMail extends BaseActivity
        implements DataManager.ResponseListener {
    @BindView(R.id.normal_list)
    ListView normalList;
    @BindView(R.id.normal_refresh)
    TwinklingRefreshLayout normalRefresh;

    private DataManager mDataManager;
    /**
     * 1-based page sent as pageNum. It is shared by request, both refresh callbacks and
     * requestDone.
     */
    private int mPageIndex = 1;
    private AdapterZhanneiMail mAdapter;
    private String mMsgId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normallist, true);
        ButterKnife.bind(this);
        // initView must run first because it creates mDataManager. initData then creates the
        // adapter that onResume clears right after onCreate.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("站内信");
        setLeftBack();
        // The activity is also the response listener, so both list and delete replies arrive at
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());
    }

    /**
     * Builds and sends one list request for the current page, with the tag and URL set to the same
     * constant. For example, on page 2 the request carries pageNum 2 and pageSize 10.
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
        params.put("classify", String.valueOf(1));
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterZhanneiMail(this);
        normalList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, for example after the detail page
        // closes, the list is rebuilt from page 1.
        mPageIndex = 1;
        mAdapter.clearData();
        request();
    }

    @Override
    protected void initOper() {
        normalRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay the list is reset and refetched. The refresh indicator is
                // stopped as soon as the request is sent, not when its reply arrives.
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
                        // The page is raised before sending, and requestDone lowers it again if
                        // this page's request fails.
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
                MailModel item = (MailModel) parent.getItemAtPosition(position);
                if (item != null) {
                    // The detail address is built from the tapped message's id, logged, and opened
                    // in the web screen with a fixed title.
                    String url = "http://app.example//api/message/getMessageDetails?messageId=" + item.getMessageId();
                    LogWrapper.print("消息url==" + url);
                    SchoolCoachHelper.intentToWeb(ActivityZhanneiMail.this,
                            url, "消息详情");
                }
            }
        });

        normalList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is captured as final, so the confirm callback deletes the row that was
                // long-pressed even if another row is pressed later.
                final MailModel item = (MailModel) parent.getItemAtPosition(position);
                DialogUtils.showDialog(ActivityZhanneiMail.this, "删除消息",
                        "您确定要删除该条消息吗？", "取消", "确定",
                        new DialogUtils.OnDialogClickListener() {

                            @Override
                            public void onConfirmClick() {
                                requestDelete(item.getMessageId());
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                // Consuming the long press keeps the item click listener from also opening the
                // detail page.
                return true;
            }
        });
    }

    //删除消息
    private void requestDelete(String id) {
        // The reply is handled in requestDone under the USERDELMSG tag, which reloads from page 1
        // on success.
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
        // A status of 1 is treated as success for both the list request and the delete request.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        hideProgress();
        if (Config.GETMYMESSAGELIST.equals(tag)) {
            if (code == 1) {
                hideProgress();
                // The TypeToken gives Gson the full List<MailModel> type for the response value.
                List<MailModel> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<MailModel>>() {
                        }.getType());
                mAdapter.addData(temList);
            } else if (mPageIndex > 1) {
                mPageIndex--;
            }
        } else if (Config.USERDELMSG.equals(tag)) {
            if (code == 1) {
                // The list is rebuilt from page 1 rather than removing the deleted row locally.
                mPageIndex = 1;
                mAdapter.clearData();
                request();
            }
        }
    }

}
