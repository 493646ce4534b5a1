/*
 * Loads the current user's invite picture URLs from GETINVITEIMGLIST and shows them in a ViewPager
 * through RequestFriendsAdapter. onCreate runs initView, initData and initOper in that order, so
 * the pager is found before the request goes out and exists when requestDone sets its adapter.
 */
package com.elrerex.android.schoolcoach.ui.my.friend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RequestFriendsAdapter;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友: the user's invite pictures (URLs from the server) in a pager; a long press on a
 * picture offers to save it.
 */
public class ActivityRequestFriend extends BaseActivity implements DataManager.ResponseListener,
        RequestFriendsAdapter.OnImgClickListener {

    private ViewPager mViewPager;
    private DataManager mDataManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requestfriend, true);
        // Must run before initData: requestDone needs mViewPager.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("邀请好友");
        setLeftBack();
        mViewPager = (ViewPager) findViewById(R.id.requestfriend_viewpager);
    }

    @Override
    protected void initData() {
        // The activity is both context and response listener, so the reply arrives in requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        // The progress shown here is hidden at the top of requestDone for any reply.
        showProgress();
        DataRepeater repeater = new DataRepeater(Config.GETINVITEIMGLIST);
        repeater.setRequestTag(Config.GETINVITEIMGLIST);
        repeater.setRequestUrl(Config.GETINVITEIMGLIST);
        Map<String, String> params = new HashMap<>();
        // The user id comes from the cached user info, so a logged-in user is expected here.
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        repeater.setRequestParameter(params);
        mDataManager.sendRequest(repeater);
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Hidden before the tag and status checks, so a failed or unrelated reply also clears the
        // progress.
        hideProgress();
        if (Config.GETINVITEIMGLIST.equals(rpt.getRequestTag()) && rpt.getStatusInfo().getStatus() == 1) {
            ArrayList<String> urls = ParseUtils.parseJson(rpt.getResponseValue(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            // On failure or an empty list no adapter is set and the pager stays empty, with no
            // message shown.
            if (!CollectionUtil.isEmpty(urls)) {
                // A non-null listener turns on the adapter's save dialog.
                mViewPager.setAdapter(new RequestFriendsAdapter(urls, this, this));
            }
        }
    }

    @Override
    public void onImgClick() {

    }
}
