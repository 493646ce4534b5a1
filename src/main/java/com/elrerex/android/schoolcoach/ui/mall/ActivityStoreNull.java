/*
 * Shows a plain mall page titled 商城 with a back control and loads no data. Of the init methods
 * only initView is called from onCreate, and initData and initOper are empty.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

public class ActivityStoreNull extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storenull, true);
        initView();
    }

    @Override
    protected void initView() {
        setTitleText("商城");
        setLeftBack();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * Shared exit path used by onBackPressed; it sets RESULT_OK and then calls finish.
     */
    private void back(){
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }
}
