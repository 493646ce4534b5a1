/*
 * Shows the "my class" list screen. onCreate sets the layout, then runs initView, initData and
 * initOper in that order. initView sets the title and the two tab labels. initData fills an
 * AdapterClass with four placeholder rows and attaches it to the list. initOper wires
 * pull-to-refresh so that it closes at once without reloading anything.
 */
package com.elrerex.android.schoolcoach.ui.my.clazz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.RightsModel;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityClass extends BaseActivity {
    @BindView(R.id.coupon_usable)
    RadioButton mBtnLeft;
    @BindView(R.id.coupon_nousable)
    RadioButton mBtnRight;
    @BindView(R.id.coupon_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.course_listview)
    ListView mListview;
    @BindView(R.id.course_refresh)
    TwinklingRefreshLayout mRefresh;
    /**
     * Created in initData, so it stays null until onCreate reaches that step.
     */
    private AdapterClass mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because initView writes to the bound view
        // fields.
        setContentView(R.layout.activity_course, true);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("我的班级");
        setLeftBack();

        mBtnLeft.setText("毕业课程");
        mBtnRight.setText("我的毕业课程");
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterClass(this);
        List<RightsModel> list = new ArrayList<>();
        // One RightsModel instance is added four times, so all four rows share the same object and
        // show the same title.
        RightsModel rightsModel = new RightsModel("维权标题维权标题维权标题");
        for (int i = 0; i < 4; i++) {
            list.add(rightsModel);
        }
        // The rows are added before the adapter is attached, so the list shows them on its first
        // layout.
        mAdapter.addData(list);
        mListview.setAdapter(mAdapter);
    }

    @Override
    protected void initOper() {
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The refresh ends at once, so the spinner closes and the list keeps its data.
                refreshLayout.finishRefreshing();
            }
        });
    }
}
