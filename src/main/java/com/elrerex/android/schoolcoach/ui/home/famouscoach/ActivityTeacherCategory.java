/*
 * A two-level teacher category picker. The left list holds top-level categories, requested with
 * parentId "-1" and level "1", and the right grid holds the children of the selected one at level
 * "2". request() shows progress and sends GETCATEGORY with typeVal "1", and requestDone hides
 * progress and routes each response by its tag. When the parents load, the children of the first
 * parent are requested automatically. Tapping a child opens ActivityTeacherListNew with that
 * child's id as "id".
 */
package com.elrerex.android.schoolcoach.ui.home.famouscoach;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CoachCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityTeacherCategory extends BaseActivity implements DataManager.ResponseListener {
    public static String KEYSEARCH = "ss";

    @BindView(R.id.courselist_left)
    ListView lvLeft;
    @BindView(R.id.courselist_right)
    GridView gvRight;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    private AdapterTeacherLeft mLeftAdapter;
    private AdapterTeacherRight mRightAdapter;
    private List<CoachCategory> mParentCourse = new ArrayList<>();
    private List<CoachCategory> mChildCourse = new ArrayList<>();

    /**
     * PARENT tags the one top-level request. Child requests are tagged "child" plus a rising
     * number so that answers to older taps can be told apart.
     */
    private String PARENT = "parent";
    private String CHILD = "child";
    private String mChildTag = CHILD;
    /**
     * Increased before each child request. The automatic request is tagged "child1" and a tap then
     * makes "child2", so a late "child1" response no longer matches mChildTag and is dropped.
     */
    private int mChildSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courselist,true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("教师分类");
        mDataManager = new DataManager(this,this,getTAG());
    }

    /**
     * The lever argument is sent as the "level" parameter.
     */
    private void request(String parentId,String tag,String lever) {
        showProgress();
        DataRepeater rpt = new DataRepeater(Config.GETCATEGORY);
        rpt.setRequestUrl(Config.GETCATEGORY);
        rpt.setRequestTag(tag);
        Map<String,String> param = new HashMap<String,String>();
        param.put("typeVal","1");
        param.put("parentId",parentId);
        param.put("level",lever);
        rpt.setRequestParameter(param);
        mDataManager.sendRequest(rpt);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new AdapterTeacherLeft(this);
        mRightAdapter = new AdapterTeacherRight(this);
        lvLeft.setAdapter(mLeftAdapter);
        gvRight.setAdapter(mRightAdapter);
        request("-1",PARENT,"1");
    }

    @Override
    protected void initOper() {
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves at once, before the child data arrives.
                mLeftAdapter.setCheckPosition(position);
                if (!CollectionUtil.isEmpty(mParentCourse)){
                    // The tapped position indexes mParentCourse directly, so the left adapter must
                    // show that list in the same order.
                    CoachCategory coachCategory = mParentCourse.get(position);
                    String parentId = coachCategory.getUserTypeId();
                    mChildTag = CHILD + (++mChildSeq);
                    request(parentId,mChildTag,"2");
                }
            }
        });

        gvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!CollectionUtil.isEmpty(mChildCourse)){
                    CoachCategory coachCategory = mChildCourse.get(position);
                    String userId = coachCategory.getUserTypeId();

                    Intent intent = new Intent(ActivityTeacherCategory.this, ActivityTeacherListNew.class);
                    intent.putExtra("id",userId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String result = rpt.getResponseValue();
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        // Progress is hidden for every response, including dropped or failed ones.
        hideProgress();
        // Status values other than 1 are ignored. Only the latest child request's tag with status 1
        // is handled as child data.
        if (PARENT.equals(tag) && code == 1) {
            mParentCourse = ParseUtils.parseJson(result, new TypeToken<List<CoachCategory>>() {
            }.getType());
            // The parent request is sent only once, from initData, so appending here does not
            // duplicate entries.
            mLeftAdapter.addData(mParentCourse);
            if (!CollectionUtil.isEmpty(mParentCourse)){
                String parentId = mParentCourse.get(0).getUserTypeId();
                mChildTag = CHILD + (++mChildSeq);
                request(parentId,mChildTag,"2");
            }
        }else if( code == 1 && mChildTag.equals(tag) ){
            // The grid is cleared only when a previous child list exists. The new list then
            // replaces it.
            if (!CollectionUtil.isEmpty(mChildCourse)){
                mRightAdapter.clearData();
            }
            mChildCourse = ParseUtils.parseJson(result, new TypeToken<List<CoachCategory>>() {
            }.getType());
            mRightAdapter.addData(mChildCourse);
        }
    }
}
