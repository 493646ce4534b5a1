/*
 * Screen that loads one course's exam questions into a list and, when opened for answering, lets
 * the user submit the options they picked. onCreate runs initView, which reads the source extra
 * and the cached user, and then initData, which creates the adapter and chooses a request from the
 * source: the Detail source fetches the user's earlier answers, and any other source fetches the
 * open questions. Each request goes through the shared DataManager with a DataRepeater whose tag
 * equals its URL constant, and requestDone routes the response by that tag. The parsed list is
 * kept in temList, and submission maps the adapter's picks by position back onto it before posting
 * a JSON array.
 */
package com.elrerex.android.schoolcoach.ui.my.answer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.elrerex.android.schoolcoach.model.RegisterExam;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNoAnswerDetail extends BaseActivity implements DataManager.ResponseListener {

    @BindView(R.id.noanswerlist)
    ListView noanswerlist;
    @BindView(R.id.noanswer_btncommit)
    TextView noanswerBtncommit;
    /**
     * Holds the KEYCOURSETOPICID extra; request() sends it as courseId and requestCourseDetail()
     * sends it as courseTopicExaminationId, so one value serves both requests.
     */
    private String mCourseId = "";
    private String mSource = "";
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    /**
     * Used both as the intent extra key and as the value that selects the review request in
     * initData.
     */
    public static final String KEYSOURCE = "Detail";
    private AdapterNoAnswerPro mAdapter;
    private UserInfo mUserInfo;
    /**
     * Set only from the first row of a COMMITTOPIC response; while it is empty, pressing submit
     * does nothing.
     */
    private String mTopicID = "";
    /**
     * Set by translate() when the number of answered positions equals the question count;
     * submmitAnswer checks it before sending.
     */
    private boolean doAll = false;//用户是否全部答题

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noanswerdetail, true);
        ButterKnife.bind(this);
        // initView must run first, because initData reads mSource and sends through the
        // DataManager that initView creates.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("课程答题");
        setLeftBack();
        mDataManager = new DataManager(this, this, getTAG());
        mSource = getIntent().getStringExtra(KEYSOURCE);
        mUserInfo = CacheHelper.getUserInfo();
    }

    @Override
    protected void initData() {
        mAdapter = new AdapterNoAnswerPro(this);
        noanswerlist.setAdapter(mAdapter);
        mCourseId = getIntent().getStringExtra(ActivityAnswerDetail.KEYCOURSETOPICID);
        // An empty or missing course id makes either request method return without showing
        // progress, so the list stays empty.
        if (KEYSOURCE.equals(mSource)) {
            requestCourseDetail();
        } else {
            request();
        }
    }


    /**
     * 请求数据
     */
    private void request() {
        if (!TextUtils.isEmpty(mCourseId)) {
            showProgress();
            // The URL constant is also the tag, which requestDone uses to tell this response apart
            // from the other two.
            mDataRepeater = new DataRepeater(Config.COMMITTOPIC);
            mDataRepeater.setRequestTag(Config.COMMITTOPIC);
            mDataRepeater.setRequestUrl(Config.COMMITTOPIC);
            Map<String, String> params = new HashMap<>();
            params.put("courseId", mCourseId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    /**
     * 请求答题详情
     */
    private void requestCourseDetail() {
        if (!TextUtils.isEmpty(mCourseId)) {
            showProgress();
            mDataRepeater = new DataRepeater(Config.GETMYANSWERDETAIL);
            mDataRepeater.setRequestTag(Config.GETMYANSWERDETAIL);
            mDataRepeater.setRequestUrl(Config.GETMYANSWERDETAIL);
            Map<String, String> params = new HashMap<>();
            // mUserInfo is read from the cache in initView; its user id selects whose earlier
            // answers are fetched.
            params.put("userId", mUserInfo.getUserId());
            params.put("courseTopicExaminationId", mCourseId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    @Override
    protected void initOper() {

    }

    /**
     * 提交答案
     */
    private void submmitAnswer() {
        // getAnswer() runs translate(), which updates doAll, so it has to be called before doAll
        // is tested below.
        String answer = getAnswer();


        if (!TextUtils.isEmpty(mTopicID)) {
            // Example: five questions with picks at all five positions give doAll true and send;
            // picks at four of them leave doAll false and show the incomplete-answer toast.
            if (!TextUtils.isEmpty(answer) && doAll) { //且提交答案的list大小等于题目数量
                showProgress();
                mDataRepeater = new DataRepeater(Config.COMMITCOURSEANSWER);
                mDataRepeater.setRequestTag(Config.COMMITCOURSEANSWER);
                mDataRepeater.setRequestUrl(Config.COMMITCOURSEANSWER);
                Map<String, String> params = new HashMap<>();
                params.put("courseTopicExaminationId", mTopicID);
                params.put("userId", mUserInfo.getUserId());
                params.put("answerJsonStr", answer);
                mDataRepeater.setRequestParameter(params);
                mDataManager.sendRequest(mDataRepeater);
            } else {
                SchoolCoachHelper.toast("您的答案不完整哦");
            }
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        String tag = rpt.getRequestTag();
        // Status 1 is the only success value; every branch hides progress first, and on other
        // codes the two list branches leave the list as it was.
        int code = rpt.getStatusInfo().getStatus();
        if (Config.GETMYANSWERDETAIL.equals(tag)) {
            hideProgress();
            if (code == 1) {

                // Replaces temList and appends the rows; mTopicID is left unchanged here, so on
                // this path submmitAnswer returns without sending.
                temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<RegisterExam>>() {
                }.getType());
                mAdapter.addData(temList);
            }
        } else if (Config.COMMITCOURSEANSWER.equals(tag)) {
            hideProgress();
            if (code == 1) {
                SchoolCoachHelper.toast("提交成功");
                // The screen closes only after the server confirms the submission; on failure it
                // stays open so the user can press submit again.
                finish();
            } else {
                SchoolCoachHelper.toast("提交失败");
            }
        } else if (Config.COMMITTOPIC.equals(tag)) {
            hideProgress();
            if (code == 1) {

                temList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<RegisterExam>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(temList)) {
                    mAdapter.addData(temList);
                    // Submission sends the exam id of the first row, and the submit button is
                    // shown only when at least one question came back.
                    mTopicID = temList.get(0).getCourseTopicExaminationId();
                    noanswerBtncommit.setVisibility(View.VISIBLE);
                } else {
                    noanswerBtncommit.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Last question list parsed from a response; translate() indexes it by the adapter's row
     * positions, so those positions must line up with this list.
     */
    private List<RegisterExam> temList;

    /**
     * 拼装答案的JSON字符串
     */
    private String getAnswer() {
        // Example: picks {t1: "A", t2: ""} become
        // [{"courseTopicId":"t1","answer":"A"},{"courseTopicId":"t2"}], because an empty answer
        // leaves out the answer key; element order follows HashMap iteration.
        JSONArray jsonArray = new JSONArray();
        HashMap<String, String> answer = translate();
        if (answer == null) {
            // No picks at all yields an empty string, which submmitAnswer reports as an incomplete
            // answer.
            return "";
        }

        for (Map.Entry<String, String> entry : answer.entrySet()) {

            String key = entry.getKey();
            String value = entry.getValue();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("courseTopicId", key);
                if (!TextUtils.isEmpty(value)) {
                    jsonObject.put("answer", value);
                }
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogWrapper.e("aaa", jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * 将选中的选项转换为题目ID到答案字母的映射
     */
    private HashMap<String, String> translate() {
        HashMap<String, String> hashMap = new HashMap<>();
        ArrayList<String> tagAL = new ArrayList<>();
        HashMap<Integer, Integer> answerPro = mAdapter.getAnswerPro();
        int size = answerPro.size();

        LogWrapper.e("aaa", "传过来的size：" + size);

        for (Map.Entry<Integer, Integer> entry : answerPro.entrySet()) {
            System.out.println(" 答案统计页面的：Key  =    = " + entry.getKey() + ", Value = " + entry.getValue());

            // The adapter's key is used as an index into temList, and its value is passed to
            // getAnswerStr to get the letter stored for that question.
            RegisterExam registerExam = temList.get(entry.getKey());

            String courseTopicId = registerExam.getCourseTopicId();
            Integer value = entry.getValue();

            int i = value;
            String answerStr = getAnswerStr(i);

            hashMap.put(courseTopicId, answerStr);
            tagAL.add(courseTopicId);
        }
        // tagAL counts every entry, so doAll becomes true when the adapter reports as many picks
        // as there are questions, e.g. 3 of 3.
        if (tagAL.size() == temList.size()) {
            doAll = true;
        }

        // Returning null instead of an empty map tells getAnswer there is nothing to send.
        if (tagAL.size() <= 0) {
            hashMap = null;
        }
        return hashMap;
    }

    /**
     * Maps 1 to 4 onto "A" to "D"; any other number, such as 0 or 5, yields "", which getAnswer
     * then sends without an answer key.
     */
    private String getAnswerStr(int i) {
        String str = "";
        switch (i) {
            case 1:
                str = "A";
                break;
            case 2:
                str = "B";
                break;
            case 3:
                str = "C";
                break;
            case 4:
                str = "D";
                break;
            default:

        }
        return str;
    }


    @OnClick(R.id.noanswer_btncommit)
    public void onViewClicked() {
        submmitAnswer();
    }
}
