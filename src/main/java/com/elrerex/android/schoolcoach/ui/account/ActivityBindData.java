/*
 * Collects a name, an email and an optional country, province and city for a registration in
 * progress, then passes the RegisterInfo on to ActivityRegisterExam. The RegisterInfo arrives as
 * an intent extra, and the phone row shows its country code and number. Tapping the address row
 * fetches top-level regions with pid "0". Each pick in a picker requests the next level by the
 * chosen region's id, and the tags "parent", "child" and "childchild" steer requestDone through
 * the three levels. The *Data fields hold what is committed to the RegisterInfo when next is
 * pressed.
 */
package com.elrerex.android.schoolcoach.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.AddressData;
import com.elrerex.android.schoolcoach.model.RegisterInfo;
import com.elrerex.android.schoolcoach.ui.CacheActivityHelper;
import com.elrerex.android.schoolcoach.ui.account.exam.ActivityRegisterExam;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityBindData extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.bind_useremail)EditText mBindUseremailEdit;
    @BindView(R.id.bind_username)EditText mUsernameEdit;
    @BindView(R.id.bind_btnnext)TextView mBtnnext;
    /**
     * Registration being built up; it comes from the starting intent and is filled here before
     * being passed on.
     */
    private RegisterInfo mRegisterInfo;
    @BindView(R.id.bind_userphone)TextView bindUserphone;
    @BindView(R.id.bind_useraddress)TextView bindUseraddress;


    /**
     * One picker per address level, created anew for each successful response.
     */
    private OptionsPickerView pickerView,pickerView2,pickerView3;

    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * Region lists for the three levels, each replaced by its parsed response; the pick callbacks
     * index into them.
     */
    private ArrayList<AddressData> parentList = new ArrayList<>();
    private ArrayList<AddressData> childList = new ArrayList<>();
    private ArrayList<AddressData> childchildList = new ArrayList<>();

    /**
     * Latest pick at each level, used to build the address label.
     */
    private AddressData
            Country,
            Province,
            City;
    /**
     * Committed address copied into mRegisterInfo on next, where null becomes an empty string.
     * Picking a higher level clears the lower ones, so a city from an earlier country is never
     * kept.
     */
    private AddressData
            CountryData,
            ProvinceData,
            CityData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_userdata,true);
        // Binding must come before initView and initData, which read the bound views.
        ButterKnife.bind(this);
        // Guards against adding the same instance twice to CacheActivityHelper's list.
        if (!CacheActivityHelper.activityList.contains(this)){
            CacheActivityHelper.addActivity(this);
        }
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("绑定用户信息");
        setLeftBack();
        // Null when the starting intent lacks this extra; initData checks for that before showing
        // the phone.
        mRegisterInfo = (RegisterInfo) getIntent().getSerializableExtra(ActivityRegisterExam.KEYREGISTERINFO);
        mDataManager = new DataManager(this,this, getTAG());
    }

    @Override
    protected void initData() {
        if (mRegisterInfo!=null){
            bindUserphone.setText(mRegisterInfo.getCounttries_code()+mRegisterInfo.getPhone());
        }
    }

    /**
     * Every level uses the same address URL; only pid and the tag differ, and the tag tells
     * requestDone which level came back. The progress indicator shown here stays until requestDone
     * hides it.
     */
    private void request(String pid,String tag){
        showProgress();

        mDataRepeater = new DataRepeater(Config.GETADDRESSDATA);
        mDataRepeater.setRequestTag(tag);
        mDataRepeater.setRequestUrl(Config.GETADDRESSDATA);
        Map<String,String> params = new HashMap<>();
        params.put("pid",pid);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {

    }

    @OnClick(R.id.bind_btnnext)
    public void onViewClicked() {
        String userName = mUsernameEdit.getText().toString();
        String email = mBindUseremailEdit.getText().toString();
        // Checks run name first, then email emptiness and format, so only the first problem is
        // reported; the address is optional.
        if (CollectionUtil.isEmpty(userName)){
            SchoolCoachHelper.toast("请输入正确的姓名");
        }else if (CollectionUtil.isEmpty(email) || !SchoolCoachHelper.isEmail(email)){
            SchoolCoachHelper.toast("请输入正确的邮箱");
        }else {
            // Relies on mRegisterInfo from the intent. Unchosen levels are stored as empty
            // strings: a country pick alone leaves province and city as "".
            mRegisterInfo.setRealname(userName);
            mRegisterInfo.setEmail(email);
            mRegisterInfo.setCountries(CountryData!=null?CountryData.getRegionName():"");
            mRegisterInfo.setCountry_id(CountryData!=null?CountryData.getRegionId():"");
            mRegisterInfo.setProvince(ProvinceData!=null?ProvinceData.getRegionName():"");
            mRegisterInfo.setProvince_id(ProvinceData!=null?ProvinceData.getRegionId():"");
            mRegisterInfo.setCity(CityData!=null?CityData.getRegionName():"");
            mRegisterInfo.setCity_id(CityData!=null?CityData.getRegionId():"");

            Intent intent = new Intent(this, ActivityRegisterExam.class);
            intent.putExtra(ActivityRegisterExam.KEYREGISTERINFO,mRegisterInfo);
            startActivity(intent);
        }
    }
    @OnClick(R.id.bind_useraddress)
    public void onAddressClicked(){
        // Always restarts from the top level with pid "0"; the committed values stay until a new
        // country is picked.
        request("0","parent");
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Each tagged branch hides the progress first; a status other than 1 shows the server's
        // message.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if ("parent".equals(tag)){
            hideProgress();
            if (code == 1){
                parentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>(){}.getType());
                // An empty country list ends the chain here.
                if (CollectionUtil.isEmpty(parentList)){
                    SchoolCoachHelper.toast("获取国家为空");
                }else {
                    hideProgress();
                    pickerView = new OptionsPickerView<>(this);
                    pickerView.setPicker(parentList);
                    pickerView.setSelectOptions(0);
                    // Picking country n (options1) commits it, clears province and city, and
                    // requests its children by region id; option 2, for example, sends
                    // parentList.get(2)'s id under tag "child".
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            //返回的分别是三个级别的选中位置
                            Country = parentList.get(options1);
                            String city = Country.getRegionName();
                            LogWrapper.e(getTAG(),"获取到的城市："+city);
                            bindUseraddress.setText(city);

                            //赋值
                            CountryData = Country;
                            ProvinceData = null;
                            CityData = null;
                            request(Country.getRegionId(),"child");
                        }
                    });
                    pickerView.show();
                }

            }else {
                SchoolCoachHelper.toast(msg);
            }
        }else if ("child".equals(tag)){
            hideProgress();
            if (code == 1){
                childList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>(){}.getType());
                // No provinces: the country stays committed and the chain ends.
                if (CollectionUtil.isEmpty(childList)){
                    SchoolCoachHelper.toast("没有省级");
                }else {
                    hideProgress();
                    pickerView2= new OptionsPickerView<>(this);
                    pickerView2.setPicker(childList);
                    pickerView2.setSelectOptions(0);
                    // A province pick commits it under the current Country, clears the city and
                    // requests that province's cities.
                    pickerView2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            //返回的分别是三个级别的选中位置
                            Province = childList.get(options1);
                            String province = Province.getRegionName();
                            bindUseraddress.setText(Country.getRegionName()+" "+province);
                            //赋值
                            ProvinceData = Province;
                            CityData = null;

                            request(Province.getRegionId(),"childchild");
                        }
                    });
                    pickerView2.show();
                }
            }else {
                SchoolCoachHelper.toast(msg);
            }
        }else if ("childchild".equals(tag)){
            hideProgress();
            if (code == 1){
                childchildList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>(){}.getType());
                // No cities: the label joins the country and province names without a space, and
                // both stay committed from the earlier picks.
                if (CollectionUtil.isEmpty(childchildList)){
                    SchoolCoachHelper.toast("没有下级城市");
                    bindUseraddress.setText(Country.getRegionName()+Province.getRegionName());
                }else {
                    hideProgress();

                    pickerView3= new OptionsPickerView<>(this);
                    pickerView3.setPicker(childchildList);
                    pickerView3.setSelectOptions(0);
                    // A city pick commits all three levels together.
                    pickerView3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            //返回的分别是三个级别的选中位置
                            City = childchildList.get(options1);
                            bindUseraddress.setText(Country.getRegionName()+Province.getRegionName()+City.getRegionName());

                            //赋值
                            CountryData = Country;
                            ProvinceData = Province;
                            CityData = City;

                        }
                    });
                    pickerView3.show();
                }
            }else {
                SchoolCoachHelper.toast(msg);
            }
        }

    }



}
