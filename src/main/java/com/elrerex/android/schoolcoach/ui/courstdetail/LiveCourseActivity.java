/*
 * Shows one live course (teacher, title, start time, prices, intro, follow and collect state) with
 * a paged comment list, and decides who may enter its live room. Every server call builds a
 * DataRepeater whose tag and URL are the same Config constant and sends it through the single
 * DataManager. Each answer comes back to requestDone, which branches on that tag and treats status
 * 1 as success. The course detail is fetched on every onResume, and UpDataUi copies it into fields
 * (teacherId, orderFlag, costPrice, attentionFlag, collectFlag, imRoomid, courseBeginTime) that
 * the click handlers read later. Comments load ten per page, are appended on load-more and are
 * reloaded from page one after a comment is posted.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.content.Context;
import android.content.Intent;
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
import com.elrerex.android.schoolcoach.live.AudienceActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.VideoCourseBean;
import com.elrerex.android.schoolcoach.model.VideoCourseCommentBean;
import com.elrerex.android.schoolcoach.ui.courstdetail.adapters.CommentListAdapter;
import com.elrerex.android.schoolcoach.ui.home.BuyActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.NoScrollView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播课程
 *
 * @Description: LiveCourseActivity
 */

public class LiveCourseActivity extends BaseActivity implements
        DataManager.ResponseListener {

    @BindView(R.id.title_imgback_tool_bar_layout)
    ImageView titleImgbackToolBarLayout;
    @BindView(R.id.title_righttv_tool_bar_layout)
    TextView titleRighttvToolBarLayout;
    @BindView(R.id.title_tv_tool_bar_layout)
    TextView titleTvToolBarLayout;
    @BindView(R.id.title_rightiv_tool_bar_layout)
    ImageView titleRightivToolBarLayout;
    @BindView(R.id.img_face_live_course)
    RoundedImageView imgFaceLiveCourse;
    @BindView(R.id.coach_name_live_course)
    TextView coachNameLiveCourse;
    @BindView(R.id.coach_singanture_live_course)
    TextView coachSingantureLiveCourse;
    @BindView(R.id.coach_intro_live_course)
    LinearLayout coachIntroLiveCourse;
    @BindView(R.id.concern_live_course)
    TextView concernLiveCourse;
    @BindView(R.id.buy_course_nomal_live_course)
    TextView buyCourseNomalLiveCourse;
    @BindView(R.id.comment_shoucang_live_course)
    ImageView commentShoucangLiveCourse;
    @BindView(R.id.thumb_player_live_course)
    ImageView thumbPlayerLiveCourse;
    @BindView(R.id.sllv_live_course)
    NoScrollView sllvLiveCourse;
    @BindView(R.id.refresh_live_course)
    TwinklingRefreshLayout refreshLiveCourse;
    @BindView(R.id.comment_bottom_live_course)
    LinearLayout commentBottomLiveCourse;
    @BindView(R.id.course_title_live_course)
    TextView courseTitleLiveCourse;
    @BindView(R.id.time_course_live_course)
    TextView timeCourseLiveCourse;
    @BindView(R.id.nomal_price_live_course)
    TextView nomalPriceLiveCourse;
    @BindView(R.id.member_price_live_course)
    TextView memberPriceLiveCourse;
    @BindView(R.id.course_detail_live_course)
    TextView courseDetailLiveCourse;
    @BindView(R.id.num_comment_live_course)
    TextView numCommentLiveCourse;
    @BindView(R.id.comment_num_live_course)
    TextView commentNumLiveCourse;
    @BindView(R.id.comment_num_layout_live_course)
    RelativeLayout commentNumLayoutLiveCourse;
    @BindView(R.id.comment_input_live_course)
    EditText commentInputLiveCourse;
    @BindView(R.id.comment_list_live_course)
    NoScrollListView commentListLiveCourse;
    @BindView(R.id.send_input_live_course)
    TextView sendInputLiveCourse;
    @BindView(R.id.play_or_stop_live_course)
    ImageView playOrStopLiveCourse;
    /**
     * Page of comments last requested, starting at 1. Load-more raises it before requesting, a
     * failed load-more lowers it again, and posting a comment resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * When true, a comment-list response is appended to mCommentListTemp; when false, the list is
     * cleared first. Load-more sets it true and a successful post sets it false.
     */
    private boolean IS_LODE = true;
    /**
     * All comments loaded so far across pages; after every non-empty page the whole list is handed
     * to a new adapter.
     */
    private ArrayList<VideoCourseCommentBean> mCommentListTemp = new ArrayList<>();
    private String courseId;
    /**
     * Holds whichever request was built last; requestDone reads the DataRepeater passed to it, not
     * this field.
     */
    private DataRepeater mDataRepeater;
    /**
     * Created in initView, which onCreate calls before initData sends the first request.
     */
    private DataManager mDataManager;
    /**
     * Direction of the next tap on the comment count: true scrolls to the bottom, false to the
     * top.
     */
    private boolean IS_UP = true;
    /**
     * Filled only in requestCourseDetailData from the cached user; the follow, collect, comment
     * and room requests send it as it stands.
     */
    private String userId;
    private VideoCourseBean videoCourseBean;
    /**
     * 0 means not bought; the play handler, requestNoReturn and the buy button all test for 0.
     */
    private int orderFlag;
    private String teacherId;
    private int userIdentity;
    /**
     * 0 means not followed; it is set from the detail and flipped locally after a successful
     * follow call.
     */
    private int attentionFlag;
    private int collectFlag;//是否收藏
    /**
     * Room id handed to AudienceActivity when the user is let in.
     */
    private String imRoomid;
    private int totalCcCount;
    /**
     * Compared with System.currentTimeMillis, so it holds epoch milliseconds; it stays 0 until the
     * detail arrives.
     */
    private long courseBeginTime;
    /**
     * 0 marks a free course for the play and buy-button checks.
     */
    private double costPrice;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course, false);
        // Order matters here: views must be bound before inittoolbar touches them, and initView
        // must create mDataManager before initData sends the comment request. The detail request
        // itself comes from onResume, which runs after this.
        ButterKnife.bind(this);
        inittoolbar();
        initView();
        initData();
        initOper();
        initClick();
    }

    /**
     * Handlers read fields filled by UpDataUi, so before the detail arrives they see a null
     * teacherId and zero flags.
     */
    private void initClick() {
        imgFaceLiveCourse.setOnClickListener(new View.OnClickListener() {                 //跳转到老师详情界面
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(LiveCourseActivity.this,
                        teacherId);
            }
        });
        // Both the avatar and the intro block open the teacher detail for the current teacherId.
        coachIntroLiveCourse.setOnClickListener(new View.OnClickListener() {                   //跳转到老师详情界面
            @Override
            public void onClick(View v) {
                SchoolCoachHelper.intentToTeacherDetail(LiveCourseActivity.this,
                        teacherId);
            }
        });
        playOrStopLiveCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkVip counts any identity other than 1 as VIP.
                boolean vip = checkVip();
                long currentTimeMillis = System.currentTimeMillis();//将当前时间与视频开始时间判断，早于视频开始时间不让播放
                // The start-time check comes first for every user: while now is before
                // courseBeginTime nobody enters, VIP or not.
                if (currentTimeMillis < courseBeginTime) {
                    SchoolCoachHelper.toast("课程还未开始哦!");

                } else {
                    // VIPs enter directly; requestNoReturn sends its request only when orderFlag
                    // is 0, so a VIP who already bought the course triggers no request.
                    if (vip) {
                        requestNoReturn();
                        AudienceActivity.start(LiveCourseActivity.this, imRoomid);
                    } else {
                        //判断用户是否购买过此课程
                        if (orderFlag == 0) {//没有购买
                            //判断是否是免费课程
                            if (costPrice == 0 || costPrice == 0) {//免费课程给予播放
                                // A non-buyer enters only when costPrice is 0, after
                                // requestNoReturn; any other price, such as 9.9, only shows the
                                // buy toast.
                                requestNoReturn();
                                AudienceActivity.start(LiveCourseActivity.this, imRoomid);
                            } else {
                                SchoolCoachHelper.toast("购买后才可以观看哦!");
                            }
                        } else {//已经购买
                            // Buyers enter with no extra request.
                            AudienceActivity.start(LiveCourseActivity.this, imRoomid);
                        }
                    }
                }


            }
        });

        // Works only once at least one comment has been loaded. Each tap jumps the scroll view to
        // one end, alternating bottom and top.
        commentNumLayoutLiveCourse.setOnClickListener(new View.OnClickListener() {                 //上拉和下拉共用
            @Override
            public void onClick(View v) {
                //如果没有评论则点击没用
                if (mCommentListTemp != null) {
                    if (mCommentListTemp.size() > 0) {
                        if (IS_UP) {
                            sllvLiveCourse.fullScroll(View.FOCUS_DOWN);
                        } else {
                            sllvLiveCourse.fullScroll(View.FOCUS_UP);
                        }
                        // Flipped after scrolling so the next tap goes the other way.
                        IS_UP = !IS_UP;
                    } else {
                        SchoolCoachHelper.toast("暂时还没有评论哦!");
                    }
                } else {
                    SchoolCoachHelper.toast("暂时还没有评论哦!");
                }


            }
        });
        sendInputLiveCourse.setOnClickListener(new View.OnClickListener() {                   //提交评论
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " is rejected with a
                // toast and nothing is sent.
                String trim = commentInputLiveCourse.getText().toString().trim();
                if (StringUtil.isEmpty(trim)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                    return;
                }
                //提交两个事情，1提交刷新，2提交用户ID，将评论置空
                submitComment(trim);

            }
        });      //发送评论按钮事件
        commentInputLiveCourse.addTextChangedListener(new TextWatcher() {                               //监听文字
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is visible only while the trimmed text is non-empty, the same
                // test the send handler applies.
                String trim = commentInputLiveCourse.getText().toString().trim();
                if (!StringUtil.isEmpty(trim)) {
                    sendInputLiveCourse.setVisibility(View.VISIBLE);
                } else {
                    sendInputLiveCourse.setVisibility(View.GONE);
                }
            }
        });


        titleImgbackToolBarLayout.setOnClickListener(new View.OnClickListener() {               //返回按钮点击事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // collectFlag picks add or remove. The flag and icon change only in requestDone, when the
        // server answers with status 1.
        commentShoucangLiveCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否收藏
                if (collectFlag == 0) {//未收藏则收藏
                    requestShoucang();
                } else {//已经收藏则取消收藏
                    requestRemoveShoucang();
                }
            }
        });

        titleRightivToolBarLayout.setOnClickListener(new View.OnClickListener() {               //分享的点击事件
            @Override
            public void onClick(View v) {
                // Shares the bean from the last detail response, which already carries the "zbkc"
                // tag set in requestDone.
                DialogUtils.shareCourseNew(LiveCourseActivity.this, LiveCourseActivity.this,
                        videoCourseBean);
            }
        });

        concernLiveCourse.setOnClickListener(new View.OnClickListener() {                         //关注点击事件
            @Override
            public void onClick(View v) {              //请求关注网络接口
                requestConcern();
            }
        });
        buyCourseNomalLiveCourse.setOnClickListener(new View.OnClickListener() {                       //购买课程事件
            @Override
            public void onClick(View v) {                              //跳转到购买界面
                // The buy screen receives the whole course bean under "coursemsg".
                Intent intent = new Intent(LiveCourseActivity.this, BuyActivity.class);
                intent.putExtra("coursemsg", videoCourseBean);

                startActivity(intent);
            }
        });
    }

    /**
     * 关注或取消关注老师
     */
    private void requestConcern() {
        showProgress(this);
        // Tag and URL are both the same Config constant, so requestDone can tell which call
        // answered.
        mDataRepeater = new DataRepeater(Config.CONCERNCOACH);
        mDataRepeater.setRequestTag(Config.CONCERNCOACH);
        mDataRepeater.setRequestUrl(Config.CONCERNCOACH);
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("courseId", courseId);
        params.put("userId", userId);
        // Sends the opposite of the current state: 1 to follow when attentionFlag is 0, otherwise
        // 0 to unfollow. attentionFlag itself changes only in requestDone.
        params.put("isFocus", String.valueOf(attentionFlag == 0 ? 1 : 0));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 取消收藏课程
     */
    private void requestRemoveShoucang() {
        showProgress(this);
        // Same parameters as requestShoucang, sent to the remove endpoint; success resets
        // collectFlag to 0.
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
     * 收藏课程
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
    private void submitComment(String commentContent) {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.COMMENTCOURSE);
        mDataRepeater.setRequestTag(Config.COMMENTCOURSE);
        mDataRepeater.setRequestUrl(Config.COMMENTCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentContent", commentContent);
        params.put("courseId", courseId);
        // Every comment from this screen is sent with commentLevel 1.
        params.put("commentLevel", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 检查是不是vip
     */
    private boolean checkVip() {
        // Read from the cached user on each tap. Only identity 1 is non-VIP here, so both 0 and 2
        // count as VIP.
        int vipFlag = CacheHelper.getUserInfo().getUserIdentity();
        return vipFlag != 1;
    }

    private void inittoolbar() {
        // Fixed title; the right-hand icon is made visible because it is the share button.
        titleTvToolBarLayout.setText("课程");
        titleRightivToolBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // This activity is both the context and the ResponseListener, so every response lands in
        // requestDone.
        mDataManager = new DataManager(this, this, "LiveCourseActivity");
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra("courseId");
        // With no courseId the comment list is skipped and a toast shown, but onResume still
        // requests the detail.
        if (StringUtil.isEmpty(courseId)) {
            SchoolCoachHelper.toast("获取详情失败");
        } else {
            requestCommentList();
        }

    }

    /**
     * 请求评论条目
     */
    private void requestCommentList() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestTag(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestUrl(Config.GETCOMMENTLIST);
        Map<String, String> params = new HashMap<>();
        // Pages are requested ten at a time, and mPageNum picks which page.
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", "10");
        params.put("courseId", courseId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * 请求课程详情
     */
    private void requestCourseDetailData() {
        showProgress(this);
        // userId is refreshed from the cached user on every detail request, and the other requests
        // reuse it.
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
        // Pull-down refresh is off, so only pulling up at the bottom loads more.
        refreshLiveCourse.setEnableRefresh(false);
        refreshLiveCourse.setOnRefreshListener(new RefreshListenerAdapter() {     //在底部显示刷新内容
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //延迟500毫秒后加载下一页
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // After a 500 ms delay the next page is requested in append mode.
                        // finishLoadmore runs right after sending, not when the response arrives.
                        IS_LODE = true;
                        mPageNum++;
                        requestCommentList();
                        //            加载完毕后调用此方法
                        refreshLayout.finishLoadmore();
                    }
                }, 500);

            }
        });
    }

    @Override
    public void requestDone(DataRepeater rpt, String error) {
        // Status 1 is treated as success in every branch below.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        // The progress indicator is hidden for every response, whatever its tag or status.
        hideNetProgress();
        if (tag.equals(Config.REQUESTCOURSEDETAIL)) {
            if (code == 1) {
                //解析数据
                videoCourseBean = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<VideoCourseBean>() {
                        }.getType());
                // If parsing yields null, the screen keeps its previous values.
                if (videoCourseBean != null) {
                    //进行赋值操作,新添视频tag
                    videoCourseBean.setTyval("zbkc");
                    // Tagged "zbkc" before display, so the share and buy screens receive the
                    // tagged bean.
                    UpDataUi(videoCourseBean);//进行页面赋值操作
                }
            }
        } else if (tag.equals(Config.CONCERNCOACH)) {
            if (code == 1) {
                // Toast and label are chosen from the old flag before it is flipped, so this order
                // must stay. Example: with attentionFlag 0 the label becomes 已关注 and the flag
                // becomes 1.
                SchoolCoachHelper.toast(attentionFlag == 0 ? "关注成功" : "取消关注");
                concernLiveCourse.setText(attentionFlag == 0 ? "已关注" : "+关注");
                attentionFlag = attentionFlag == 0 ? 1 : 0;
            }
        } else if (tag.equals(Config.GETCOMMENTLIST)) {
            if (code == 1) {
                List<VideoCourseCommentBean> mCommentList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<VideoCourseCommentBean>>() {
                        }.getType());

                // An empty page changes neither the list nor mPageNum; only a non-1 status rolls
                // the page back.
                if (!CollectionUtil.isEmpty(mCommentList)) {
                    if (!IS_LODE) {
                        // Cleared only in reload mode after a post, so load-more pages keep
                        // accumulating.
                        mCommentListTemp.clear();
                    }
                    mCommentListTemp.addAll(mCommentList);
                    initRecycleView(mCommentListTemp);
                }
            } else if (IS_LODE && mPageNum > 1) {
                // Undoes a failed load-more's increment. Failing on page 3 puts mPageNum back to
                // 2, so the next pull asks for page 3 again.
                mPageNum--;
            }
        } else if (tag.equals(Config.SHOUCANGCOURSE)) {
            if (code == 1) {
                // Flag and icon change together, and only on success, so they stay in step with
                // the server.
                collectFlag = 1;
                commentShoucangLiveCourse.setImageResource(R.mipmap.collection_icon);
            }
        } else if (tag.equals(Config.REMOVESHOUCANGCOURSE)) {
            if (code == 1) {
                collectFlag = 0;
                commentShoucangLiveCourse.setImageResource(R.mipmap.no_collection_icon);
            }
        } else if (tag.equals(Config.COMMENTCOURSE)) {
            if (code == 1) {
                SchoolCoachHelper.toast("评论成功");
                //清空editext,
                // 隐藏输入法，
                commentInputLiveCourse.setText("");
                // Runs after the input is cleared, closing the keyboard used for the comment.
                hideKeyBoard();
                //重新请求网络
                IS_LODE = false;
                // Reload mode with page 1 makes the next list response replace the list. The
                // detail is refetched too, so the comment count is refreshed.
                mPageNum = 1;
                requestCourseDetailData();
                requestCommentList();

                // Scrolls the comment list back to its first row.
                commentListLiveCourse.smoothScrollToPosition(0);

            } else {
                // Shows the error text passed in with the failed post.
                SchoolCoachHelper.toast(error);
            }
        } else if (tag.equals(Config.GETVIPCOURSE)) {
            // Nothing on screen depends on this answer.
            if (code == 1) {


            }
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideKeyBoard() {
        // Uses the comment input's window token, so the keyboard opened for that field is closed.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInputLiveCourse.getWindowToken(), 0);
    }

    /**
     * 设置recycleview的展示
     *
     * @param mCommentListTemp
     */
    private void initRecycleView(ArrayList<VideoCourseCommentBean> mCommentListTemp) {
        //设置适配器
        CommentListAdapter commentListAdapter = new CommentListAdapter(LiveCourseActivity.this, R.layout
                .item_comment_video_course,
                mCommentListTemp);
        // A new adapter is set for every page, so the list view is rebuilt from the full
        // accumulated list each time.
        commentListLiveCourse.setAdapter(commentListAdapter);

    }

    /**
     * 页面数据展示
     *
     * @param videoCourseBean
     */
    private void UpDataUi(VideoCourseBean videoCourseBean) {
        // Teacher photo into the round avatar via Glide.
        Glide.with(LiveCourseActivity.this).load(videoCourseBean.getPhoto()).into(imgFaceLiveCourse);
        coachNameLiveCourse.setText(videoCourseBean.getTname());
        coachSingantureLiveCourse.setText(videoCourseBean.getSignature());
        courseTitleLiveCourse.setText(videoCourseBean.getCourseTitle());
        // Stored for the play handler's start-time check as well as shown as text.
        courseBeginTime = videoCourseBean.getCourseBeginTime();
        timeCourseLiveCourse.setText(DateUtil.toStringDefault(courseBeginTime) + "开始");
        costPrice = videoCourseBean.getCostPrice();
        // costPrice is a double, so the text is its Java form: 20 shows as "20.0", 9.9 as "9.9".
        nomalPriceLiveCourse.setText(costPrice + "");
        memberPriceLiveCourse.setText(videoCourseBean.getVipPrice() + "");
        courseDetailLiveCourse.setText(videoCourseBean.getCourseIntro());
        attentionFlag = videoCourseBean.getAttentionFlag();
        // Label reflects the current state: 0 shows +关注, anything else 已关注.
        concernLiveCourse.setText(attentionFlag == 0 ? "+关注" : "已关注");
        teacherId = videoCourseBean.getTeacherId();
        orderFlag = videoCourseBean.getOrderFlag();

        userIdentity = CacheHelper.getUserInfo().getUserIdentity();
        // Buy-button visibility changes only for a paid course seen by an identity-1 user. In
        // every other case it keeps whatever state the layout or an earlier call left.
        if (costPrice == 0) {//免费课程
        } else {//付费课程
            if (userIdentity == 1) {//普通用户,非会员
                //判断是否购买
                if (orderFlag == 0) {//没有购买
                    buyCourseNomalLiveCourse.setVisibility(View.VISIBLE);
                } else {//购买过
                    buyCourseNomalLiveCourse.setVisibility(View.GONE);
                }
            } else {//vip视频不显示
            }
        }
        // Icon follows the server's collect flag: 0 shows the empty icon.
        collectFlag = videoCourseBean.getCollectFlag();
        commentShoucangLiveCourse.setImageResource(collectFlag == 0 ? R.mipmap.no_collection_icon : R.mipmap
                .collection_icon);
        Glide.with(LiveCourseActivity.this).load(videoCourseBean.getCourseCover()).into(thumbPlayerLiveCourse);
        // Saved for the play handler, which passes it to AudienceActivity.
        imRoomid = videoCourseBean.getImRoomid();
        totalCcCount = videoCourseBean.getTotalCcCount();
        // The same total fills both the count badge and the "评论(n)" heading.
        commentNumLiveCourse.setText("" + totalCcCount);
        numCommentLiveCourse.setText("评论(" + totalCcCount + ")");

        // The play button appears only once a detail response has been applied.
        playOrStopLiveCourse.setVisibility(View.VISIBLE);

        // Closes the progress indicator shown for the detail request.
        hideProgress();
    }

    private void requestNoReturn() {
        // Sends GETVIPCOURSE with courseId and userId only for a course not yet bought;
        // requestDone ignores the answer.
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

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is refetched each time the screen comes back, for example from the buy
        // screen, so orderFlag, the flags and the buy button are read again.
        requestCourseDetailData();
    }
}
