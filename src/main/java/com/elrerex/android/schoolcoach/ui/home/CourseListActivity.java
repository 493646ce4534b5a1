/*
 * Lists courses under the category name passed as kinds. initView titles the screen, fills ten
 * beans in place and shows them through CourseItemAdapter, and a tap opens StartLiveActivity with
 * the tapped bean. All of this runs from initView, since initData is not called here.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.ui.home.adapter.CourseItemAdapter;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;

import java.util.ArrayList;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.lv_audio)
    ListView lvAudio;
    private ArrayList<HomeTestBean> homeTestBeen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_courselist, true);
        initView();

    }

    @Override
    protected void initView() {
        String kinds = getIntent().getStringExtra("kinds");
        setTitleText(kinds);
        setLeftBack();

        // The beans differ only by the counter x, from 0 to 9, appended to the title and person
        // name. Date, picture and price are the same for all ten.
        homeTestBeen = new ArrayList<>();
        for (int x = 0; x < 10; x++) {
            HomeTestBean homeTestBean = new HomeTestBean();
            homeTestBean.setTitle("课程名称第" + x + "个");
            homeTestBean.setPersonName("张小" + x);
            homeTestBean.setTime("2017-08-01");
            homeTestBean.setPicStr("2130838124");
            homeTestBean.setPrice("免费");
            homeTestBeen.add(homeTestBean);
        }
        lvAudio.setAdapter(new CourseItemAdapter(homeTestBeen,this));
        lvAudio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The position indexes homeTestBeen directly. This holds because the adapter was
               // built on this same list and no header rows are added to the ListView.
               HomeTestBean homeTestBean =  homeTestBeen.get(position);
                Intent intent = new Intent(CourseListActivity.this, StartLiveActivity.class);
                intent.putExtra("homeTestBean",homeTestBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }
}
