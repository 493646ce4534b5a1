/*
 * Shows a two-level course category browser: parent categories in a ListView on the left and their
 * children in a GridView on the right, filtered by the type string from the TYPEKEY extra. Both
 * levels come from the same category-list endpoint, and requestDone tells the replies apart by
 * request tag. Startup loads parents with parentId -1, then the children of the first parent;
 * tapping a parent reloads the children, and tapping a child opens that category's course list.
 */
package com.elrerex.android.schoolcoach.ui.home.courselist;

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
import com.elrerex.android.schoolcoach.model.CourseCategory;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCourseCategory extends BaseActivity implements DataManager.ResponseListener {
    /**
     * Public and static, so ActivityCourseCategoryNew reads the type string under the same extra
     * key.
     */
    public static String TYPEKEY = "TypeCourse";
    @BindView(R.id.courselist_left)
    ListView lvLeft;
    @BindView(R.id.courselist_right)
    GridView gvRight;

    private LeftAdapter mLeftAdapter;
    private RightAdapter mRightAdapter;

    /**
     * Set from the intent in initView before any request; if the extra is absent it becomes null
     * and goes into the typeVal parameter as null.
     */
    private String mType = "";
    private List<CourseCategory> mParentCourse = new ArrayList<>();
    private List<CourseCategory> mChildCourse = new ArrayList<>();
    /**
     * Request tags that let requestDone route a reply to the left or right list, since both
     * requests share one URL and one listener.
     */
    private String PARENT = "parent";
    private String CHILD = "child";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courselist, true);
        // Binding must come before initData, which calls setAdapter on lvLeft and gvRight; before
        // bind those fields are null.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("课程分类");
        mType = getIntent().getStringExtra(TYPEKEY);
    }

    @Override
    protected void initData() {
        mLeftAdapter = new LeftAdapter(this);
        mRightAdapter = new RightAdapter(this);
        lvLeft.setAdapter(mLeftAdapter);
        gvRight.setAdapter(mRightAdapter);
        request("-1", PARENT);
    }

    /**
     * Builds a fresh DataManager per call and sends parentId with the current mType; requestDone
     * reads the tag back from the repeater to know which list the reply fills.
     */
    private void request(String parentId, String tag) {
        DataManager dataManager = new DataManager(this, this, getTAG());
        DataRepeater dataRepeater = new DataRepeater(Config.GETCOURSECATEGORYLIST);
        dataRepeater.setRequestUrl(Config.GETCOURSECATEGORYLIST);
        dataRepeater.setRequestTag(tag);
        Map<String, String> map = new HashMap();
        map.put("typeVal", mType);
        map.put("parentId", parentId);
        dataRepeater.setRequestParameter(map);
        dataManager.sendRequest(dataRepeater);
    }

    @Override
    protected void initOper() {
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves even when the parent list is empty; the guard only stops the
                // child request, since get(position) needs a matching entry.
                mLeftAdapter.setCheckPosition(position);
                if (CollectionUtil.isEmpty(mParentCourse))
                    return;
                CourseCategory courseCategory = mParentCourse.get(position);
                String parentId = courseCategory.getCourseTypeId();
                request(parentId, CHILD);
            }
        });

        gvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Every branch here leaves zbtype empty, so intentToCourseList receives an empty
                // string whatever mType is.
                String zbtype = "";
                if ("spkc".equals(mType)) {
                    zbtype = "";
                } else if ("ypkc".equals(mType)) {
                    zbtype = "";
                } else if ("wzkc".equals(mType)) {
                }

                if (CollectionUtil.isEmpty(mChildCourse))
                    return;
                // position indexes mChildCourse directly, which assumes the grid shows exactly
                // that list in the same order.
                CourseCategory child = mChildCourse.get(position);
                SchoolCoachHelper.intentToCourseList(ActivityCourseCategory.this, "", child.getCourseTypeId(), zbtype);
                LogWrapper.e(getTAG(), "child.getCourseTypeId():" + child.getCourseTypeId() + "zbtype:" + zbtype);
            }
        });
    }


    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String requestTag = rpt.getRequestTag();
        String resultValue = rpt.getResponseValue();

        // Any tag other than PARENT falls to the child branch.
        if (PARENT.equals(requestTag)) {
            mParentCourse = ParseUtils.parseJson(resultValue, new TypeToken<List<CourseCategory>>() {
            }.getType());
            mLeftAdapter.addData(mParentCourse);

            // Chaining the first parent's child request here fills the right grid on open without
            // a tap.
            if (!CollectionUtil.isEmpty(mParentCourse)) {
                CourseCategory courseCategory = mParentCourse.get(0);
                String parentId = courseCategory.getCourseTypeId();
                request(parentId, CHILD);
            }
        } else {
            // Clears the grid only when a previous child list exists; if the new reply parses to
            // an empty list, the grid then stays empty rather than keeping the old children.
            if (!CollectionUtil.isEmpty(mChildCourse)) {
                mRightAdapter.clearData();
            }
            mChildCourse = ParseUtils.parseJson(resultValue, new TypeToken<List<CourseCategory>>() {
            }.getType());
            if (!CollectionUtil.isEmpty(mChildCourse)) {
                mRightAdapter.addData(mChildCourse);
            }
        }
    }
}
