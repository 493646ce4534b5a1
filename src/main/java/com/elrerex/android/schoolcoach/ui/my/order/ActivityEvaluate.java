/*
 * Screen for writing a review of an order item. onCreate sets the layout, binds the annotated
 * views, then runs initView, initData and initOper in that order. initView sets the title bar, and
 * its right-hand "发布" button closes the screen with finish(). Taps on the photo area reach
 * onViewClicked through the listener that ActivityEvaluate_ViewBinding installs.
 */
package com.elrerex.android.schoolcoach.ui.my.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.widget.RoundAngleImageView;

//评价
public class ActivityEvaluate extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They stay null before that call and
     * again after the binding is unbound.
     */
    @BindView(R.id.evaluate_productimg)
    RoundAngleImageView evaluateProductimg;
    @BindView(R.id.evaluate_describestar)
    RatingBar evaluateDescribestar;
    @BindView(R.id.evaluate_describetv)
    TextView evaluateDescribetv;
    @BindView(R.id.evaluate_inputtv)
    EditText evaluateInputtv;
    @BindView(R.id.evaluate_layoutohoto)
    LinearLayout evaluateLayoutohoto;
    @BindView(R.id.evaluate_anonymouscheck)
    CheckBox evaluateAnonymouscheck;
    @BindView(R.id.evaluate_shipservicestar)
    RatingBar evaluateShipservicestar;
    @BindView(R.id.evaluate_servicestar)
    RatingBar evaluateServicestar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate, true);
        // Must come after setContentView, because binding looks up each annotated id in the
        // content already set. A required view that is missing or of another type makes this call
        // throw.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("发表评价");
        setLeftBack();
        setTitleRightColor(0xffffa42f);
        // The listener is anonymous, so the right button's only effect is finish(), returning to
        // the screen that started this one.
        setTitleRightBtn("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }


    /**
     * Invoked from the debounced click listener that ActivityEvaluate_ViewBinding puts on
     * evaluateLayoutohoto, not from layout XML.
     */
    @OnClick(R.id.evaluate_layoutohoto)
    public void onViewClicked() {

    }
}
