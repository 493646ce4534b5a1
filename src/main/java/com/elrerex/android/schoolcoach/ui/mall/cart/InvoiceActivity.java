/*
 * Lets the user pick an invoice type and hands the chosen text to the shared GuiGeBean instance.
 * Rows one to three choose none, company or personal, and each swaps the check images and records
 * a text through saveData. Choosing company also shows the ll_companyshow block and preselects row
 * four. Rows four to six set the company category strings and clear only each other's marks. The
 * text is written to the shared instance when the confirm button is tapped or on back.
 */
package com.elrerex.android.schoolcoach.ui.mall.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;
import com.zhy.autolayout.AutoLinearLayout;

public class InvoiceActivity extends BaseActivity {


    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.ll_one)
    AutoLinearLayout llOne;
    @BindView(R.id.ll_two)
    AutoLinearLayout llTwo;
    @BindView(R.id.ll_three)
    AutoLinearLayout llThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.ll_four)
    AutoLinearLayout llFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.ll_five)
    AutoLinearLayout llFive;
    @BindView(R.id.ll_six)
    AutoLinearLayout llSix;
    @BindView(R.id.ll_companyshow)
    AutoLinearLayout ll_companyshow;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Defaults to 不开发票, matching the first row, which initView marks as selected.
     */
    private String invoiceStr = "不开发票";
    /**
     * Shared holder that receives the chosen invoice text when the screen closes.
     */
    private GuiGeBean instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice, true);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setLeftBack(); //设置左上角返回
        setTitleText("发票信息");
        ivOne.setImageResource(R.mipmap.change);
        instance = GuiGeBean.getInstance();
        // The company sub-options start hidden and are shown only when the company row is picked.
        ll_companyshow.setVisibility(View.GONE);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button stores the choice and closes without setting a result; only
                // onBackPressed also sets RESULT_OK.
                instance.setInvoiceMsg(invoiceStr);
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
     * Resets the marks of the top three rows only; clearInner resets the company sub-rows.
     */
    private void clear() {
        ivOne.setImageResource(R.mipmap.change_norm);
        ivTwo.setImageResource(R.mipmap.change_norm);
        ivThree.setImageResource(R.mipmap.change_norm);

    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                clear();
                ivOne.setImageResource(R.mipmap.change);
                ll_companyshow.setVisibility(View.GONE);
                saveData("不开发票");
                break;
            // Picking company resets both groups, marks row four as the default sub-option and
            // saves its text, so company alone yields 公司（办公用品）.
            case R.id.ll_two:
                clear();
                clearInner();
                ivTwo.setImageResource(R.mipmap.change);
                ivFour.setImageResource(R.mipmap.change);
                ll_companyshow.setVisibility(View.VISIBLE);
                saveData("公司（办公用品）");
                break;
            case R.id.ll_three:
                clear();
                ivThree.setImageResource(R.mipmap.change);
                ll_companyshow.setVisibility(View.GONE);
                saveData("个人");
                break;
            // Sub-options clear only their own group, leaving row two marked.
            case R.id.ll_four:
                clearInner();
                ivFour.setImageResource(R.mipmap.change);
                saveData("公司（办公用品）");
                break;
            case R.id.ll_five:
                clearInner();
                ivFive.setImageResource(R.mipmap.change);
                saveData("公司（劳保用品）");
                break;
            case R.id.ll_six:
                clearInner();
                ivSix.setImageResource(R.mipmap.change);
                saveData("耗材");
                break;
        }
    }

    private void clearInner() {
        ivFour.setImageResource(R.mipmap.change_norm);
        ivFive.setImageResource(R.mipmap.change_norm);
        ivSix.setImageResource(R.mipmap.change_norm);
    }

    /**
     * An empty string is ignored and the previous choice is kept. Every call here passes a
     * non-empty literal.
     */
    private void saveData(String str) {
        if (!StringUtil.isEmpty(str)) {
            invoiceStr = str;

        }
    }

    @Override
    public void onBackPressed() {
        // Stores the current choice before the default back handling finishes the activity, so
        // backing out also keeps the selection.
        instance.setInvoiceMsg(invoiceStr);
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
