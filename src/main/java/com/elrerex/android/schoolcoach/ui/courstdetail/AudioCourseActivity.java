/*
 * Shows an audio course's detail screen. It loads the course detail and a paged comment list from
 * the server, renders teacher, price, start time and collection state, and plays the course audio
 * through a single MediaPlayer. Every network call builds a DataRepeater whose tag and URL are the
 * same Config constant and sends it through the shared DataManager; requestDone then dispatches on
 * that tag and updates fields such as attentionFlag, collectFlag, orderFlag and the comment
 * buffer. Course detail is requested on every onResume, while comments are requested once in
 * initData and then page by page on load-more. The audio URL is fetched from upDataPlayUi while
 * none is held, and its response hands the URL to initPlayer, which prepares asynchronously.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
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
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.NoScrollView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音频课程
 */
public class AudioCourseActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.img_face_audio_course)
    RoundedImageView imgFaceAudioCourse;
    @BindView(R.id.coach_name_audio_course)
    TextView coachNameAudioCourse;
    @BindView(R.id.coach_singanture_audio_course)
    TextView coachSingantureAudioCourse;
    @BindView(R.id.coach_intro_audio_course)
    LinearLayout coachIntroAudioCourse;
    @BindView(R.id.title_imgback_tool_bar_layout)
    ImageView titleImgbackToolBarLayout;
    @BindView(R.id.title_tv_tool_bar_layout)
    TextView titleTvToolBarLayout;
    @BindView(R.id.title_righttv_tool_bar_layout)
    TextView titleRighttvToolBarLayout;
    @BindView(R.id.title_rightiv_tool_bar_layout)
    ImageView titleRightivToolBarLayout;
    @BindView(R.id.course_title_audio_course)
    TextView courseTitleAudioCourse;
    @BindView(R.id.time_course_audio_course)
    TextView timeCourseAudioCourse;
    @BindView(R.id.nomal_price_audio_course)
    TextView nomalPriceAudioCourse;
    @BindView(R.id.member_price_audio_course)
    TextView memberPriceAudioCourse;
    @BindView(R.id.num_comment_audio_course)
    TextView numCommentAudioCourse;
    @BindView(R.id.course_detail_audio_course)
    TextView courseDetailAudioCourse;
    @BindView(R.id.thumb_player_audio_course)
    ImageView thumbPlayerAudioCourse;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.play_or_stop_audio_course)
    ImageView playOrStopAudioCourse;
    @BindView(R.id.comment_shoucang_audio_course)
    ImageView commentShoucangAudioCourse;
    @BindView(R.id.comment_num_audio_course)
    TextView commentNumAudioCourse;
    @BindView(R.id.comment_num_layout_audio_course)
    RelativeLayout commentNumLayoutAudioCourse;
    @BindView(R.id.comment_list_audio_course)
    NoScrollListView commentListAudioCourse;
    @BindView(R.id.comment_input_audio_course)
    EditText commentInputAudioCourse;
    @BindView(R.id.send_input_audio_course)
    TextView sendInputAudioCourse;
    @BindView(R.id.comment_bottom_audio_course)
    LinearLayout commentBottomAudioCourse;
    @BindView(R.id.concern_audio_course)
    TextView concernAudioCourse;
    @BindView(R.id.buy_course_nomal_audio_course)
    TextView buyCourseNomalAudioCourse;
    @BindView(R.id.refresh_audio_course)
    TwinklingRefreshLayout refreshAudioCourse;
    @BindView(R.id.sllv_audio_course)
    NoScrollView sllvAudioCourse;
    /**
     * One-based page number sent as pageNum. It is incremented on load-more, rolled back when a
     * load-more request fails, and reset to 1 after a comment is posted.
     */
    private int mPageNum = 1;
    /**
     * Holds only the most recently parsed page; it is replaced on every successful comment-list
     * response.
     */
    private List<VideoCourseCommentBean> mCommentList;
    /**
     * When true, a new comment page is appended to mCommentListTemp; when false, the buffer is
     * cleared first. Posting a comment sets it false, and load-more sets it back to true.
     */
    private boolean IS_LODE = true;
    /**
     * Accumulates comments across pages and backs the list adapter; its size decides whether
     * tapping the comment count scrolls or shows the "no comments" toast.
     */
    private ArrayList<VideoCourseCommentBean> mCommentListTemp = new ArrayList<VideoCourseCommentBean>();
    /**
     * Direction of the next scroll from the comment-count tap: true scrolls to the bottom, false
     * to the top, and each successful tap flips it.
     */
    private boolean IS_UP = true;
    /**
     * Whether the UI treats the audio as playing. upDataPlayUi reads it before the click handler
     * flips it, and onAudioFailed forces it back to false.
     */
    private boolean IS_PLAY = false;
    /**
     * Created once in initView and used for the whole screen; onDestroy stops and releases it.
     */
    private MediaPlayer player;
    /**
     * Overwritten by each request method; requestDone works on the repeater passed to it, not on
     * this field.
     */
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * 0 shows the "+关注" label. requestConcern asks for the opposite state, and only a successful
     * response flips this value.
     */
    private int attentionFlag;
    /**
     * 0 means the course is not owned yet. It controls the buy button, the play gate for identity
     * 1, and whether requestNoReturn sends anything.
     */
    private int orderFlag;
    /**
     * Read from the cached user info in UpDataUi; only the value 1 turns on the price and purchase
     * checks.
     */
    private int userIdentity;
    private String courseId;
    /**
     * 0 means not collected; it changes only when a collect or remove request succeeds.
     */
    private int collectFlag;
    /**
     * Epoch milliseconds compared against System.currentTimeMillis(); it stays 0 until the course
     * detail arrives.
     */
    private long courseBeginTime;
    private double costPrice;
    private String teacherId;
    private String videoId;
    /**
     * Audio URL taken verbatim from the GET_URL response; it stays null until the first successful
     * fetch.
     */
    private String wyUrlVal;
    /**
     * Counts GET_URL retries after failed responses; see the retry check in requestDone.
     */
    private int tempNum = 0;
    private String userId;
    private int totalCcCount;
    /**
     * The last parsed course detail, used for sharing, buying and the post-listening answer
     * prompt; it is null until the first detail response.
     */
    private VideoCourseBean videoCourseBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_course);
        // Views must be bound before any init step touches them, and the DataManager must exist
        // before initData sends the comment request.
        ButterKnife.bind(this);
        mDataManager = new DataManager(this, this, getTAG());
        inittoolbar();
        // initView creates the player before initClick installs listeners that call into it.
        initView();
        initData();
        initOper();
        initClick();
    }



    /**
     * 点击事件
     */
    private void initClick() {

        // The face and intro area both open the teacher page with teacherId, which is null until
        // the course detail response has been applied.
        imgFaceAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(AudioCourseActivity.this,teacherId);
            }
        });

        coachIntroAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(AudioCourseActivity.this,teacherId);
            }
        });


        // Worked cases: a user with identity 1, costPrice 0 and orderFlag 0 sends GETVIPCOURSE and
        // toggles playback; with costPrice 19.9 and orderFlag 0, only the purchase toast appears
        // and IS_PLAY is left unchanged.
        playOrStopAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 播放逻辑：
                 *
                 * 当前系统时间早于课程开始时间就不能播放  提示 课程还未开始！
                 * userIdentity 为1时：已拥有课程或免费课程可以播放，收费且未购买的提示购买
                 * 其他身份直接播放
                 */


                long current = System.currentTimeMillis();
                // Before the detail arrives courseBeginTime is 0, so this check passes at that
                // point.
                if (current < courseBeginTime) {
                    SchoolCoachHelper.toast("课程还未开始哦!");
                }else {
                    //大于课程开始时间
                    if (userIdentity == 1) {
                        if (orderFlag == 0){
                            if (costPrice == 0 || costPrice == 0){
                                // requestNoReturn sends its request only when orderFlag is 0,
                                // which always holds inside this branch.
                                requestNoReturn();
                                upDataPlayUi();
                            }else {
                                SchoolCoachHelper.toast("购买后才可以观看哦!");
                                // Returning here skips the IS_PLAY flip below, so the play state
                                // stays as it was.
                                return;
                            }
                        }else {
                            upDataPlayUi();
                        }
                    }else {
                        //userIdentity 不为1
                        requestNoReturn();
                        // For any identity other than 1, no price check is made; a course that is
                        // not owned is claimed first and then playback is toggled.
                        upDataPlayUi();
                    }
                    // The flip happens after upDataPlayUi because that method decides between
                    // pause and start from the state before this tap.
                    IS_PLAY = !IS_PLAY;
                }

            }
        });
        // With comments loaded, taps alternate between scrolling to the bottom and back to the top
        // of the page.
        commentNumLayoutAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCommentListTemp != null){

                    if (mCommentListTemp.size()>0){

                        if (IS_UP){
                            sllvAudioCourse.fullScroll(View.FOCUS_DOWN);
                        }else {
                            sllvAudioCourse.fullScroll(View.FOCUS_UP);
                        }

                        IS_UP = !IS_UP;

                    }else {
                        SchoolCoachHelper.toast("暂时还没有评论哦!");
                    }


                }else {
                    SchoolCoachHelper.toast("暂时还没有评论哦!");
                }
            }
        });
        sendInputAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of whitespace counts as empty and is not sent.
                String temp = commentInputAudioCourse.getText().toString().trim();

                if (StringUtil.isEmpty(temp)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                } else {
                    submitComment(temp);
                }
            }
        });
        commentInputAudioCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button appears only while trimmed text is non-blank, so clearing the
                // input after a successful post hides it again.
                String temp = commentInputAudioCourse.getText().toString().trim();

                if (!StringUtil.isEmpty(temp)) {
                    sendInputAudioCourse.setVisibility(View.VISIBLE);
                } else {
                    sendInputAudioCourse.setVisibility(View.GONE);
                }
            }
        });
        titleImgbackToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commentShoucangAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // collectFlag changes only when a response arrives, so a second tap before the
                // reply sends the same request again.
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
                // Shares the last parsed course bean.
                DialogUtils.shareCourseNew(AudioCourseActivity.this,AudioCourseActivity.this, videoCourseBean);
            }
        });

        concernAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestConcern();
            }
        });
        buyCourseNomalAudioCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioCourseActivity.this, BuyActivity.class);
                // Attaches the last parsed course bean under the extra key "coursemsg".
                intent.putExtra("coursemsg", videoCourseBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求地址
     */
    private void requestVideoUrl() {
        // Each request method follows this pattern: the tag equals the URL constant, and
        // requestDone tells responses apart by that tag.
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
     * 关注
     */

    private void requestConcern() {

        showProgress(this);
        mDataRepeater = new DataRepeater(Config.CONCERNCOACH);
        mDataRepeater.setRequestTag(Config.CONCERNCOACH);
        mDataRepeater.setRequestUrl(Config.CONCERNCOACH);
        Map<String, String> params = new HashMap<>();
        params.put("teacherId",teacherId);
        params.put("courseId", courseId);
        params.put("userId", userId);
        // Asks for the opposite of the current state: attentionFlag 0 sends "1" and 1 sends "0".
        // The flag itself is flipped only after a successful response.
        params.put("isFocus", String.valueOf(attentionFlag == 0 ? 1 : 0));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 取消收藏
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
     * 收藏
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


    /**
     * 提交评论
     */
    private void submitComment(String temp) {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.COMMENTCOURSE);
        mDataRepeater.setRequestTag(Config.COMMENTCOURSE);
        mDataRepeater.setRequestUrl(Config.COMMENTCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentContent", temp);
        params.put("courseId", courseId);
        // Every comment is posted with the fixed level "1".
        params.put("commentLevel", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }


    /**
     * 未拥有课程时请求领取课程
     */
    private void requestNoReturn() {
        // The claim request is skipped once the course is owned; for example, after a purchase,
        // orderFlag is non-zero on the next detail refresh.
        if (orderFlag == 0) {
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
     * 检查用户身份
     *
     * @return 用户身份不为1时返回true
     */
    private boolean checkVip() {
        // Returns true for any cached identity other than 1.
        int flag = CacheHelper.getUserInfo().getUserIdentity();

        return flag != 1;
    }

    /**
     * 初始化toolbar
     */
    private void inittoolbar() {
        titleTvToolBarLayout.setText("课程");
        // Shows the right-hand toolbar icon, which acts as the share button.
        titleRightivToolBarLayout.setVisibility(View.VISIBLE);

    }


    @Override
    protected void initView() {
        // One player instance serves every play and pause for this screen's lifetime.
        player = new MediaPlayer();
        /**
         * 禁止父布局拦截输入框的触摸事件
         */
        commentInputAudioCourse.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void initData() {
        // When the extra is empty, only a toast is shown and the activity stays open; onResume
        // still requests the detail with that id.
        courseId = getIntent().getStringExtra("courseId");

        if (StringUtil.isEmpty(courseId)){
            SchoolCoachHelper.toast("获取详情失败");
        }else {
            //刷新评论
            requestCommentList();
        }
    }

    /**
     * 刷新评论 {评论列表}
     */
    private void requestCommentList() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestTag(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestUrl(Config.GETCOMMENTLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageNum));
        // The page size is fixed at 10; for example, after two load-more calls the request carries
        // pageNum 3.
        params.put("pageSize", "10");
        params.put("courseId", courseId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 进行课程请求
     */
    private void requestCourseDetailData() {
        showProgress(this);
        // userId is refreshed from the cache on every detail request. The other requests read this
        // field, and onResume runs this request before the user can tap anything.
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

    @Override
    protected void initOper() {
        // Pull-to-refresh is disabled, so only the load-more gesture is active.
        refreshAudioCourse.setEnableRefresh(false);
        refreshAudioCourse.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The next page is requested after a 500 ms delay, and the loading indicator
                // finishes as soon as the request is sent rather than when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IS_LODE = true;
                        mPageNum++;
                        requestCommentList();
                        refreshLayout.finishLoadmore();
                    }
                }, 500);

            }
        });
    }


    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // The progress indicator is hidden for every response, whatever its tag or status.
        hideNetProgress();
        LogWrapper.d("AudioCourseActivity", "网络请求");
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();

        // Status 1 means success for every tag; other tags are checked in turn in the nested
        // branches below.
        if (tag.equals(Config.REQUESTCOURSEDETAIL)){
            if (code == 1){
                videoCourseBean = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<VideoCourseBean>() {
                }.getType());
                //设置一下类型
                if (videoCourseBean != null){
                    // Stamps the bean with a fixed type value before it is displayed and later
                    // passed on to share or buy.
                    videoCourseBean.setTyval("ypkc");

                    UpDataUi(videoCourseBean);
                }
            }
        }else {

            if (tag.equals(Config.CONCERNCOACH)) {
                if (code == 1) {
                    // attentionFlag still holds the value from before the request, so 0 produces
                    // the follow-success toast and the "已关注" label, and then flips to 1.
                    SchoolCoachHelper.toast(attentionFlag == 0 ? "关注成功" : "取消关注");
                    concernAudioCourse.setText(attentionFlag == 0 ? "已关注" : "+关注");
                    attentionFlag = attentionFlag == 0 ? 1 : 0;
                }
            } else {
                if (tag.equals(Config.GETCOMMENTLIST)) {
                    if (code == 1) {
                        mCommentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<VideoCourseCommentBean>>() {
                        }.getType());
                        // An empty page leaves both the buffer and mPageNum unchanged.
                        if (!CollectionUtil.isEmpty(mCommentList)) {
                            if (!IS_LODE){
                                // Clearing happens only after a comment post, so the list is
                                // rebuilt from page 1 instead of duplicating comments already
                                // shown.
                                mCommentListTemp.clear();
                            }
                            mCommentListTemp.addAll(mCommentList);
                            initRecycleView(mCommentListTemp);
                        }

                    } else if (IS_LODE && mPageNum > 1) {
                        mPageNum--;
                    }
                } else {
                    if (tag.equals(Config.SHOUCANGCOURSE)) {
                        if (code == 1) {
                            // The icon follows the confirmed state only after the server accepts
                            // the change.
                            collectFlag = 1;
                            commentShoucangAudioCourse.setImageResource(R.mipmap.collection_icon);
                        }
                    } else if (tag.equals(Config.REMOVESHOUCANGCOURSE)) {
                        if (code == 1) {
                            collectFlag = 0;
                            commentShoucangAudioCourse.setImageResource(R.mipmap.no_collection_icon);
                        }

                    } else if (tag.equals(Config.COMMENTCOURSE)) {
                        if (code == 1) {
                            SchoolCoachHelper.toast("评论成功");
                            //1. 清除数据
                            commentInputAudioCourse.setText("");
                            //2.重新请求列表  !复用请求列表的结构

                            IS_LODE = false;
                            //重置当前页
                            mPageNum = 1;
                            //刷新界面
                            requestCourseDetailData();
                            requestCommentList();
                            // Scrolls to the top of the list.
                            commentListAudioCourse.smoothScrollToPosition(0);

                        } else {
                            SchoolCoachHelper.toast(msg);
                        }
                    } else if (!tag.equals(Config.GETVIPCOURSE) && tag.equals(Config.GET_URL)) {
                        if (code == 1) {
                            // The whole response value is used directly as the audio URL.
                            wyUrlVal = rpt.getResponseValue();
                            initPlayer();

                        } else {

                            // Starting from 0, failures raise tempNum to 1, 2, 3 and 4 with a
                            // retry each time; the fifth failure finds 4 and shows the server
                            // message instead.
                            if (tempNum <= 3) {
                                tempNum++;
                                requestVideoUrl();
                            } else {
                                SchoolCoachHelper.toast(msg);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 切换软键盘
     */
    private void hideKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the keyboard's visibility rather than only hiding it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void initRecycleView(ArrayList<VideoCourseCommentBean> mCommentListTemp) {


        // A new adapter is created over the same accumulated list on each call, so the view always
        // shows every buffered page.
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_video_course, mCommentListTemp);
        commentListAudioCourse.setAdapter(commentListAdapter);

    }

    private void UpDataUi(VideoCourseBean videoCourseBean) {

        // Besides filling the views, this sets courseBeginTime, costPrice, orderFlag,
        // attentionFlag, collectFlag, teacherId and videoId, which the click handlers and requests
        // read.
        Glide.with(getApplicationContext()).load(videoCourseBean.getPhoto()).into(imgFaceAudioCourse);
        coachNameAudioCourse.setText(videoCourseBean.getTname());
        coachSingantureAudioCourse.setText(videoCourseBean.getSignature());
        courseTitleAudioCourse.setText(videoCourseBean.getCourseTitle());
        courseBeginTime = videoCourseBean.getCourseBeginTime();
        String timeVal = DateUtil.toStringDefault(courseBeginTime);

        // The formatted start time is followed by "开始".
        timeCourseAudioCourse.setText(timeVal + " " + "开始" + " ");

        costPrice = videoCourseBean.getCostPrice();

        // The price is shown as a raw double; for example, 19.9 displays as "19.9" and a free
        // course as "0.0".
        nomalPriceAudioCourse.setText("" + costPrice);
        memberPriceAudioCourse.setText("" + videoCourseBean.getVipPrice());
        courseDetailAudioCourse.setText(videoCourseBean.getCourseIntro());

        attentionFlag = videoCourseBean.getAttentionFlag();

        concernAudioCourse.setText(attentionFlag == 0 ? "+关注" : "已关注");
        teacherId = videoCourseBean.getTeacherId();

        orderFlag = videoCourseBean.getOrderFlag();

        userIdentity = CacheHelper.getUserInfo().getUserIdentity();

        // The buy button is shown only for a paid course, a user with identity 1 and an unowned
        // course; in every other case its visibility is left as it was.
        if (costPrice != 0 || costPrice != 0) {
            if (userIdentity == 1) {
                if (orderFlag == 0) {
                    buyCourseNomalAudioCourse.setVisibility(View.VISIBLE);
                } else {
                    buyCourseNomalAudioCourse.setVisibility(View.GONE);
                }
            }

        }

        collectFlag = videoCourseBean.getCollectFlag();

        // The icon reflects the server's collection state each time the detail is loaded.
        commentShoucangAudioCourse.setImageResource(collectFlag == 0 ? R.mipmap.no_collection_icon : R.mipmap.collection_icon);

        Glide.with(getApplicationContext())
                .load(videoCourseBean.getCourseCover())
                .into(thumbPlayerAudioCourse);

        totalCcCount = videoCourseBean.getTotalCcCount();
        commentNumAudioCourse.setText("" + totalCcCount);
        // The same total feeds both the bottom counter and the "评论(n)" heading.
        numCommentAudioCourse.setText("评论" + "(" + totalCcCount + ")");

        videoId = videoCourseBean.getVideoId();
        // The play button is made visible only here, after courseBeginTime, costPrice and
        // orderFlag have been set from the response.
        playOrStopAudioCourse.setVisibility(View.VISIBLE);
        hideProgress();
    }


    private void initPlayer() {

        // With an empty URL, only a toast is shown and no source is set on the player.
        if (!StringUtil.isEmpty(wyUrlVal)) {

            // prepareAsync() prepares the source off the UI thread, and start() runs once the
            // source is ready. A source that cannot be loaded or prepared resets the play button.
            try {
                player.setDataSource(wyUrlVal);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        onAudioFailed();
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener, which would trigger the answer prompt.
                        return true;
                    }
                });
                player.prepareAsync();

            } catch (IOException e) {
                e.printStackTrace();
                onAudioFailed();
            }

        } else {
            SchoolCoachHelper.toast("音频地址无效");
        }
        // The completion listener is registered whether or not a source was set; finishing the
        // audio leads to intentToAnswer.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                intentToAnswer();
            }
        });
    }

    private void onAudioFailed() {
        // Resets both the flag and the icon so that the next tap takes the start path again.
        IS_PLAY = false;
        playOrStopAudioCourse.setImageResource(R.mipmap.play);
        SchoolCoachHelper.toast("音频播放失败");
    }

    private void intentToAnswer() {

        /**
         * ktYnFlag: 1 带课堂
         * dtFlag: 0 未答题
         */
        if (videoCourseBean != null) {

            // The prompt appears only for a course whose ktYnFlag is 1 and whose dtFlag is 0;
            // confirming opens the answer screen for this courseId.
            if (videoCourseBean.getKtYnFlag() == 1 && videoCourseBean.getDtFlag() == 0) {

                //课程听完了  询问是否开始答题
                DialogUtils.showDialog(AudioCourseActivity.this, "是否开始答题", "是否开始答题", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {
                    }

                    @Override
                    public void onConfirmClick() {

                        SchoolCoachHelper.intentToTopicAnswer(AudioCourseActivity.this, courseId, null,"");
                    }
                });
            }

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after stop and release, so nothing later in this class reuses the
        // released player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so prices, ownership, follow and collection state
        // come back from the server each time.
        super.onResume();

        //请求课程详情
        requestCourseDetailData();


    }

    /**
     * IS_PLAY is the state before the tap: true pauses the player and shows the play icon; false
     * starts it and shows the playing icon. On the first start no URL is held yet, so
     * requestVideoUrl is sent, and its response runs initPlayer, whose onPrepared starts playback.
     */
    private void upDataPlayUi() {
        //todo 需要判断音频是否已经播放了

        if (IS_PLAY) {
            player.pause();
            playOrStopAudioCourse.setImageResource(R.mipmap.play);

        } else {
            player.start();
            playOrStopAudioCourse.setImageResource(R.mipmap.play_yp);

            if (wyUrlVal == null) {
                requestVideoUrl();
            } else {
                // With a URL already held, this branch only writes a log line.
                LogWrapper.e("haha", "haha");
            }
        }
    }
}
