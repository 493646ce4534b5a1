/*
 * Lists all children of a category in a ListView, reading the title and the list from the
 * GuiGeBean singleton, which must be filled before this activity starts. onCreate binds the views
 * first, then init loads the shared data, and then initView builds the adapter from it.
 */
package com.elrerex.android.schoolcoach.ui.mall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.ChildrenBean2;
import com.elrerex.android.schoolcoach.ui.mall.fragment.test.GuiGeBean;
import com.elrerex.android.schoolcoach.ui.mall.special.SpecialRightMoreAdapter;

import java.util.List;

/**
 * 全部分类
 */

public class CategoryMoreActivity extends BaseActivity {
    @BindView(R.id.fs_lv)
    ListView fsLv;
    private List<ChildrenBean2> paramList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more, true);
        ButterKnife.bind(this);
        init();
        initView();
    }

    private void init() {
        setLeftBack();
        GuiGeBean instance = GuiGeBean.getInstance();
        String moreTile = instance.getMoreTile();//Title
        paramList = instance.getParamList();//数据
        // When StringUtil reports the title empty, the title bar keeps whatever text it already
        // has.
        if (!StringUtil.isEmpty(moreTile)) {
            setTitleText(moreTile);
        }


    }

    @Override
    protected void initView() {
        // Depends on the order in onCreate: fsLv is bound by ButterKnife.bind, and paramList is
        // read from GuiGeBean in init, both before this line runs.
        SpecialRightMoreAdapter right = new SpecialRightMoreAdapter(paramList,this);
        fsLv.setAdapter(right);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

}
