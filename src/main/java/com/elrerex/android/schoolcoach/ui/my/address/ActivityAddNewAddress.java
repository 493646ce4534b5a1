/*
 * Adds a new shipping address, or edits the one passed in the intent under "ADDRESS". Regions are
 * chosen in three steps. Tapping the area row loads the top-level regions with pid "0", and each
 * pick loads the children of the chosen region. The requests are tagged "parent", "child" and
 * "childchild" so requestDone can tell the replies apart. Each pick is stored in
 * Country/Province/City and copied into CountryData/ProvinceData/CityData, which the add and edit
 * requests send. Saving reads the fields, validates them, then posts either an add request or an
 * alter request.
 */
package com.elrerex.android.schoolcoach.ui.my.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.AddressData;
import com.elrerex.android.schoolcoach.model.AddressItem;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityAddNewAddress extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.add_name)
    EditText addName;
    @BindView(R.id.add_phonenum)
    EditText addPhonenum;
    @BindView(R.id.add_area)
    TextView addArea;
    @BindView(R.id.add_detail)
    EditText addDetail;
    @BindView(R.id.add_btnsave)
    TextView addBtnsave;
    @BindView(R.id.add_layoutarea)
    RelativeLayout addLayoutarea;
    @BindView(R.id.addarea_arrow)
    ImageView addareaArrow;
    @BindView(R.id.check_box)
    Button checkBox;
    /**
     * One DataManager, with this activity as listener, serves every request on this screen.
     */
    private DataManager mDataManager;
    /**
     * Replaced on each request. Replies are matched by their tag, not through this field.
     */
    private DataRepeater mDataRepeater;
    private String name;
    private String phoneNum;
    private String area;
    private String detail;
    private UserInfo mUserInfo;
    /**
     * Option lists for the three picker levels, replaced on each reply. The pick callbacks index
     * into them by the selected position.
     */
    private ArrayList<AddressData> parentList = new ArrayList<>();
    private ArrayList<AddressData> childList = new ArrayList<>();
    private ArrayList<AddressData> childchildList = new ArrayList<>();
    /**
     * The region last picked at each level, used to build the area label.
     */
    private AddressData Country;
    private AddressData Province;
    private AddressData City;
    /**
     * The selection the save requests send. Picking a higher level clears the lower ones, so a new
     * country is never sent with an old province or city.
     */
    private AddressData CountryData;
    private AddressData CityData;
    private AddressData ProvinceData;
    private OptionsPickerView pickerView;
    private OptionsPickerView pickerView2;
    private OptionsPickerView pickerView3;
    /**
     * 1 marks the address as the default and 0 does not; it is sent as a string.
     */
    private int isDefault = 0;
    /**
     * Current checked state of the default checkbox, flipped on each tap.
     */
    private boolean Is_CLICK = false;
    /**
     * True in edit mode, when the intent carried an address.
     */
    private Boolean is_item = false;
    /**
     * Region names and ids of the address being edited. alterAddress sends these stored values
     * unless a country was picked on this screen.
     */
    private String countries, countriesId, province, provinceId, city, cityId, addId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_newaddress, true);
        ButterKnife.bind(this);
        mDataManager = new DataManager(this, this, getTAG());
        initView();
    }

    @Override
    protected void initView() {
        setLeftBack();
        // The cached user supplies userId for both the add and the alter request.
        mUserInfo = CacheHelper.getUserInfo();
        initIntentData();
    }

    /**
     * In edit mode, fills the form and the stored region names and ids from the AddressItem; in
     * add mode it only sets the title.
     */
    private void initIntentData() {
        AddressItem item = (AddressItem) getIntent().getSerializableExtra("ADDRESS");
        is_item = item != null;
        if (is_item) {
            setTitleText("修改收货地址");
            addId = item.getAddId();
            String userName = item.getUserName();
            String phone = item.getPhone();
            //国家名字**市的名字
            countries = item.getCountries();
            countriesId = item.getCountriesId();
            //省名字
            province = item.getProvince();
            provinceId = item.getProvinceId();
            //市名字
            city = item.getCity();
            cityId = item.getCityId();
            isDefault = item.getIsDefault();
            // Syncs the toggle flag with the stored default, so the first tap on an
            // already-default address unchecks it.
            Is_CLICK = isDefault == 1;
            //详细地址
            String address = item.getAddress();
            addName.setText(userName);
            addPhonenum.setText(phone);
            //省市县
            addArea.setText(countries + province + city);
            addDetail.setText(address);
            if (isDefault == 1) {
                checkBox.setBackgroundResource(R.drawable.img_address_defaultcheckon);
            } else {
                //未选中
                checkBox.setBackgroundResource(R.drawable.img_address_defaultcheck);
            }
        } else {
            setTitleText("添加收货地址");
        }
    }

    /**
     * Snapshots the trimmed inputs. It runs on every save tap, so validation and the request use
     * the current text rather than what was there when the screen opened.
     */
    @Override
    protected void initData() {
        name = addName.getText().toString().trim();
        phoneNum = addPhonenum.getText().toString().trim();
        area = addArea.getText().toString().trim();
        detail = addDetail.getText().toString().trim();
    }

    @Override
    protected void initOper() {

    }

    @OnClick({R.id.add_area, R.id.add_btnsave, R.id.add_layoutarea, R.id.check_box})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.add_area:
            case R.id.add_layoutarea:
                // Either tap restarts the region cascade at the top level, with pid "0".
                request("0", "parent");
                break;
            case R.id.check_box:
                // Toggles the default flag and the checkbox image.
                upCheckBoxUi();
                break;
            case R.id.add_btnsave:
                initData();
                // Validates first; a request goes out only if every field is filled.
                checkInput();
                break;
            default:
                break;
        }
    }

    /**
     * 更新checkbox UI
     */
    private void upCheckBoxUi() {
        // An unchecked box becomes checked with isDefault 1, and a checked box becomes unchecked
        // with 0. The flag flips last, so the next tap reverses this.
        if (!Is_CLICK) {
            SchoolCoachHelper.toast("选中");
            isDefault = 1;
            checkBox.setBackgroundResource(R.drawable.img_address_defaultcheckon);
        } else {
            //未选中
            SchoolCoachHelper.toast("未选中");
            checkBox.setBackgroundResource(R.drawable.img_address_defaultcheck);
            isDefault = 0;
        }
        Is_CLICK = !Is_CLICK;
    }

    /**
     * 保存收货地址
     */
    private void saveAddress() {
        // The country is always read from CountryData. Province and city, with their ids, go as ""
        // when not picked, for example when the chosen country returned no provinces.
        showProgress();
        mDataRepeater = new DataRepeater(Config.ADD_ADDRESS);
        mDataRepeater.setRequestTag(Config.ADD_ADDRESS);
        mDataRepeater.setRequestUrl(Config.ADD_ADDRESS);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        params.put("userName", name);
        params.put("countries", CountryData.getRegionName());
        params.put("province", ProvinceData == null ? "" : ProvinceData.getRegionName());
        params.put("city", CityData == null ? "" : CityData.getRegionName());
        params.put("coun_id", CountryData.getRegionId());
        params.put("pro_id", ProvinceData == null ? "" : ProvinceData.getRegionId());
        params.put("city_id", CityData == null ? "" : CityData.getRegionId());
        params.put("phone", phoneNum);
        params.put("address", detail);
        params.put("isDefault", isDefault + "");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Checks name, phone, area and detail in that order, and only the first empty one is reported.
     * area is the label text, so in edit mode it is already filled from the intent.
     */
    private void checkInput() {
        if (StringUtil.isEmpty(name)) {
            SchoolCoachHelper.toast("请输入收件人姓名");
        } else if (StringUtil.isEmpty(phoneNum)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(area)) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        } else if (StringUtil.isEmpty(detail)) {
            Toast.makeText(this, "请输入详细的收货的地址", Toast.LENGTH_SHORT).show();
        } else {
            if (is_item) {
                //修改地址
                alterAddress();
            } else {
                //添加新的地址
                saveAddress();
            }
        }
    }

    /**
     * 修改地址
     */
    private void alterAddress() {
        // If no country was picked on this screen, all six region values come from the stored
        // address. Once a country is picked, all six come from the picker. For example, picking
        // only a new country sends "" for province and city, not the old ones.
        showProgress();
        mDataRepeater = new DataRepeater(Config.ALTER_ADDRESS);
        mDataRepeater.setRequestTag(Config.ALTER_ADDRESS);
        mDataRepeater.setRequestUrl(Config.ALTER_ADDRESS);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        params.put("userName", name);
        params.put("countries", CountryData == null ? countries : CountryData.getRegionName());
        params.put("province", CountryData == null ? province : ProvinceData == null ? "" : ProvinceData.getRegionName());
        params.put("city", CountryData == null ? city : CityData == null ? "" : CityData.getRegionName());
        params.put("coun_id", CountryData == null ? countriesId : CountryData.getRegionId());
        params.put("pro_id", CountryData == null ? provinceId : ProvinceData == null ? "" : ProvinceData.getRegionId());
        params.put("city_id", CountryData == null ? cityId : CityData == null ? "" : CityData.getRegionId());
        params.put("phone", phoneNum);
        params.put("address", detail);
        params.put("isDefault", isDefault + "");
        // addId tells the server which stored address to change.
        params.put("addId", addId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Asks for the child regions of pid. The tag argument, not the URL, becomes the request tag,
     * and requestDone uses it to decide which picker level the reply fills.
     */
    private void request(String pid, String tag) {
        showProgress();
        mDataRepeater = new DataRepeater(Config.GETADDRESSDATA);
        mDataRepeater.setRequestTag(tag);
        mDataRepeater.setRequestUrl(Config.GETADDRESSDATA);
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Read before branching; every branch below compares these two values.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        hideProgress();
        // Region replies open a picker only when the status is 1 and the parsed list is non-empty.
        // Otherwise a toast is shown and the cascade stops at that level.
        if ("parent".equals(tag)) {
            if (code == 1) {
                parentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(parentList)) {
                    hideProgress();

                    // A new picker is built for each reply, starting at the first option.
                    pickerView = new OptionsPickerView(this);
                    pickerView.setPicker(parentList);
                    pickerView.setSelectOptions(0);
                    pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            // Picking a country shows only its name, clears any earlier province
                            // and city, and loads the country's provinces.
                            Country = parentList.get(options1);
                            LogWrapper.e(getTAG(), "获取到的城市：" + Country.getRegionName());
                            addArea.setText(Country.getRegionName());
                            CountryData = Country;
                            ProvinceData = null;
                            CityData = null;
                            request(Country.getRegionId(), "child");
                        }
                    });
                    pickerView.show();
                } else {
                    SchoolCoachHelper.toast("获取国家为空");
                }
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if ("child".equals(tag)) {
            hideProgress();
            if (code == 1) {
                childList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(childList)) {
                    hideProgress();

                    pickerView2 = new OptionsPickerView(this);
                    pickerView2.setPicker(childList);
                    pickerView2.setSelectOptions(0);
                    pickerView2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            Province = childList.get(options1);
                            // The label shows country and province separated by a space. The city
                            // is cleared and the province's cities are then loaded.
                            addArea.setText(Country.getRegionName() + " " + Province.getRegionName());
                            ProvinceData = Province;
                            CityData = null;
                            request(Province.getRegionId(), "childchild");
                        }
                    });
                    pickerView2.show();
                } else {
                    SchoolCoachHelper.toast("没有省级");
                }
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if ("childchild".equals(tag)) {
            hideProgress();
            if (code == 1) {
                childchildList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<ArrayList<AddressData>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(childchildList)) {
                    hideProgress();

                    pickerView3 = new OptionsPickerView(this);
                    pickerView3.setPicker(childchildList);
                    pickerView3.setSelectOptions(0);
                    pickerView3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            hideProgress();
                            City = childchildList.get(options1);
                            // Only a city pick sets all three Data fields together. Here the label
                            // joins the three names with no spaces.
                            addArea.setText(Country.getRegionName() + Province.getRegionName() + City.getRegionName());
                            CountryData = Country;
                            ProvinceData = Province;
                            CityData = City;
                        }
                    });
                    pickerView3.show();
                } else {
                    SchoolCoachHelper.toast("没有下级城市");
                    // With no cities, ProvinceData keeps the earlier pick and CityData stays null,
                    // so a save sends an empty city.
                    addArea.setText(Country.getRegionName() + Province.getRegionName());
                }
            } else {
                SchoolCoachHelper.toast(msg);
            }

        } else if (Config.ADD_ADDRESS.equals(tag)) {
            if (code == 1) {
                SchoolCoachHelper.toast("收货地址保存成功");
                finish();
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (Config.ALTER_ADDRESS.equals(tag)) {
            if (code == 1) {
                Toast.makeText(this, "地址修改成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
