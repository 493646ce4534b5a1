/*
 * Shows one category chosen from the application's shared bean list. The launching intent carries
 * a 1-based position as text under hometag, and the matching bean supplies the image and kind
 * label. Tapping the jump row opens CategoryDetailActivity with that label, while a tap on the
 * keyword text opens SearchActivity. initData writes into bound views and attaches listeners to
 * them, so it must run after the layout is set.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityGoodTodayDetail;
import com.elrerex.android.schoolcoach.ui.learn.today.ActivityLearnDetail;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.ArrayList;

public class CategroyActivity extends BaseActivity{

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.privodechoose_goods_keyword_tv)
    TextView privodechooseGoodsKeywordTv;
    @BindView(R.id.iv_item_allkind)
    ImageView ivItemAllkind;
    @BindView(R.id.tv_item_allkind)
    TextView tvItemAllkind;
    @BindView(R.id.rl_test_jump)
    RelativeLayout rl;

    /**
     * Set in initData and read by jump, so jump cannot run before initData has finished.
     */
    private HomeTestBean homeTestBean;
    private int i;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_categroy,false);
        LogWrapper.i(getTAG(), "SearchDeatilActivity . onCreate()");
        initView();
        initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
       String hometag = getIntent().getStringExtra("hometag");
        ArrayList<HomeTestBean> homeBeans = SchoolCoachApp.getApplication().getHomeBeans();
        i = StringUtil.string2Int(hometag);
        // The tag is 1-based: "1" selects index 0 and "3" selects index 2. A value below 1 or
        // above the list size makes get throw.
        homeTestBean = homeBeans.get(StringUtil.string2Int(hometag)-1);
        // The picture string is parsed to an int, and Glide loads an Integer as a drawable
        // resource id rather than as a URL.
        Glide.with(this).load(StringUtil.string2Int(homeTestBean.getPicStr())).into(ivItemAllkind);
        tvItemAllkind.setText(homeTestBean.getKind());
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2();
            }
        });
    }

    private void jump2() {
        Intent intent = new Intent(this,CategoryDetailActivity.class);
        // Only the kind text as it is shown is passed on, not the bean itself.
        intent.putExtra("kinds",tvItemAllkind.getText().toString());
        startActivity(intent);
    }

    private void jump() {
        int type = homeTestBean.getType();
        // Type 1 opens ActivityLearnDetail, 3 opens ActivityGoodTodayDetail and 4 opens
        // StartLiveActivity, each given the bean under homeTestBean. Any other type opens nothing.
        switch (type){
            case 1:
                //跳转普通课
                Intent intent1 = new Intent(this, ActivityLearnDetail.class);
                intent1.putExtra("homeTestBean", homeTestBean);
                startActivity(intent1);
                break;
            case 3:
                //跳转美好今天
                Intent intent = new Intent(this, ActivityGoodTodayDetail.class);
                intent.putExtra("homeTestBean", homeTestBean);
                startActivity(intent);
                break;
            case 4:
                //跳转直播
                Intent intent4 = new Intent(this, StartLiveActivity.class);
                intent4.putExtra("homeTestBean", homeTestBean);
                startActivity(intent4);
                break;
        }
    }

    @Override
    protected void initOper() {

    }


    /**
     * Opens search with no extras.
     */
    @OnClick(R.id.privodechoose_goods_keyword_tv)
    public void onViewClicked() {
        startActivity(new Intent(this, SearchActivity.class));
    }
}
