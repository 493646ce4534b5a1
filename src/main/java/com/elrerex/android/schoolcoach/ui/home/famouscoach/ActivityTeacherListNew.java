/*
 * Shows a paged grid of teachers for the id passed in the launching intent, with pull-to-refresh,
 * load-more and live keyword search. onCreate binds the views first, then runs initView, initData
 * and initOper in that order; initData sends the first request, and initOper wires the listeners.
 * Every fetch goes through request(), which builds a fresh DataRepeater from mPageIndex,
 * mSearchKey and mTeacherId and keeps it in mDataRepeater. requestDone appends parsed rows to the
 * adapter only when the reply belongs to that latest repeater. Refresh and search reset to page 1
 * and clear the adapter before they request; load-more moves to the next page and keeps the rows
 * already shown.
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.FamousTeacher;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTeacherListNew extends BaseActivity implements
        DataManager.ResponseListener {
    @BindView(R.id.grid_list)
    GridView gridList;
    @BindView(R.id.grid_refresh)
    TwinklingRefreshLayout gridRefresh;
    @BindView(R.id.storehome_searchiv)
    ImageView storehomeSearchiv;
    @BindView(R.id.storehome_searchedit)
    EditText storehomeSearchedit;
    private AdapterTeacherListNew mAdapter;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * Page number sent as pageNum. It starts at 1, is reset to 1 by refresh and search, is raised
     * by load-more and is stepped back when a later page fails.
     */
    private int mPageIndex = 1;// 默认页面
    /**
     * Trimmed text from the search box. When it is empty the request is tagged "Get", otherwise
     * "Search".
     */
    private String mSearchKey = "";// 搜索内容
    /**
     * Read from the intent's "id" extra in initView and sent unchanged as userTypeId on every
     * request.
     */
    private String mTeacherId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherlistnew, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("名师列表");
        setLeftBack();
        // This activity is passed as the response listener, so replies come back through
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());

        mTeacherId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterTeacherListNew(this);
        gridList.setAdapter(mAdapter);
        gridList.setSelector(new ColorDrawable(Color.TRANSPARENT));

        request();
    }

    /**
     * Each call replaces mDataRepeater with a new repeater, which is how requestDone tells the
     * current request apart from older ones; the page size is fixed at 10.
     */
    private void request() {
        showProgress();

        mDataRepeater = new DataRepeater(Config.GETTEACHERBYID);
        mDataRepeater.setRequestTag(TextUtils.isEmpty(mSearchKey) ? "Get"
                : "Search");
        mDataRepeater.setRequestUrl(Config.GETTEACHERBYID);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", "10");
        params.put("userTypeId", mTeacherId);
        params.put("keyword", mSearchKey);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        gridRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay this starts over at page 1 and empties the grid before
                // fetching, so the new first page does not stack onto old rows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        mAdapter.clearData();
                        request();
                        gridRefresh.finishRefreshing();
                    }
                }, 500L);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If this page's request fails, requestDone steps the index back, so the
                        // next load-more asks for the same page again.
                        mPageIndex++;
                        request();

                        gridRefresh.finishLoadmore();
                    }
                }, 500L);
            }
        });

        gridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The item is a FamousTeacher because the grid's adapter is an
                // AdapterTeacherListNew.
                FamousTeacher mDetail = (FamousTeacher) parent.getItemAtPosition(position);
                String userId = mDetail.getUserId();
                SchoolCoachHelper.intentToTeacherDetail(ActivityTeacherListNew.this, userId);
            }
        });

        // 输入框发生改变，就搜索
        storehomeSearchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit restarts the list with the new text, including clearing the box, which
                // returns to a listing with an empty keyword.
                search();
            }
        });

        // 点击键盘发送或回车键，初始化，重新请求
        storehomeSearchedit
                .setOnEditorActionListener(new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Accepts either the IME send action or an Enter key event; event can be
                        // null, hence the check. Returning true consumes the action.
                        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            search();
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Resetting the page and clearing the adapter before the request makes results for the new key
     * replace the old list instead of extending it.
     */
    private void search() {
        mSearchKey = storehomeSearchedit.getText().toString().trim();
        mPageIndex = 1;
        mAdapter.clearData();
        request();
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();

        // Progress is hidden for every reply, including stale ones that are dropped just below.
        hideProgress();
        if (rpt != mDataRepeater) {
            // A newer request has replaced this one, so its rows are not shown.
            return;
        }
        // Status 1 counts as success: the response value is parsed as a JSON list of FamousTeacher
        // and appended, and addData ignores a list that CollectionUtil reports as empty.
        if (code == 1) {
            List<FamousTeacher> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<List<FamousTeacher>>() {
                    }.getType());
            mAdapter.addData(temList);
        } else if (mPageIndex > 1) {
            mPageIndex--;
        }
    }
}
