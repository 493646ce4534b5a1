/*
 * Shows a ranked list of ContributionModel entries for the room id passed in the intent, with two
 * tabs that load Config.GETGIFTDAYLIST and Config.GETGIFTTOTALLIST. Each request goes through a
 * DataManager tagged with this screen. requestDone parses the returned data into items and
 * installs a new list adapter. mCurrentRepeater ties each reply to the request that is still
 * wanted.
 */
package com.elrerex.android.schoolcoach.live;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.ContributionModel;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityContributionList extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.coutribution_left)
    RadioButton coutributionLefte;
    @BindView(R.id.coutribution_right)
    RadioButton coutributionRight;
    @BindView(R.id.coutribution_rg)
    RadioGroup coutributionRg;
    @BindView(R.id.coutribution_lv)
    ListView coutributionLv;

    private DataManager mDataManager;
    private String mRoomId ="";
    private List<ContributionModel> mTemList;
    private AdapterContributionList mAdapter;
    private DataRepeater mCurrentRepeater;
    public static final String KEYROOMID = "RoomId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contributionlist,true);
        // Binding must come before initOper, which sets a listener on coutributionRg.
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("贡献榜");
        setLeftBack();
        mDataManager = new DataManager(this,this,getTAG());
        // Read after mDataManager is built and before initData, whose request sends it as
        // imRoomId; if the extra is missing it is null.
        mRoomId = getIntent().getStringExtra(KEYROOMID);

    }

    @Override
    protected void initData() {
        // Loads the first tab's list when the screen opens, since no tab change event fires then.
        request(Config.GETGIFTDAYLIST);

    }

    private void request(String requestUrl) {
        showProgress();
        DataRepeater mRepeater = new DataRepeater(requestUrl);
        mRepeater.setRequestUrl(requestUrl);
        mRepeater.setRequestTag(requestUrl);
        Map<String, String> params = new HashMap<>();
        params.put("imRoomId",mRoomId);
        mRepeater.setRequestParameter(params);
        // Recorded before sending, because with no network DataManager calls requestDone inside
        // sendRequest, and the identity check there must already match.
        mCurrentRepeater = mRepeater;
        mDataManager.sendRequest(mRepeater);
    }

    @Override
    protected void initOper() {

        coutributionRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Switching tabs sends a new request without cancelling the earlier one; only the
                // response to the latest request fills the list.
                switch (checkedId){
                    case R.id.coutribution_left:
                        request(Config.GETGIFTDAYLIST);
                        break;
                    case R.id.coutribution_right:
                        request(Config.GETGIFTTOTALLIST);
                        break;
                }
            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Replies to superseded requests are dropped without hiding the progress, which stays up
        // for the newer request.
        if (rpt != mCurrentRepeater) {
            return;
        }
        hideProgress();

        // On failure the progress is hidden, but the list keeps its previous adapter.
        if (rpt.getStatusInfo().getStatus() == 1) {
            mTemList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<ContributionModel>>() {
            }.getType());
            mAdapter = new AdapterContributionList(this,mTemList);
            coutributionLv.setAdapter(mAdapter);

        }
    }
}
