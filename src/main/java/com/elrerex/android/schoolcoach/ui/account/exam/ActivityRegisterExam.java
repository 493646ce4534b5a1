/*
 * Runs the exam step of registration. It reads the RegisterInfo passed in the intent, requests the
 * exam topics through DataManager, and lists them in AdapterExam, where the user ticks options.
 * Tapping the finish button sends a register request that combines the stored registration fields
 * with the answers collected from the adapter as a JSON array. Both replies come back through
 * requestDone, which tells them apart by request tag: the exam reply fills the adapter, and the
 * register reply shows the server message and may finish the cached activities.
 */
package com.elrerex.android.schoolcoach.ui.account.exam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.model.RegistBean;
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.model.RegisterInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.CacheActivityHelper;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRegisterExam extends BaseActivity implements DataManager.ResponseListener {
    /**
     * Intent extra key under which the caller puts the serializable RegisterInfo; initView reads
     * it with getSerializableExtra.
     */
    public static String KEYREGISTERINFO = "RegisterInfo";
    @BindView(R.id.exam_btnfinish)
    TextView mBtnfinish;
    @BindView(R.id.exam_list)
    ListView mListView;
    private DataManager mDataManager;
    private RegisterInfo mRegisterInfo;
    /**
     * Reused for each request: register replaces the exam repeater, and requestDone gets the
     * repeater back so its tag identifies which reply arrived.
     */
    private DataRepeater mDataRepeater;
    private AdapterExam mAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registerexam,true);
        ButterKnife.bind(this);

        // Adds this screen to CacheActivityHelper's list once, so it is among the activities that
        // CacheActivityHelper.finishActivity handles after a successful registration.
        if (!CacheActivityHelper.activityList.contains(this)){
            CacheActivityHelper.addActivity(this);
        }

        // Order matters: initView creates mDataManager and mAdapter, which requestExam in initData
        // and the later callbacks use.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("注册考题");
        setLeftBack();
        // Expected to be set by the caller; register and registerAnswer read its getters without a
        // null check.
        mRegisterInfo = (RegisterInfo) getIntent().getSerializableExtra(KEYREGISTERINFO);
        mAdapter = new AdapterExam(this);
        mListView.setAdapter(mAdapter);
        // This activity is passed as the listener, so DataManager replies arrive in requestDone.
        mDataManager = new DataManager(this, this, this.getTAG());

    }

    @Override
    protected void initData() {
        //请求考题数据
        requestExam();
    }

    private void requestExam() {
        // The same config value serves as the repeater key, the tag and the URL. The tag is what
        // requestDone compares to route the reply, and no parameters are set, so the exam request
        // carries none.
        mDataRepeater = new DataRepeater(Config.GETRIGISEREXAM);
        mDataRepeater.setRequestTag(Config.GETRIGISEREXAM);
        mDataRepeater.setRequestUrl(Config.GETRIGISEREXAM);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Hides the progress indicator that register shows; the exam request does not show one
        // here.
        hideProgress();
        String tag = rpt.getRequestTag();
        if (Config.GETRIGISEREXAM.equals(tag)) {
            String jsonDataString = rpt.getResponseValue();
            // Gson parses the reply into a list of RegisterExam through the TypeToken. addData
            // shows a toast instead of adding rows when the list is empty or null.
            List<RegisterExam> temList = ParseUtils.parseJson(jsonDataString, new TypeToken<List<RegisterExam>>(){}.getType());
            mAdapter.addData(temList);
        }
        // The server message is shown for every register reply. Only an exact string match with
        // the success text closes the cached screens, and any other message keeps the user here to
        // change answers and retry.
        if (Config.REGISTER.equals(tag)){
            LogWrapper.e(getTAG(),msg);
            SchoolCoachHelper.toast(msg);
            //注册成功关闭以前activity
            if (msg.equals("注册成功")) {
                CacheActivityHelper.finishActivity();
            }
        }
    }

    /**
     * ButterKnife binds this to the finish button; each tap sends a new register request with the
     * answers as they are at that moment.
     */
    @OnClick(R.id.exam_btnfinish)
    public void onViewClicked() {
        //注册请求
        register();
        LogWrapper.e(getTAG(),"注册");
    }

    /**
     * Posts the same fields through the RxJava API service instead of DataManager, with network
     * work on the io scheduler and the result handled on the main thread. A result of 1 shows the
     * message and finishes only this activity; any other result only shows the message; a null
     * bean is ignored and an error is only logged. Unlike register, it takes recommencode from
     * RegisterInfo.
     */
    private void registerAnswer() {
        Map<String, String> params = new HashMap<>();
        params.put("username",mRegisterInfo.getUsername());
        params.put("password",mRegisterInfo.getPassword());
        params.put("realname",mRegisterInfo.getRealname());
        params.put("phone",mRegisterInfo.getPhone());
        params.put("email",mRegisterInfo.getEmail());
        params.put("recommendname",mRegisterInfo.getRecommendname());
        // Numeric ids are sent as decimal strings; for example, a city id of 12 becomes "12".
        params.put("country_id",String.valueOf(mRegisterInfo.getCountry_id()));
        params.put("province_id",String.valueOf(mRegisterInfo.getProvince_id()));
        params.put("city_id",String.valueOf(mRegisterInfo.getCity_id()));
        params.put("countries",mRegisterInfo.getCountries());
        params.put("province",mRegisterInfo.getProvince());
        params.put("city",mRegisterInfo.getCity());
        params.put("recommencode",mRegisterInfo.getRecommencode());
        params.put("counttries_code",mRegisterInfo.getCounttries_code());
        params.put("code",String.valueOf(mRegisterInfo.getCode()));
        params.put("answer", getAnswer());
        params.put("token","");
        params.put("token","");
        LogWrapper.e(getTAG(), params.keySet().toString());
        DataUtils.API_SERVICE.submitCourseTopicsAnswer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegistBean>() {
                    @Override
                    public void accept(@NonNull RegistBean bean) throws Exception {
                        LogWrapper.e(getTAG(), "accept");
                        if (bean != null){
                            int result = bean.getResult();
                            if (1 == result){
                                SchoolCoachHelper.toast(bean.getMessage());
                                finish();
                            }else {
                                SchoolCoachHelper.toast(bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogWrapper.e(getTAG(), throwable.toString());
                    }
                });
    }

    /**
     * Shows the progress indicator, which requestDone hides. It then builds the form map from
     * mRegisterInfo plus the adapter's answers and queues it on DataManager under the REGISTER
     * tag, so the reply reaches the register branch of requestDone.
     */
    private void register() {
        //请求数据 注册
        showProgress();
        mDataRepeater = new DataRepeater(Config.REGISTER);
        mDataRepeater.setRequestTag(Config.REGISTER);
        mDataRepeater.setRequestUrl(Config.REGISTER);
        Map<String, String> params = new HashMap<>();
        params.put("username",mRegisterInfo.getUsername());
        params.put("password",mRegisterInfo.getPassword());
        params.put("realname",mRegisterInfo.getRealname());
        params.put("phone",mRegisterInfo.getPhone());
        params.put("email",mRegisterInfo.getEmail());
        params.put("recommendname",mRegisterInfo.getRecommendname());
        params.put("country_id",String.valueOf(mRegisterInfo.getCountry_id()));
        params.put("province_id",String.valueOf(mRegisterInfo.getProvince_id()));
        params.put("city_id",String.valueOf(mRegisterInfo.getCity_id()));
        params.put("countries",mRegisterInfo.getCountries());
        params.put("province",mRegisterInfo.getProvince());
        params.put("city",mRegisterInfo.getCity());
        // Sent as the fixed value "86" here rather than read from RegisterInfo.
        params.put("recommencode","86");
        params.put("counttries_code",mRegisterInfo.getCounttries_code());
        params.put("code",String.valueOf(mRegisterInfo.getCode()));
        params.put("answer", getAnswer());
        params.put("token","");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    //获取答案列表
    private String getAnswer() {
        JSONArray jsonArray = new JSONArray();
        Map<String, String> answer = mAdapter.getAnswer();
        Set<Map.Entry<String, String>> entries = answer.entrySet();
        for (Iterator<Map.Entry<String, String>> entryItr = entries.iterator(); entryItr.hasNext();){
            Map.Entry<String, String> next = entryItr.next();
            String key = next.getKey();
            String  value = next.getValue();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("topicId",key);
                jsonObject.put("answer",value);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogWrapper.e(getTAG(),jsonArray.toString());
        return jsonArray.toString();
    }
}
