/*
 * Two-level product category browser. In onActivityCreated it creates the DataManager, builds both
 * adapters and requests the top-level categories with the PARENT tag. When that response arrives,
 * the left list is filled and the children of the first category are requested with the CHILD tag.
 * A left click moves the highlight and requests that category's children. A right click opens
 * GoodsListActivity for the tapped child. requestDone uses the request tag to send each response
 * to the left list or the right grid.
 */
package com.elrerex.android.schoolcoach.ui.mall.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.ProductCategory;
import com.elrerex.android.schoolcoach.ui.mall.GoodsListActivity;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCategory extends StackFragment implements DataManager.ResponseListener {

    @BindView(R.id.category_left)
    ListView categoryLeft;
    @BindView(R.id.category_right)
    GridView categoryRight;
    /**
     * Set in onCreateView and released in onDestroyView, so view fields are valid only between
     * those two calls.
     */
    Unbinder unbinder;
    private AdapterLeft mLeftAdapter;
    private AdapterRight mRightAdapter;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * These lists mirror what the adapters show, so a click position indexes straight into them to
     * find the category id; each is replaced by the parsed response.
     */
    private List<ProductCategory> mParentCategory = new ArrayList<>();
    private List<ProductCategory> mChildCategory = new ArrayList<>();

    /**
     * Request tags that requestDone compares with equals to tell top-level responses from child
     * responses.
     */
    private String PARENT = "parent";
    private String CHILD = "child";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set only while mContentView is null, so a recreated view reuses the
        // content built the first time.
        if (mContentView == null) {
            setContentView(R.layout.fragment_category, true);
        }
        // Fields are bound to the view supplied by the base class; they must be bound before
        // onActivityCreated runs init, which uses both lists.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLeftBack();
        setTitleText("分类");
        // Created before init, because init's first request goes through mDataManager.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        init();
    }

    private void init() {
        mLeftAdapter = new AdapterLeft(getActivity());
        mRightAdapter = new AdapterRight(getActivity());
        categoryLeft.setAdapter(mLeftAdapter);
        categoryRight.setAdapter(mRightAdapter);
        initListener();
        // The root request passes parentId "-1" and the PARENT tag, so its response fills the left
        // column.
        request("-1", PARENT);
    }

    private void initListener() {
        categoryLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves before the request is sent, so it changes even if the child
                // request later fails.
                mLeftAdapter.setCheckPosition(position);
                if (!CollectionUtil.isEmpty(mParentCategory)) {
                    // The position indexes mParentCategory because the left adapter was filled
                    // from that same list.
                    ProductCategory mProductCategory = mParentCategory.get(position);
                    String parentId = mProductCategory.getCatId();
                    FragmentCategory.this.request(parentId, CHILD);
                }
            }
        });
        categoryRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!CollectionUtil.isEmpty(mChildCategory)) {
                    ProductCategory mProductCategory = mChildCategory.get(position);
                    String parentId = mProductCategory.getCatId();
                    Intent intent = new Intent(getContext(), GoodsListActivity.class);
                    intent.putExtra("CATID", parentId);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Shows the progress indicator, builds a GETPRODUCTCATEGORY request carrying parentId, and
     * tags it so requestDone can route the response. A PARENT load therefore shows progress twice,
     * once for itself and once for the CHILD request it triggers.
     */
    private void request(String parentId, String TAG) {
        showProgress();
        DataRepeater mRepeater = new DataRepeater(Config.GETPRODUCTCATEGORY);
        mRepeater.setRequestUrl(Config.GETPRODUCTCATEGORY);
        mRepeater.setRequestTag(TAG);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("parentId", parentId);
        mRepeater.setRequestParameter(mMap);
        mDataManager.sendRequest(mRepeater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        String result = rpt.getResponseValue();
        int code = rpt.getStatusInfo().getStatus();
        // Progress is hidden for every response, whatever its tag or status.
        hideProgress();
        if (PARENT.equals(tag)) {
            if (code == 1) {
                // The parsed list replaces the field, and the left adapter appends it without
                // clearing first.
                mParentCategory = ParseUtils.parseJson(result, new TypeToken<List<ProductCategory>>() {
                }.getType());
                mLeftAdapter.addData(mParentCategory);
                // Loading the first category's children at once fills the grid so it matches row
                // 0, which AdapterLeft highlights by default.
                if (!CollectionUtil.isEmpty(mParentCategory)) {
                    ProductCategory mProductCategory = mParentCategory.get(0);
                    String parentId = mProductCategory.getCatId();
                    request(parentId, CHILD);
                }

            }
        } else if (CHILD.equals(tag)) {
            if (code == 1) {
                // The grid is cleared only when a previous child list exists; on the first child
                // load there is nothing to clear.
                if (!CollectionUtil.isEmpty(mChildCategory)) {
                    mRightAdapter.clearData();
                }
                mChildCategory = ParseUtils.parseJson(result, new TypeToken<List<ProductCategory>>() {
                }.getType());
                // For example, clicking left row 2 sends that category's id; its response clears
                // the old children and shows the new ones here.
                mRightAdapter.addData(mChildCategory);
            }
        }
    }
}
