/*
 * Shows one grid of top-level course categories for the type passed under
 * ActivityCourseCategory.TYPEKEY, and opens the course list for a tapped category. request fetches
 * the list with parentId -1 behind a progress indicator. requestDone hides the indicator, keeps
 * only a reply with the expected tag and status 1, and hands the parsed list to the adapter.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.CourseCategory;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCourseCategoryNew extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.gridview_new)
    GridView gridviewNew;

    private AdapterNewCategory mAdapter;

    /**
     * Read from the intent in initView, which onCreate runs before initData sends the request that
     * uses it.
     */
    private String mType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcategory, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("课程分类");
        mType = getIntent().getStringExtra(ActivityCourseCategory.TYPEKEY);
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterNewCategory(this);
        gridviewNew.setAdapter(mAdapter);
        request();
    }

    private void request() {
        // This progress indicator is hidden in requestDone when any reply arrives.
        showProgress();
        DataManager dataManager = new DataManager(this, this, getTAG());
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECATEGORYLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECATEGORYLIST);
        // The URL doubles as the tag, and requestDone checks it to ignore replies with any other
        // tag.
        dataRepeater.setRequestTag(Config.GETCOURSECATEGORYLIST);
        Map<String, String> map = new HashMap();
        map.put("typeVal", mType);
        map.put("parentId", "-1");
        dataRepeater.setRequestParameter(map);
        dataManager.sendRequest(dataRepeater);
    }

    @Override
    protected void initOper() {
        gridviewNew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the adapter rather than a local list, so the cast needs the
                // adapter's getItem to return a CourseCategory for each position.
                CourseCategory child = (CourseCategory) parent.getItemAtPosition(position);

                String zbtype = "";
                if ("spkc".equals(mType)) {
                    zbtype = "";
                } else if ("ypkc".equals(mType)) {
                    zbtype = "";
                } else if ("wzkc".equals(mType)) {
                }

                SchoolCoachHelper.intentToCourseList(ActivityCourseCategoryNew.this, "", child.getCourseTypeId(), zbtype);
                LogWrapper.e(getTAG(), "child.getCourseTypeId():" + child.getCourseTypeId() + "zbtype:" + zbtype);
            }
        });
    }


    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String requestTag = rpt.getRequestTag();
        int status = rpt.getStatusInfo().getStatus();
        // Hiding before the checks means a failed or foreign reply still dismisses the indicator.
        hideProgress();
        // Status 1 is the only value treated as success; any other status leaves the grid
        // unchanged.
        if (!Config.GETCOURSECATEGORYLIST.equals(requestTag) || status != 1) {
            return;
        }

        List<CourseCategory> temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CourseCategory>>() {
        }.getType());
        // Whether this appends or replaces depends on AdapterNewCategory; request is called only
        // from initData, so this runs once on a normal open.
        mAdapter.addData(temList);
    }
}
