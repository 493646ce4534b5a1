/*
 * Shows one video course: coach details, prices, a paged comment list and a player that starts
 * only after access checks. Every server call is built as a DataRepeater whose tag equals its URL
 * constant, and DataManager hands each reply back to requestDone, which branches on that tag.
 * onCreate loads the first comment page, and onResume fetches the course detail each time.
 * UpDataUi then fills the fields the click handlers read, including courseBeginTime, costPrice,
 * orderFlag, videoId, teacherId and the flags. All requests share a single progress dialog, and
 * the first reply hides it.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.InputActivity;
import com.elrerex.android.schoolcoach.live.im.input.InputConfig;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.VideoCourseBean;
import com.elrerex.android.schoolcoach.model.VideoCourseCommentBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.adapters.CommentListAdapter;
import com.elrerex.android.schoolcoach.ui.home.BuyActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.NetProgressDialog;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.MyDialog;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.NoScrollView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCourseActivity extends AppCompatActivity implements DataManager.ResponseListener {

    @BindView(R.id.title_imgback_tool_bar_layout)
    ImageView titleImgbackToolBarLayout;
    @BindView(R.id.title_tv_tool_bar_layout)
    TextView titleTvToolBarLayout;
    @BindView(R.id.title_righttv_tool_bar_layout)
    TextView titleRighttvToolBarLayout;
    @BindView(R.id.title_rightiv_tool_bar_layout)
    ImageView titleRightivToolBarLayout;
    @BindView(R.id.img_face_video_course)
    RoundedImageView imgFaceVideoCourse;
    @BindView(R.id.coach_name_video_course)
    TextView coachNameVideoCourse;
    @BindView(R.id.coach_singanture_video_course)
    TextView coachSingantureVideoCourse;
    @BindView(R.id.comment_list_video_course)
    NoScrollListView commentListVideoCourse;
    @BindView(R.id.player_video_course)
    NiceVideoPlayer playerVideoCourse;
    @BindView(R.id.thumb_player)
    ImageView thumbPlayer;
    @BindView(R.id.play_or_stop)
    ImageView playOrStop;
    @BindView(R.id.refresh_video_course)
    TwinklingRefreshLayout refreshVideoCourse;
    @BindView(R.id.course_title_video_course)
    TextView courseTitleVideoCourse;
    @BindView(R.id.time_course_video_course)
    TextView timeCourseVideoCourse;
    @BindView(R.id.nomal_price_video_course)
    TextView nomalPriceVideoCourse;
    @BindView(R.id.member_price_video_course)
    TextView memberPriceVideoCourse;
    @BindView(R.id.course_detail_video_course)
    TextView courseDetailVideoCourse;
    @BindView(R.id.concern_video_course)
    TextView concernVideoCourse;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.comment_shoucang)
    ImageView commentShoucang;
    @BindView(R.id.comment_bottom)
    LinearLayout commentBottom;
    @BindView(R.id.num_comment)
    TextView numComment;
    @BindView(R.id.send_input)
    TextView sendInput;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_num_layout)
    RelativeLayout commentNumLayout;
    @BindView(R.id.sllv)
    NoScrollView sllv;
    /**
     * Reused by most request methods, each of which overwrites it with a new request object before
     * sending.
     */
    private DataRepeater mDataRepeater;
    private DataManager mDataManager;
    private TxVideoPlayerController controller;
    /**
     * Comment page to request; starts at 1, grows with each load-more and goes back to 1 after
     * posting a comment.
     */
    private int mPageNum = 1;
    /**
     * Direction of the next comment-count tap: true scrolls down to the comments, false scrolls
     * back up.
     */
    private boolean IS_UP = true;
    private MyDialog mMyDialog;
    /**
     * Comments gathered across all loaded pages; the adapter is always rebuilt from this list.
     */
    private ArrayList<VideoCourseCommentBean> mCommentListTemp = new ArrayList<>();
    /**
     * True means a comment reply is appended to mCommentListTemp; false means it replaces the list
     * (set after a comment is posted).
     */
    private boolean IS_LODE = true;
    private long courseBeginTime;
    private double costPrice;
    @BindView(R.id.buy_course_nomal_video_course)
    TextView buyCourseNomalVideoCourse;
    private NetProgressDialog progress;
    private String teacherId;
    private String userId;
    private int attentionFlag;
    private List<VideoCourseCommentBean> mCommentList;
    private VideoCourseBean videoCourseBean;
    private int orderFlag;
    private int totalCcCount;
    @BindView(R.id.coach_intro_video_course)
    LinearLayout coachIntroVideoCourse;
    private String courseId, wyUrlVal;
    /**
     * mIsFinish becomes 1 once playback ends and is sent as isEnd; tempNum counts retries of the
     * play-URL request and is never reset.
     */
    private int mIsFinish = 0, userIdentity, tempNum = 0;
    private int collectFlag;
    private String videoId;
    /**
     * Passed to InputActivity each time the comment input is opened.
     */
    private InputConfig inputConfig = new InputConfig(false, false, false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before DataManager requests or toolbar setup
        // touch them, and initData needs courseId from the intent before the first comment
        // request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        ButterKnife.bind(this);
        mDataManager = new DataManager(this, this, "VideoCourseActivity");
        inittoolbar();
        initView();
        initData();
        initOper();
        initClick();
    }

    private void initClick() {
        imgFaceVideoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(VideoCourseActivity.this, teacherId);
            }
        });
        coachIntroVideoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(VideoCourseActivity.this, teacherId);
            }
        });
        playOrStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computed first because the paid, not-bought branch uses it.
                boolean vip = checkVip();
                long currentTimeMillis = System.currentTimeMillis();
                // Playback is blocked until the course start time. For example, a start time one
                // hour away gives a toast and returns.
                if (currentTimeMillis < courseBeginTime) {
                    SchoolCoachHelper.toast("课程还未开始哦!");
                    return;
                }
                // A zero price plays at once. The view is reported only when orderFlag is 0,
                // because requestNoReturn checks it.
                if (costPrice == 0 || costPrice == 0.0) {// 免费播放
                    // 请求播放地址 播放
                    requestVideoUrl();
                    thumbPlayer.setVisibility(View.GONE);
                    playOrStop.setVisibility(View.GONE);
                    requestNoReturn();
                } else {// 收费
                    if (orderFlag == 0){//未购买课程
                        // A non-VIP viewer of a paid course they have not bought gets a toast. A
                        // VIP plays it and the view is reported.
                        if (vip) {
                            // 请求播放地址 播放
                            requestVideoUrl();
                            thumbPlayer.setVisibility(View.GONE);
                            playOrStop.setVisibility(View.GONE);
                            requestNoReturn();
                        } else {// 普通用户未购买
                            SchoolCoachHelper.toast("购买后才可以观看哦!");
                        }
                    }else {//已购买课程
                        // 请求播放地址 播放
                        requestVideoUrl();
                        thumbPlayer.setVisibility(View.GONE);
                        playOrStop.setVisibility(View.GONE);

                    }
                }
            }
        });

        commentNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentListTemp != null) {
                    if (mCommentListTemp.size() > 0) {
                        // The first tap jumps to the bottom of the scroll view, where the comments
                        // are, and the next tap returns to the top. A missing or empty list shows
                        // a toast instead.
                        if (IS_UP) {
                            sllv.fullScroll(View.FOCUS_DOWN);
                        } else {
                            sllv.fullScroll(View.FOCUS_UP);
                        }
                        IS_UP = !IS_UP;
                    } else {
                        SchoolCoachHelper.toast("暂时还没有评论哦!");
                    }
                } else {
                    SchoolCoachHelper.toast("暂时还没有评论哦!");
                }
            }
        });
        commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInputActivity();
            }
        });
        titleImgbackToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏与否
                if (collectFlag == 0) {
                    requestShoucang();
                } else {
                    requestRemoveShoucang();
                }
            }
        });
        titleRightivToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.shareCourseNew(VideoCourseActivity.this, VideoCourseActivity.this, videoCourseBean);
            }
        });
        concernVideoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConcern();
            }
        });
        buyCourseNomalVideoCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoCourseActivity.this, BuyActivity.class);
                // Passes the whole detail bean, so this only carries data once the detail request
                // has come back.
                intent.putExtra("coursemsg", videoCourseBean);
                startActivity(intent);
            }
        });
    }

    /**
     * The reply body is the playback URL. requestDone retries this call on failure and calls
     * initPlayer on success.
     */
    private void requestVideoUrl() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.GET_URL);
        mDataRepeater.setRequestTag(Config.GET_URL);
        mDataRepeater.setRequestUrl(Config.GET_URL);
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 用户播放主动打Api告诉服务器他浏览了
     */
    private void requestNoReturn() {
        // Only sent when orderFlag is 0; the reply is ignored in requestDone.
        if (orderFlag==0){
            showProgress(this);
            mDataRepeater = new DataRepeater(Config.GETVIPCOURSE);
            mDataRepeater.setRequestTag(Config.GETVIPCOURSE);
            mDataRepeater.setRequestUrl(Config.GETVIPCOURSE);
            Map<String, String> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("userId", userId);
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    /**
     * Any userIdentity other than 1 counts as VIP here. UpDataUi treats identity 1 as an ordinary
     * user too.
     */
    private boolean checkVip() {
        int userIdentity = CacheHelper.getUserInfo().getUserIdentity();
        if (userIdentity != 1) {
            return true;
        }
        return false;
    }

    /**
     * On success requestDone sets collectFlag to 0 and swaps the icon.
     */
    private void requestRemoveShoucang() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.REMOVESHOUCANGCOURSE);
        mDataRepeater.setRequestTag(Config.REMOVESHOUCANGCOURSE);
        mDataRepeater.setRequestUrl(Config.REMOVESHOUCANGCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("userId", userId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * On success requestDone sets collectFlag to 1 and shows the collected icon.
     */
    private void requestShoucang() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.SHOUCANGCOURSE);
        mDataRepeater.setRequestTag(Config.SHOUCANGCOURSE);
        mDataRepeater.setRequestUrl(Config.SHOUCANGCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("userId", userId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void requestConcern() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.CONCERNCOACH);
        mDataRepeater.setRequestTag(Config.CONCERNCOACH);
        mDataRepeater.setRequestUrl(Config.CONCERNCOACH);
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("courseId", courseId);
        params.put("userId", userId);
        // Asks for the opposite of the current state: attentionFlag 0 sends "1" (follow),
        // otherwise "0". requestDone flips attentionFlag only on success.
        params.put("isFocus", attentionFlag == 0 ? "1" : "0");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void startInputActivity() {
        // Opens InputActivity with whatever text the field holds. The proxy gets the typed text
        // back and posts it unless it is empty.
        InputActivity.startActivityForResult(VideoCourseActivity.this, commentInput.getText().toString(), inputConfig, new InputActivity.InputActivityProxy() {
            @Override
            public void onSendMessage(String content) {
                if (StringUtil.isEmpty(content)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                    return;
                }
                submitComment(content);
            }
        });
    }

    private void submitComment(String content) {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.COMMENTCOURSE);
        mDataRepeater.setRequestTag(Config.COMMENTCOURSE);
        mDataRepeater.setRequestUrl(Config.COMMENTCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentContent", content);
        params.put("courseId", courseId);
        // Every comment from this screen is sent at level 1.
        params.put("commentLevel", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void inittoolbar() {
        titleTvToolBarLayout.setText("课程");
        titleRightivToolBarLayout.setVisibility(View.VISIBLE);
    }

    protected void initView() {
        // Asks the input's parent not to intercept the current touch events.
        commentInput.getParent().requestDisallowInterceptTouchEvent(true);
    }

    protected void initData() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");

        // Without a courseId no comment list is requested; the user only sees a toast.
        if (StringUtil.isEmpty(courseId)) {
            SchoolCoachHelper.toast("获取详情失败");
            return;
        }
        //课程评论请求列表
        requestCommentList();
    }

    private void requestCommentList() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestTag(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestUrl(Config.GETCOMMENTLIST);
        Map<String, String> params = new HashMap<>();
        // Pages hold 10 comments; mPageNum chooses which page is fetched.
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", "10");
        params.put("courseId", courseId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 请求数据
     */
    private void requestCourseDetailData() {
        showProgress(this);
        // userId is read from the cached user here, so the other requests that send userId depend
        // on this call having run first, which onResume ensures.
        userId = CacheHelper.getUserInfo().getUserId();
        mDataRepeater = new DataRepeater(Config.REQUESTCOURSEDETAIL);
        mDataRepeater.setRequestTag(Config.REQUESTCOURSEDETAIL);
        mDataRepeater.setRequestUrl(Config.REQUESTCOURSEDETAIL);
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("userId", userId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    protected void initOper() {
        //视频都是不需要刷新的，只要进行加载更多就可以了
        refreshVideoCourse.setEnableRefresh(false);
        refreshVideoCourse.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After 500 ms the page number goes up and the next page is requested.
                // finishLoadmore runs right away, not when the data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IS_LODE = true;
                        mPageNum += 1;
                        //请求数据评论列表
                        requestCommentList();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first. The activity closes only if the manager
        // does not consume it.
        if (!NiceVideoPlayerManager.instance().onBackPressd()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is in milliseconds and is reported on every pause, whether or not the video
        // has started.
        long currentPosition = playerVideoCourse.getCurrentPosition();
        submitPlayTime(currentPosition);
        LogWrapper.e("VideoCourseActivity", "onPause被销毁了" + playerVideoCourse.getCurrentPosition());
    }

    /**
     * 上传视频播放时间点
     */
    private void submitPlayTime(long currentPosition) {
        //上传播放时间点
        showProgress(this);
        // Uses a local request object instead of mDataRepeater.
        DataRepeater re = new DataRepeater(Config.REPORTCOURSEISFINISH);
        re.setRequestTag(Config.REPORTCOURSEISFINISH);
        re.setRequestUrl(Config.REPORTCOURSEISFINISH);
        Map<String, String> params = new HashMap<>();
        params.put("isEnd", String.valueOf(mIsFinish));
        params.put("courseId", courseId);
        params.put("userId", CacheHelper.getUserInfo().getUserId());
        // Converted to whole seconds. For example, 95,500 ms is sent as "95".
        params.put("seeTime", String.valueOf(currentPosition / 1000));
        params.put("courseTime", "");
        re.setRequestParameter(params);
        mDataManager.sendRequest(re);
    }

    /**
     * 接口请求结果回调
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // A status of 1 is treated as success in every branch below.
        int responseCode = rpt.getStatusInfo().getStatus();
        String requestTag = rpt.getRequestTag();
        // The shared progress dialog is dismissed for every reply, whatever its tag, including the
        // ignored ones.
        hideNetProgress();

        if (requestTag.equals(Config.REQUESTCOURSEDETAIL)) {
            if (responseCode == 1) {
                videoCourseBean = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<VideoCourseBean>() {
                }.getType());
                if (videoCourseBean != null) {
                    // Tags the bean before it reaches the share dialog or BuyActivity.
                    videoCourseBean.setTyval("spkc");
                    UpDataUi(videoCourseBean);
                }
            }
        } else if (requestTag.equals(Config.CONCERNCOACH)) {
            if (responseCode == 1) {
                SchoolCoachHelper.toast(attentionFlag == 0 ? "关注成功" : "取消关注");
                concernVideoCourse.setText(attentionFlag == 0 ? "已关注" : "+关注");
                // The toast and label above read the old flag, so the flip must come after them.
                attentionFlag = attentionFlag == 0 ? 1 : 0;
            }
        } else if (requestTag.equals(Config.GETCOMMENTLIST)) {
            if (responseCode == 1) {
                mCommentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<VideoCourseCommentBean>>() {
                }.getType());
                // An empty page changes nothing: the list stays as it is, and mPageNum keeps its
                // increased value.
                if (!CollectionUtil.isEmpty(mCommentList)) {
                    if (!IS_LODE) {
                        //清空集合
                        mCommentListTemp.clear();
                    }
                    mCommentListTemp.addAll(mCommentList);
                    initRecycleView(mCommentListTemp);
                }
            } else if (IS_LODE && mPageNum > 1) {
                mPageNum -= 1;
            }
        } else if (requestTag.equals(Config.SHOUCANGCOURSE)) {
            if (responseCode == 1) {
                collectFlag = 1;
                commentShoucang.setImageResource(R.mipmap.collection_icon);
            }
        } else if (requestTag.equals(Config.REMOVESHOUCANGCOURSE)) {
            if (responseCode == 1) {
                collectFlag = 0;
                commentShoucang.setImageResource(R.mipmap.no_collection_icon);
            }
        } else if (requestTag.equals(Config.COMMENTCOURSE)) {
            if (responseCode == 1) {
                SchoolCoachHelper.toast("评论成功");
                hideKeyBoard();
                // 获取评论列表刷新数据
                IS_LODE = false;
                mPageNum = 1;
                requestCourseDetailData();
                requestCommentList();
                commentListVideoCourse.setSelection(0);

            }else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (requestTag.equals(Config.GETVIPCOURSE)) {
            // 无需处理返回结果
        } else if (requestTag.equals(Config.GET_URL)) {
            if (responseCode == 1) {
                wyUrlVal = rpt.getResponseValue();
                if (!TextUtils.isEmpty(wyUrlVal)) {
                    initPlayer();
                }
            } else {
                // tempNum runs from 0 through 5, so a failing URL is retried six more times before
                // the toast. The counter is shared by all play attempts on this screen.
                if(tempNum <= 5){
                    tempNum++;
                    requestVideoUrl();
                } else {
                    SchoolCoachHelper.toast("播放遇到问题了");
                }
            }
        }
    }

    private void initRecycleView(List<VideoCourseCommentBean> mCommentList) {
        // A new adapter is built from the accumulated list each time, rather than updating an
        // existing one.
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_video_course, mCommentList);
        commentListVideoCourse.setAdapter(commentListAdapter);
        commentListAdapter.notifyDataSetChanged();
    }


    /**
     * Besides filling the views, this stores the state the click handlers and requests depend on:
     * start time, price, follow and collect flags, videoId, teacherId and orderFlag.
     */
    private void UpDataUi(VideoCourseBean videoCourseBean) {
        Glide.with(getApplicationContext()).load(videoCourseBean.getPhoto()).into(imgFaceVideoCourse);
        coachNameVideoCourse.setText(videoCourseBean.getTname());
        coachSingantureVideoCourse.setText(videoCourseBean.getSignature());
        courseTitleVideoCourse.setText(videoCourseBean.getCourseTitle());
        courseBeginTime = videoCourseBean.getCourseBeginTime();
        // courseBeginTime is compared with System.currentTimeMillis() in the play handler, so it
        // is treated as epoch milliseconds.
        timeCourseVideoCourse.setText(DateUtil.toStringDefault(Long.valueOf(courseBeginTime)) + " 开始 ");
        costPrice = videoCourseBean.getCostPrice();
        // Prices are shown by string concatenation of a double. For example, 99 appears as "99.0".
        nomalPriceVideoCourse.setText(costPrice + "");
        memberPriceVideoCourse.setText(videoCourseBean.getVipPrice() + "");
        courseDetailVideoCourse.setText(videoCourseBean.getCourseIntro());
        attentionFlag = videoCourseBean.getAttentionFlag();
        concernVideoCourse.setText(attentionFlag == 0 ? "+关注" : "已关注");
        videoId = videoCourseBean.getVideoId();
        teacherId = videoCourseBean.getTeacherId();
        orderFlag = videoCourseBean.getOrderFlag();
        userIdentity = CacheHelper.getUserInfo().getUserIdentity();
        // The buy button is handled only for paid courses and users with identity 1. It shows when
        // orderFlag is 0 and hides once the course is bought. For other identities its visibility
        // is left unchanged.
        if (!(costPrice == 0 || costPrice == 0.0)) {
            if (userIdentity == 1) {// 普通用户才显示
                if (orderFlag == 0) {
                    buyCourseNomalVideoCourse.setVisibility(View.VISIBLE);
                } else {
                    buyCourseNomalVideoCourse.setVisibility(View.GONE);
                }
            }

        }

        //设置课程有没有收藏
        collectFlag = videoCourseBean.getCollectFlag();
        commentShoucang.setImageResource(collectFlag == 0 ? R.mipmap.no_collection_icon : R.mipmap.collection_icon);
        //设置封面图
        Glide.with(getApplicationContext()).load(videoCourseBean.getCourseCover()).into(thumbPlayer);

        totalCcCount = videoCourseBean.getTotalCcCount();
        // The same total feeds both views. For example, 12 shows as "12" and "评论(12)".
        commentNum.setText("" + totalCcCount);
        numComment.setText("评论(" + totalCcCount + ")");
    }

    private void initPlayer() {
        // Uses the IJK player type and sets the URL with null headers. A new controller is made on
        // each call.
        playerVideoCourse.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        playerVideoCourse.setUp(wyUrlVal, null);
        controller = new TxVideoPlayerController(this);
        controller.setTitle(videoCourseBean.getCourseTitle());

        playerVideoCourse.setController(controller);
        playerVideoCourse.start();
        // When playback ends, isEnd becomes 1 for the next pause report, and the quiz prompt may
        // appear.
        controller.setFinishListener(new TxVideoPlayerController.OnVideoPlayFinished() {
            @Override
            public void onFinished(boolean isfinish) {
                mIsFinish = 1;
                intentToAnswer();
            }
        });
    }

    private void intentToAnswer() {
        // Prompts only when getKtYnFlag() is 1 and getDtFlag() is 0. Confirming opens the answer
        // screen for this courseId.
        if(videoCourseBean != null){
            // 有视频题且尚未答题时提示开始答题
            if(videoCourseBean.getKtYnFlag() == 1 && videoCourseBean.getDtFlag() == 0){
                DialogUtils.showDialog(VideoCourseActivity.this, "是否开始答题", "是否开始答题", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // 跳转到问题页面
                        SchoolCoachHelper.intentToTopicAnswer(VideoCourseActivity.this, courseId, null, "");
                    }
                });
            }
        }
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it does not depend on which view has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again every time the screen returns to the foreground. This
        // re-reads orderFlag, the flags and userId from the server and the cache.
        requestCourseDetailData();
    }

    public NetProgressDialog showProgress(Activity activity) {

        // Shows the loading dialog; cancel is turned off.
        return showProgress(this, false, "正在加载中……");

    }

    public NetProgressDialog showProgress(Activity activity, boolean cancelable, String msg) {
        // Any dialog already showing is dismissed before it is shown again. Back-to-back requests
        // therefore keep one dialog on screen.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }

        setDialog(activity, cancelable);
        progress.show();
        return progress;
    }


    /**
     * 设置加载框
     */

    private void setDialog(Activity activity, boolean cancelable) {
        // The dialog is created once per activity. Its message and cancel settings come from the
        // first call.
        if (progress == null) {
            progress = new NetProgressDialog(activity);
            progress.setMessage("正在加载中");
            progress.setCancelable(cancelable);
            progress.setCanceledOnTouchOutside(cancelable);


        }
    }

    public void hideNetProgress() {

        // Safe to call before any dialog exists; it then does nothing.
        if (progress != null) {

            progress.dismiss();

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player held by NiceVideoPlayerManager so playback does not outlive the
        // activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (progress != null) {

            hideNetProgress();

        }


    }

}
