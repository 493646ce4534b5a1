/*
 * Shows one news item with its comment list, and lets the user collect it, vote agree or against,
 * and post a comment through the shared API service. On creation it reads the cached user and
 * token, then loads the detail and the comments. The detail reply fills the header, web content,
 * vote counts and icons, and sets newsId and collectFlag, which later collect, vote and comment
 * requests send. Every request runs on the io scheduler, its result is handled on the main thread,
 * and its Disposable goes into one CompositeDisposable that onDestroy disposes. A successful vote
 * reloads detail and comments, while a successful comment reloads comments only.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.InputActivity;
import com.elrerex.android.schoolcoach.live.im.input.InputConfig;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.AddInfoBean;
import com.elrerex.android.schoolcoach.model.InforMation;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.home.adapter.ZXPinglunAdapter;
import com.elrerex.android.schoolcoach.ui.home.bean.AddCn;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXDoPingLun;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXpinglunBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZxDetailActivity extends BaseActivity {

    /**
     * userId and token stay null when no user is cached, and each request then sends an empty
     * string in their place.
     */
    private String userId;
    private String token;
    private UserInfo userInfo;
    private String userName;

    @BindView(R.id.zx_title)
    TextView zxTitle;
    @BindView(R.id.zx_person)
    TextView zxPerson;
    @BindView(R.id.zx_time)
    TextView zxTime;
    @BindView(R.id.zx_content)
    WebView zxContent;
    @BindView(R.id.ll_zb_textMessageLayout)
    RelativeLayout ll_zb_textMessageLayout;
    @BindView(R.id.ll_pinglun)
    RelativeLayout ll_pinglun;
    /**
     * Not bound by annotation but looked up in initPinglunView; its current text seeds the input
     * screen.
     */
    private EditText editText;//输入文字
    @BindView(R.id.lv_listview)
    ListView lv_listview;
    private ZXPinglunAdapter zxPinglunAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and never replaced by a new
     * list.
     */
    private ArrayList<ZXpinglunBean.DataBean> mAl = new ArrayList<>();

    @BindView(R.id.good2)
    ImageView good2;
    @BindView(R.id.zx_pinglunnum)
    TextView zx_pinglunnum;
    @BindView(R.id.agree)
    AutoRelativeLayout agree;
    @BindView(R.id.against)
    AutoRelativeLayout against;
    @BindView(R.id.agree_icon)
    ImageView agreeIcon;
    @BindView(R.id.against_icon)
    ImageView againstIcon;
    @BindView(R.id.agree_size)
    TextView agreeSize;
    @BindView(R.id.against_size)
    TextView againstSize;
    /**
     * Id from the Intent that opened the screen; used for the detail request and as the newsId of
     * the comment list request.
     */
    private String informationId;//消息的Id
    /**
     * Id returned by the detail reply; the collect, vote and comment requests send it, so they
     * send an empty id until the detail has loaded.
     */
    private String newsId;
    /**
     * After a detail load it holds the opposite of the server's collect state, which is the
     * isCollect value the next collect tap sends; it is -1 until then.
     */
    private int collectFlag = -1;//标记是否收藏
    /**
     * Counts from the latest detail reply; updateAddInfoUi shows them as they are.
     */
    private int agreeNum;
    private int disagreeNum;
    private int status;
    private InputConfig inputConfig;//弹起软键盘输入文字配置
    /**
     * Holds only the latest agree/against request.
     */
    private Disposable subscribe;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ZxDetailActivity() {
        inputConfig = new InputConfig(false, false,false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_zxdetail, true);
        initClick();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitleText("资讯详情");

        // Keeps the comment list from taking focus.
        lv_listview.setFocusable(false);
        initPinglunView();
        initListView();
    }

    private void initListView() {
        zxPinglunAdapter = new ZXPinglunAdapter(this, mAl);
        lv_listview.setAdapter(zxPinglunAdapter);
    }

    //初始化事件
    private void initClick() {
        // Shows the input bar and opens the full input screen; the comment is posted from the
        // callback set up in startInputActivity.
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_zb_textMessageLayout.setVisibility(View.VISIBLE);
                startInputActivity();

            }
        });
        agreeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogWrapper.e("zhichi", "支持");
                // "1" is the agree type sent to the server and "2" is against, the same codes
                // updateUI reads from operationType.
                addInformation("1");
            }
        });
        againstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogWrapper.e("fandui", "反对");
                addInformation("2");
            }
        });

    }

    //收藏操作
    public void good2(View view) {
        // Unlike collection(View), this makes no login check before sending.
        addCn();
    }

    /**
     * 添加收藏
     */
    private void addCn() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("newsId", StringUtil.isEmpty(newsId) ? "" : newsId);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        // Sends the flag as prepared by updateUI: 1 asks to collect and 0 to cancel. Before the
        // detail has loaded the flag is -1, and the reply then matches neither branch below, so
        // nothing changes.
        hashMap.put("isCollect", "" + collectFlag);
        LogWrapper.e(getTAG(), "收藏信息：" + collectFlag);
        disposables.add(DataUtils.API_SERVICE.addCn(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddCn>() {
                    @Override
                    public void accept(@NonNull AddCn addCn) throws Exception {
                        if(addCn != null){
                            int result = addCn.getResult();
                            // Example: the server reported isCollect 0 and updateUI flipped the
                            // flag to 1. A successful reply here shows the collected icon while
                            // the flag is still 1, then flips the flag to 0, ready for a cancel.
                            if(collectFlag == 1){
                                if(result == 1){
                                    // Must run before the flip. On the main thread runOnUiThread
                                    // runs the Runnable at once, so it reads the flag that was
                                    // just sent.
                                    updateShouChangUI();
                                    collectFlag = Math.abs(collectFlag-1);
                                    SchoolCoachHelper.toast("收藏成功");//1表示操作成功
                                }else{
                                    SchoolCoachHelper.toast(addCn.getMessage());
                                }
                            }else if(collectFlag == 0){
                                if(result == 1){
                                    updateShouChangUI();
                                    collectFlag = Math.abs(collectFlag-1);
                                    SchoolCoachHelper.toast("取消收藏成功");//1表示操作成功
                                }else{
                                    SchoolCoachHelper.toast(addCn.getMessage());
                                }
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are dropped without any message, as in most other requests of
                    // this screen.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                }));

    }

    private void updateShouChangUI() {
        // Callers are main-thread callbacks, where runOnUiThread runs the action immediately
        // rather than posting it, so the icon matches collectFlag at the moment of the call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 selects the shoucang image and any other value selects the haoping image.
                if(collectFlag == 0){
                    good2.setImageResource(R.mipmap.shoucang);
                }else{
                    good2.setImageResource(R.mipmap.haoping);
                }
            }
        });
    }

    //初始化评论输入框
    private void initPinglunView() {

        editText = (EditText) findViewById(R.id.editTextMessage);
        //响应点击事件
        editText.getParent().requestDisallowInterceptTouchEvent(true);
    }

    //启动输入Activity
    private void startInputActivity() {
        // The current text of editText seeds the input screen, and the proxy receives the text the
        // user sends.
        InputActivity.startActivityForResult(this, editText.getText().toString(), inputConfig,
                new InputActivity.InputActivityProxy() {
                    @Override
                    public void onSendMessage(String text) {
                        LogWrapper.e(getTAG(),"用户输入的信息："+text);
                        // Empty text is refused with a toast and sends no request.
                        if (!StringUtil.isEmpty(text)){
                            zxaddComm(text);//评论
                        }else{
                            SchoolCoachHelper.toast("您还没有输入哦!");
                        }
                    }
                });
    }

    //评论文字内容
    private void zxaddComm(String text) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token)? "" : token);
        hashMap.put("userId", StringUtil.isEmpty(userId)? "" : userId);
        hashMap.put("commentContent", StringUtil.isEmpty(text)? "" : text);
        hashMap.put("newsId", StringUtil.isEmpty(newsId)? "" : newsId);
        disposables.add(DataUtils.API_SERVICE.zxaddComm(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZXDoPingLun>() {
                    @Override
                    public void accept(@NonNull ZXDoPingLun zxDoPingLun) throws Exception {
                        if(zxDoPingLun != null){
                            if(zxDoPingLun.getResult() == 1){
                                // In both branches the toast depends only on whether the message
                                // equals "success". Only result 1 reloads the list and hides the
                                // input bar.
                                SchoolCoachHelper.toast(zxDoPingLun.getMessage().equals("success") ? "评论成功" : "评论失败");
                                initPingLun();
                                ll_zb_textMessageLayout.setVisibility(View.GONE);
                            }else {
                                SchoolCoachHelper.toast(zxDoPingLun.getMessage().equals("success") ? "评论成功" : "评论失败");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        SchoolCoachHelper.toast("评论失败");
                    }
                }));
    }


    //顶对事件
    private void addInformation(final String type) {

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        stringStringHashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        // The vote request sends the newsId from the detail reply under the informationId key.
        stringStringHashMap.put("informationId", StringUtil.isEmpty(newsId) ? "" : newsId);
        stringStringHashMap.put("type", type); //操作类型(1点赞2反对)

        // Also added to disposables below, so older votes are still disposed on destroy after this
        // field is overwritten.
        subscribe = DataUtils.API_SERVICE.addInformation(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddInfoBean>() {
                    @Override
                    public void accept(@NonNull AddInfoBean addInfoBean) throws Exception {
                        if (addInfoBean != null) {
                            if (addInfoBean.getResult() == 1) {
                                String message = addInfoBean.getMessage();
                                // Only result 1 with the message "success" turns an icon red and
                                // reloads. Result 1 with any other message only logs, and any
                                // other result shows the server's message.
                                if (!StringUtil.isEmpty(message) && (message.equals("success"))) {
                                    if (type.equals("1")) {
                                        agreeIcon.setImageResource(R.mipmap.agree_red);
                                        // Reloads detail and comments so the counts come from the
                                        // server instead of being incremented here.
                                        initPreData();//更新支持和反对的数量。刷新数据
                                    } else if (type.equals("2")) {
                                        initPreData();
                                        // initPreData only starts requests, so this icon is set
                                        // before either reply arrives, just as in the agree
                                        // branch.
                                        againstIcon.setImageResource(R.mipmap.against_red);
                                    }
                                    LogWrapper.e("gengxin", "更新成功");
                                } else {
                                    LogWrapper.e("gengxin", "更新失败");
                                }
                            } else {
                                String message = addInfoBean.getMessage();
                                SchoolCoachHelper.toast(message);
                                LogWrapper.e("gengxin", "走这里了");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
        disposables.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending replies from updating views after the screen is gone.
        if (subscribe != null) {
            subscribe.dispose();
        }
        // Disposing the composite disposes the latest vote again; a second dispose has no effect.
        disposables.dispose();
        finish();
    }

    /**
     * Adds size to the stored count for the type without changing the stored count. For example,
     * agreeNum 5 with size 1 shows "6". Any type other than "1" or "2" changes nothing.
     */
    private void updateAddInfoUI(int size, String type) {
        LogWrapper.e("dianzan", "更新UI");
        if (type.equals("1")) {
            agreeSize.setText("" + (size + agreeNum));
        } else if (type.equals("2")) {
            againstSize.setText("" + (size + disagreeNum));
        }
    }


    @Override
    protected void initOper() {
    }

    private void initPreData() {
        // Reads the screen's Intent on each call, so every reload uses the id the screen was
        // opened with.
        informationId = getIntent().getStringExtra("informationId");
        initNetDetailMsg(informationId);//初始化资讯详情
        // The two requests run independently, and either may finish first.
        initPingLun();
    }

    //初始化资讯详情
    private void initNetDetailMsg(String informationId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("informationId", StringUtil.isEmpty(informationId) ? "" : informationId);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);

        // Failures and results other than 1 leave the screen as it was.
        disposables.add(DataUtils.API_SERVICE.InforMation(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InforMation>() {
                    @Override
                    public void accept(@NonNull InforMation inforMation) throws Exception {
                        if (inforMation != null) {
                            if (inforMation.getResult() == 1) {
                                InforMation.DataBean data = inforMation.getData();
                                if (data != null) {
                                    updateUI(data);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                }));
    }

    private void updateUI(InforMation.DataBean dataBean) {
        // The local userName is the author from the reply and hides the field that holds the
        // cached user's name.
        if (dataBean != null) {
            //1.获取标题
            String title = dataBean.getTitle();
            if (!StringUtil.isEmpty(title)) {
                zxTitle.setText(title);
            }
            //2.获取姓名
            String userName = dataBean.getUserName();
            if (!StringUtil.isEmpty(userName)) {
                zxPerson.setText(userName);
            }
            //3.获取时间
            String fcreateTime = dataBean.getFcreateTime();
            if (!StringUtil.isEmpty(fcreateTime)) {
                zxTime.setText(fcreateTime);
            }
            //4.判断用户是否顶踩
            int operationId = dataBean.getIsOperation();
            // Icons are only turned red here, and any operationType other than 1 marks against.
            // When isOperation is not 2, both icons keep their current image.
            if (operationId == 2) {//操作过了 1是未操作，2是操作过了
                int operationType = dataBean.getOperationType();//1点赞，2投反对票
                if (operationType == 1) {
                    agreeIcon.setImageResource(R.mipmap.agree_red);
                } else {
                    againstIcon.setImageResource(R.mipmap.against_red);
                }
            }
            //5.获取H5链接
            String informationIntroUrl = dataBean.getInformationIntroUrl();
            LogWrapper.print("资讯详情url == " + informationIntroUrl);
            zxContent.loadUrl(informationIntroUrl);
            //6.获取资讯的Id
            newsId = dataBean.getInformationId();
            //7.获取收藏状态
            collectFlag = dataBean.getIsCollect();
            LogWrapper.e(getTAG(),"服务器返回收藏数据："+collectFlag);
            //8.获取点赞数量
            agreeNum = dataBean.getAgreeNum();
            //9.获取反对数量
            disagreeNum = dataBean.getDisagreeNum();
            //10.获取资讯状态
            status = dataBean.getStatus();
            // Shows the icon for the server state first, then flips the flag to the value the next
            // collect tap sends: 0 becomes 1 and 1 becomes 0.
            updateShouChangUI();
            collectFlag = Math.abs(collectFlag - 1);
            // Uses the agree and disagree counts assigned just above.
            updateAddInfoUi();
        }
    }

    /**
     * Shows the stored counts as they are, unlike updateAddInfoUI, which adds to them.
     */
    private void updateAddInfoUi() {
        agreeSize.setText("" + agreeNum);
        againstSize.setText("" + disagreeNum);
    }

    @Override
    protected void initData() {
        // The user data must be read first, because every request built by initPreData reads
        // userId and token.
        initUserData();
        initPreData();
    }

    //初始化评论内容
    private void initPingLun() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        // One page of up to 1000 comments is fetched, and the list shows only that page.
        hashMap.put("pageNum", "1");
        hashMap.put("pageSize", "1000");
        hashMap.put("newsId", StringUtil.isEmpty(informationId) ? "" : informationId);
        disposables.add(DataUtils.API_SERVICE.searchZXList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZXpinglunBean>() {
                    @Override
                    public void accept(@NonNull ZXpinglunBean zXpinglunBean) throws Exception {
                        if (zXpinglunBean != null) {
                            List<ZXpinglunBean.DataBean> data = zXpinglunBean.getData();
                            // A null or empty list leaves the previous comments and count on
                            // screen.
                            if (!CollectionUtil.isEmpty(data)) {
                                updatePinglunUI(data);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogWrapper.e(getTAG(), "请求失败：" + throwable.getMessage());
                    }
                }));
    }

    private void updatePinglunUI(List<ZXpinglunBean.DataBean> data) {
        // Clears and refills the shared list so the adapter sees the new rows after
        // notifyDataSetChanged.
        if (!CollectionUtil.isEmpty(mAl)) {
            mAl.clear();
        }
        mAl.addAll(data);
        // The count is the number of comments received, so it is at most the page size of 1000.
        zx_pinglunnum.setText(data.size() + "");
        zxPinglunAdapter.notifyDataSetChanged();
    }

    //初始化用户信息
    private void initUserData() {
        userInfo = CacheHelper.getUserInfo();
        // With no cached user, userId, userName and token keep their previous values, which are
        // null on the first call.
        if (userInfo != null) {
            userId = userInfo.getUserId();
            userName = userInfo.getUserName();
            token = CacheHelper.getUserToken();
        }
    }

    /**
     * 收藏
     */
    public void collection(View view) {
        // Opens login when no user is cached; for a logged-in user this method does nothing.
        if (!isLogin()) {
            startActivity(new Intent(this, ActivityLogin.class));
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        // Checks the cache on each call, so it reflects a login made after this screen started.
        return CacheHelper.getUserInfo() != null;
    }


    /**
     * 评论
     */
    public void comment(View view) {
        // Opens the input screen without showing the input bar, unlike the ll_pinglun click.
        startInputActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
