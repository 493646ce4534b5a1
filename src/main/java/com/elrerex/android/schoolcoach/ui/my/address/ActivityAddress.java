/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list, ten per page, and lets
 * the user add, edit or delete them. List and delete requests both go through one DataManager, and
 * requestDone tells the replies apart by request tag. mPageIndex is the shared paging state.
 * Refresh, resume and a successful delete set it back to 1 and clear the adapter. Load-more raises
 * it, and a failed load-more lowers it again. Delete is a two-step flow: onDelete keeps the chosen
 * id in mAddressId and opens a dialog, and the confirm callback then sends the request.
 */
package com.elrerex.android.schoolcoach.ui.my.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Use：我的地址管理
 */

public class ActivityAddress extends BaseActivity implements AdapterAddress.OnAddressListener, DialogUtils.OnDialogClickListener,DataManager.ResponseListener{
    @BindView(R.id.addresslist)
    ListView mAddressList;
    @BindView(R.id.address_refresh)
    TwinklingRefreshLayout addressRefresh;
    @BindView(R.id.address_addbtn)
    TextView addressAddbtn;
    /**
     * Holds the page most recently parsed in requestDone, which is the only place that reads it.
     */
    private List<AddressItem> temList;
    private AdapterAddress mAdapter;
    /**
     * One-based page number sent as pageNum in the next list request.
     */
    private int mPageIndex=1;
    private UserInfo mUserInfo;
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    /**
     * Set by onDelete and read by onConfirmClick, so only one pending delete exists at a time; a
     * second onDelete before confirming replaces the id.
     */
    private String mAddressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address,true);
        ButterKnife.bind(this);
        // This activity is the listener, so every reply, list or delete, arrives in requestDone.
        // It must exist before onResume sends the first list request.
        mDataManager = new DataManager(this,this,getTAG());
        initView();
    }

    @Override
    protected void initView() {
        mAdapter = new AdapterAddress(this,this);
        setTitleText("收货地址管理");
        setLeftBack();
        // No request is sent here; the first page is loaded by onResume, which runs after
        // onCreate.
        initData();
    }

    @Override
    protected void initData() {
        mAddressList.setAdapter(mAdapter);
        initOper();
    }

    /**
     * Reads the user from the cache on each call. It uses Config.ADDRESS_LIST as both tag and URL
     * so requestDone can route the reply, with page size fixed at 10.
     */
    private void requestAddressList(){
        mUserInfo = CacheHelper.getUserInfo();
        mDataRepeater = new DataRepeater(Config.ADDRESS_LIST);
        mDataRepeater.setRequestTag(Config.ADDRESS_LIST);
        mDataRepeater.setRequestUrl(Config.ADDRESS_LIST);
        Map<String,String> params = new HashMap<String,String>();
        params.put("userId",mUserInfo.getUserId());
        params.put("pageNum",String.valueOf(mPageIndex));
        params.put("pageSize","10");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {
        addressRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay, the list resets and requests again; finishRefreshing stops
                // the spinner as soon as the request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageIndex = 1;
                        // Clearing first makes the reply for page 1 replace the rows instead of
                        // being appended to them.
                        mAdapter.clearData();
                        requestAddressList();
                        addressRefresh.finishRefreshing();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised before sending; requestDone lowers it again if the reply fails,
                        // so the next load-more asks for the same page.
                        mPageIndex ++;
                        requestAddressList();
                        addressRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });


    }

    @Override
    public void onEdit(AddressItem item) {
        AddressItem item1 = item;
        Intent intent = new Intent(this,ActivityAddNewAddress.class);
        // putExtra only accepts the item if AddressItem is Serializable or Parcelable; the edit
        // screen receives it under the key "ADDRESS".
        intent.putExtra("ADDRESS",item1);
        startActivity(intent);
    }

    @Override
    public void onDelete(String addressid) {
        mAddressId = addressid;
        // The dialog reports the user's choice back through onCancleClick or onConfirmClick on
        // this activity.
        DialogUtils.showDialog(this, "提示", "您确认要删除此收货地址？", "取消", "删除", this);
    }

    @OnClick({R.id.address_addbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_addbtn:
                startActivity(new Intent(this, ActivityAddNewAddress.class));
                break;
        }
    }

    @Override
    public void onCancleClick() {
        // Nothing to undo: mAddressId stays set but is read only after a confirm, and the next
        // onDelete overwrites it.
        return;
    }

    @Override
    public void onConfirmClick() {
        // The delete request carries only the address id as addId and is tagged DEL_ADDRESS for
        // routing in requestDone.
        mDataRepeater = new DataRepeater(Config.DEL_ADDRESS);
        mDataRepeater.setRequestTag(Config.DEL_ADDRESS);
        mDataRepeater.setRequestUrl(Config.DEL_ADDRESS);
        Map<String,String> params = new HashMap<String,String>();
        params.put("addId",mAddressId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Status 1 means success for both the list and the delete request.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if(Config.ADDRESS_LIST.equals(tag)){

            if(code==1){

            temList  = ParseUtils.parseJson(
                    rpt.getResponseValue(),
                    new TypeToken<List<AddressItem>>(){
                    }.getType()
            );

                // addData ignores null or empty lists, so an empty page leaves the rows on screen
                // unchanged.
                mAdapter.addData(temList);}
            else if(mPageIndex > 1){
                // A failed load-more gives back the page number so the same page is asked again.
                mPageIndex --;
            }
        }if(Config.DEL_ADDRESS.equals(tag)){
            if(code==1){
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
                // Paging restarts from page 1 after a delete, so the removed row disappears and
                // later pages stay in step.
                mPageIndex = 1;
                mAdapter.clearData();
                requestAddressList();
            }else{
                Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Runs on first show and each time the screen returns, for example after ActivityAddNewAddress
     * closes, so added or edited addresses appear.
     */
    protected void onResume() {
        super.onResume();
        mPageIndex = 1;
        mAdapter.clearData();
        requestAddressList();
    }
}
