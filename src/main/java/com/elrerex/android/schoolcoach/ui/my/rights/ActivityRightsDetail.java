/*
 * Detail screen for one rights case, with content and handling text, a yes/no radio pair and a
 * finish button. `onCreate` binds the views before `initView` sets the fixed title and back
 * button. `initOper` then registers a RadioGroup listener that branches on which radio id is
 * checked.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

public class ActivityRightsDetail extends BaseActivity {


    @BindView(R.id.rightsdetail_content)
    TextView mContent;
    @BindView(R.id.rightsdetail_deal)
    TextView mDeal;
    @BindView(R.id.rightsdetail_rbyes)
    RadioButton mRbyes;
    @BindView(R.id.rightsdetail_rbno)
    RadioButton mRbno;
    @BindView(R.id.rightsdetail_btnfinish)
    TextView mBtnfinish;
    @BindView(R.id.rightsdetail_rg)
    RadioGroup mRg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rightsdetail,true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("维权标题");
        setLeftBack();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // `checkedId` is -1 when the group's check is cleared, which matches neither case
                // and falls through the switch.
                switch (checkedId){
                    case R.id.rightsdetail_rbyes:

                        break;
                    case R.id.rightsdetail_rbno:

                        break;
                }
            }
        });
    }

    @OnClick(R.id.rightsdetail_btnfinish)
    public void onViewClicked() {
    }
}
