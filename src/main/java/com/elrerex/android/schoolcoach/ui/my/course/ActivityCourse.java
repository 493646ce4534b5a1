/*
 * Shows a course list whose title and header tabs depend on the string extra under KEYCOURSE. "My"
 * shows the tab bar and titles the screen "My courses". "Learn" hides the tabs and titles it
 * "Today's courses". Any other value, including a missing extra, hides the tabs and titles it
 * "Featured courses". The source string also goes to AdapterCourse before the adapter is attached.
 * The list starts with four copies of one placeholder RightsModel. Pull-to-refresh closes after
 * half a second, and the tab listener's cases take no action.
 */
package com.elrerex.android.schoolcoach.ui.my.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityCourse extends BaseActivity implements DataManager.ResponseListener {
    /**
     * The intent extra key read in initView. Its value is compared against KEYSOURSEMY and
     * KEYSOURSELEARN.
     */
    public static String KEYCOURSE = "Course";
    public static String KEYSOURSEMY = "My";//我的课程
    public static String KEYSOURSELEARN = "Learn";//今日学习
    public static String KEYTYPE = "Type";
    @BindView(R.id.coupon_usable)
    RadioButton couponUsable;
    @BindView(R.id.coupon_nousable)
    RadioButton couponNousable;
    @BindView(R.id.coupon_rg)
    RadioGroup couponRg;
    @BindView(R.id.course_listview)
    ListView courseListview;
    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout courseRefresh;
    @BindView(R.id.course_titletab)
    LinearLayout course_titletab;
    private AdapterCourse mAdapter;
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    /**
     * Replaced in initView by getStringExtra, which returns null when the extra is absent.
     */
    private String mSource = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        couponUsable.setText("发布的课程");
        couponNousable.setText("购买的课程");
        // The DataManager gets this activity both as its context argument and as its
        // ResponseListener, along with getTAG().
        mDataManager = new DataManager(this, this, getTAG());
        Intent intent = getIntent();
        mSource = intent.getStringExtra(KEYCOURSE);
        // Calling equals on the constant keeps a null mSource out of a NullPointerException; null
        // simply falls to the else branch.
        if (KEYSOURSEMY.equals(mSource)) {
            setTitleText("我的课程");
            course_titletab.setVisibility(View.VISIBLE);
        } else {
            course_titletab.setVisibility(View.GONE);
            if (KEYSOURSELEARN.equals(mSource))
                setTitleText("今日课程");
            else
                setTitleText("精彩课程");
        }
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterCourse(this);
        // The source is set before any row is added or the list is attached, so rows are drawn
        // with the right source from the start.
        mAdapter.setSource(mSource);
        List<RightsModel> list = new ArrayList<>();
        RightsModel rightsModel = new RightsModel("维权标题维权标题维权标题");
        for (int i = 0; i < 4; i++) {
            list.add(rightsModel);
        }
        mAdapter.addData(list);
        courseListview.setAdapter(mAdapter);
    }

    @Override
    protected void initOper() {
        courseRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A Handler created here uses the main thread's looper, so finishRefreshing runs
                // on the UI thread 500 ms later. The data is not changed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        courseRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Only the adapter's default load-more handling runs.
                super.onLoadMore(refreshLayout);
            }
        });

        couponRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Both tab cases break without action, so switching tabs does not reload or filter
                // the list.
                switch (checkedId) {
                    case R.id.coupon_usable://发布的课程
                        break;
                    case R.id.coupon_nousable://购买的课程
                        break;
                }
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String strResponse) {

    }
}
