/*
 * Screen for entering a new rights case, with title and content fields and an image-add button.
 * The title-bar 发布 button finishes the activity, returning to the screen below it on the back
 * stack.
 */
package com.elrerex.android.schoolcoach.ui.my.rights;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;

public class ActivityAddRights extends BaseActivity {

    @BindView(R.id.addrights_title)
    EditText addrightsTitle;
    @BindView(R.id.addrights_content)
    EditText addrightsContent;
    @BindView(R.id.addrights_imgadd)
    ImageView addrightsImgadd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrights, true);
        // Must follow `setContentView` so the bound ids resolve. It must also precede `initView`,
        // `initData` and `initOper`, which may use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("添加维权");
        setLeftBack();
        // The click handler only calls `finish`. Anything typed in the two EditTexts is discarded
        // with the activity.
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

    @OnClick(R.id.addrights_imgadd)
    public void onViewClicked() {
    }
}
