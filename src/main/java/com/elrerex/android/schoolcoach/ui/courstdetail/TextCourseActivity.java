/*
 * Shows one text course: it reads the course id from the launching Intent, loads the course
 * details and a paged comment list through one DataManager, and fills the screen from the replies.
 * Each request builds a new DataRepeater whose tag equals its URL constant, and requestDone
 * branches on that tag, so replies are handled by kind rather than by arrival order. The detail
 * reply stores begin time, price, order flag, teacher id and follow/collect flags in fields. Click
 * handlers later read those fields to decide whether to open the content page, show the buy
 * button, or toggle follow and collect. Details are fetched again in every onResume and after a
 * comment is posted, and each pull-up load adds one more page of comments.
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
import android.widget.ScrollView;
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
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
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
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own DataManager.ResponseListener, so every network reply for this screen comes back
 * through requestDone.
 */
public class TextCourseActivity extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.title_imgback_tool_bar_layout)
    ImageView titleImgbackToolBarLayout;
    @BindView(R.id.title_tv_tool_bar_layout)
    TextView titleTvToolBarLayout;
    @BindView(R.id.title_righttv_tool_bar_layout)
    TextView titleRighttvToolBarLayout;
    @BindView(R.id.title_rightiv_tool_bar_layout)
    ImageView titleRightivToolBarLayout;
    @BindView(R.id.sllv_text_course)
    NoScrollView sllvTextCourse;
    @BindView(R.id.comment_num_text_course)
    TextView commentNumTextCourse;
    @BindView(R.id.comment_shoucang_text_course)
    ImageView commentShoucangTextCourse;
    @BindView(R.id.comment_num_layout_text_course)
    RelativeLayout commentNumLayoutTextCourse;
    @BindView(R.id.img_face_text_course)
    RoundedImageView imgFaceTextCourse;
    @BindView(R.id.coach_name_text_course)
    TextView coachNameTextCourse;
    @BindView(R.id.coach_singanture_text_course)
    TextView coachSingantureTextCourse;
    @BindView(R.id.concern_text_course)
    TextView concernTextCourse;
    @BindView(R.id.course_title_text_course)
    TextView courseTitleTextCourse;
    @BindView(R.id.time_course_text_course)
    TextView timeCourseTextCourse;
    @BindView(R.id.member_price_text_course)
    TextView memberPriceTextCourse;
    @BindView(R.id.nomal_price_text_course)
    TextView nomalPriceTextCourse;
    @BindView(R.id.course_detail_text_course)
    TextView courseDetailTextCourse;
    @BindView(R.id.thumb_player_text_course)
    ImageView thumbPlayerTextCourse;
    @BindView(R.id.into_content)
    TextView intoContent;
    @BindView(R.id.num_comment_text_course)
    TextView numCommentTextCourse;
    @BindView(R.id.comment_list_text_course)
    NoScrollListView commentListTextCourse;
    @BindView(R.id.comment_input_text_course)
    EditText commentInputTextCourse;
    @BindView(R.id.send_input_text_course)
    TextView sendInputTextCourse;
    @BindView(R.id.coach_intro_text_course)
    LinearLayout coachIntroTextCourse;
    @BindView(R.id.buy_course_nomal_text_course)
    TextView buyCourseNomalTextCourse;
    @BindView(R.id.refresh_text_course)
    TwinklingRefreshLayout refreshTextCourse;
    @BindView(R.id.comment_bottom_text_course)
    LinearLayout commentBottomTextCourse;
    /**
     * courseId comes from the Intent extra; userId is read from the cached user info each time
     * requestCourseDetailData runs.
     */
    private String courseId, userId;
    private DataManager mDataManager;
    private DataRepeater mDataRepeater;
    /**
     * 0 shows the "+关注" label and 1 shows "已关注"; it is flipped locally only after a successful
     * CONCERNCOACH reply.
     */
    private int attentionFlag;
    /**
     * 0 means not collected, and a click sends the add request; any other value sends the remove
     * request.
     */
    private int collectFlag;
    /**
     * Zero takes the free path in the content click handler and keeps the buy button untouched in
     * UpDataUi.
     */
    private double costPrice;
    private String courseContent;
    /**
     * Compared against System.currentTimeMillis() to block opening the content before the course
     * starts.
     */
    private long courseBeginTime;
    private String teacherId;
    /**
     * Only the value 1 is subject to the purchase check before content opens; other identities
     * open it directly.
     */
    private int userIdentity;
    /**
     * With userIdentity 1, 0 plus a nonzero price blocks the content with a "buy first" toast, and
     * any other value opens it.
     */
    private int orderFlag;
    private int totalCcCount;
    private VideoCourseBean videoCourseBean;
    /**
     * 1-based page index sent with a fixed pageSize of 10; pull-up increments it and a failed
     * load-more steps it back.
     */
    private int mPageNum = 1;
    /**
     * True makes a successful comment page append to mCommentListTemp; false makes it replace the
     * list, as after posting a comment.
     */
    private boolean IS_LODE = true;
    /**
     * Accumulates every page shown in the list, while mCommentList holds only the most recently
     * parsed page.
     */
    private ArrayList<VideoCourseCommentBean> mCommentListTemp = new ArrayList<>();
    private List<VideoCourseCommentBean> mCommentList;
    /**
     * Alternates the comment-count tap between jumping to the bottom and back to the top.
     */
    private boolean IS_UP = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound before the init calls because they all touch bound fields, and initView
        // must run before initData so mDataManager exists for the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_course, false);
        ButterKnife.bind(this);
        inittoolbar();
        initView();
        initData();
        initOper();
        initClick();
    }

    /**
     * The right-hand toolbar icon is made visible here and works as the share button wired in
     * initClick.
     */
    private void inittoolbar() {
        titleTvToolBarLayout.setText("课程");
        titleRightivToolBarLayout.setVisibility(View.VISIBLE);
    }

    private void initClick() {
        imgFaceTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolCoachHelper.intentToTeacherDetail(TextCourseActivity.this, teacherId);
            }
        });
        coachIntroTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolCoachHelper.intentToTeacherDetail(TextCourseActivity.this, teacherId);
            }
        });
        // Worked cases: before courseBeginTime it only toasts. For identity 1, orderFlag 0 and
        // price 0 opens the content, orderFlag 0 and price 12.0 toasts, and any other orderFlag
        // opens it. Other identities always open it.
        intoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis < courseBeginTime) {
                    SchoolCoachHelper.toast("课程还未开始哦!");
                    return;
                }
                if (userIdentity == 1) {
                    if (orderFlag == 0) {
                        if (costPrice == 0 || costPrice == 0) {
                            // requestNoReturn sends its request only while orderFlag is 0, so
                            // already-ordered courses skip it.
                            requestNoReturn();
                            toTextDetail();//课程详情
                            return;
                        }
                        SchoolCoachHelper.toast("购买后才可以观看哦!");
                    } else {
                        toTextDetail();//课程详情
                    }
                } else {
                    requestNoReturn();
                    toTextDetail();//课程详情
                }

            }
        });
        // With comments loaded, the first tap scrolls to the bottom, the next one to the top, and
        // so on; with none it only toasts.
        commentNumLayoutTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommentListTemp != null) {
                    if (mCommentListTemp.size() > 0) {
                        if (IS_UP) {
                            sllvTextCourse.fullScroll(ScrollView.FOCUS_DOWN);
                        } else {
                            sllvTextCourse.fullScroll(ScrollView.FOCUS_UP);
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
        // Input is trimmed first, so whitespace-only text counts as empty and is not sent.
        sendInputTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = commentInputTextCourse.getText().toString().trim();
                if (StringUtil.isEmpty(input)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                } else {
                    submitComment(input);
                }
            }
        });
        // Keeps the send button visible only while the trimmed input is non-empty; typing only
        // spaces hides it.
        commentInputTextCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = commentInputTextCourse.getText().toString().trim();
                if (!StringUtil.isEmpty(input)) {
                    sendInputTextCourse.setVisibility(View.VISIBLE);
                } else {
                    sendInputTextCourse.setVisibility(View.GONE);
                }
            }
        });
        titleImgbackToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The flag is not changed here; it changes only when the add or remove request succeeds in
        // requestDone.
        commentShoucangTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectFlag == 0) {
                    requestShoucang();
                } else {
                    requestRemoveShoucang();
                }
            }
        });
        titleRightivToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.shareCourseNew(TextCourseActivity.this, TextCourseActivity.this, videoCourseBean);
            }
        });
        concernTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestConcern();
            }
        });
        // Hands the whole parsed course bean to the purchase screen under the "coursemsg" extra.
        buyCourseNomalTextCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(TextCourseActivity.this, BuyActivity.class);
                mIntent.putExtra("coursemsg", videoCourseBean);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Passes courseContent under the "URL" key; request code 1001 makes onActivityResult offer the
     * quiz when the user comes back.
     */
    private void toTextDetail() {
        Intent intent = new Intent(getApplicationContext(), WenZhangDetailActivity.class);
        intent.putExtra("URL", courseContent);
        startActivityForResult(intent, 1001);
    }

    /**
     * isFocus carries the target state: attentionFlag 0 sends 1 to follow, and 1 sends 0 to
     * unfollow.
     */
    private void requestConcern() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.CONCERNCOACH);
        mDataRepeater.setRequestTag(Config.CONCERNCOACH);
        mDataRepeater.setRequestUrl(Config.CONCERNCOACH);
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("courseId", courseId);
        params.put("userId", userId);
        params.put("isFocus", String.valueOf(attentionFlag == 0 ? 1 : 0));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Removes the course from the user's collection; on success requestDone sets collectFlag to 0
     * and swaps the icon.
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
     * Adds the course to the user's collection; on success requestDone sets collectFlag to 1 and
     * swaps the icon.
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
     * Posts the trimmed text with commentLevel always "1"; a success reply reloads page 1 of the
     * comments and the course details.
     */
    private void submitComment(String input) {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.COMMENTCOURSE);
        mDataRepeater.setRequestTag(Config.COMMENTCOURSE);
        mDataRepeater.setRequestUrl(Config.COMMENTCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentContent", input);
        params.put("courseId", courseId);
        params.put("commentLevel", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initView() {
        // This activity serves as both the Context and the response listener, so all replies
        // arrive in requestDone.
        mDataManager = new DataManager(this, this, "TextCourseActivity");
    }

    @Override
    protected void initData() {
        // Without a course id it toasts and skips the comment list, but onResume still requests
        // the details.
        courseId = getIntent().getStringExtra("courseId");
        if (StringUtil.isEmpty(courseId)) {
            SchoolCoachHelper.toast("获取详情失败");
            return;
        }
        requestCommentList();
    }

    /**
     * Requests page mPageNum with 10 items; whether the page is appended or replaces the list is
     * decided by IS_LODE in requestDone.
     */
    private void requestCommentList() {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestTag(Config.GETCOMMENTLIST);
        mDataRepeater.setRequestUrl(Config.GETCOMMENTLIST);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(mPageNum));
        params.put("pageSize", "10");
        params.put("courseId", courseId);
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * userId is refreshed from the cache before each detail request, and later requests reuse the
     * stored value.
     */
    private void requestCourseDetailData() {
        showProgress(this);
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
        // Pull-down refresh is disabled, so only the pull-up load-more gesture triggers paging.
        refreshTextCourse.setEnableRefresh(false);
        refreshTextCourse.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                //上拉加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 500 ms it marks the load as an append, advances the page and sends
                        // the request. finishLoadmore is called right after sending, not when the
                        // reply arrives.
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
        // The progress indicator is hidden first for every reply, whatever its tag or status.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        hideNetProgress();
        if (tag.equals(Config.REQUESTCOURSEDETAIL)) {
            if (code == 1) {
                videoCourseBean = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<VideoCourseBean>() {
                }.getType());
                if (videoCourseBean != null) {
                    // The bean is tagged with "wzkc" before it is shown, and the share and buy
                    // actions later reuse that same bean.
                    videoCourseBean.setTyval("wzkc");
                    UpDataUi(videoCourseBean);
                }
            }
        } else if (tag.equals(Config.CONCERNCOACH)) {
            if (code == 1) {
                // Text is chosen from the flag before it flips: with attentionFlag 0 it toasts
                // "关注成功", shows "已关注", and then sets the flag to 1.
                SchoolCoachHelper.toast(attentionFlag == 0 ? "关注成功" : "取消关注");
                concernTextCourse.setText(attentionFlag == 0 ? "已关注" : "+关注");
                attentionFlag = attentionFlag == 0 ? 1 : 0;
            }
        } else if (tag.equals(Config.GETCOMMENTLIST)) {
            if (code == 1) {
                mCommentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<VideoCourseCommentBean>>() {
                }.getType());
                // An empty or unparsable page leaves the shown list as it was, so even a replacing
                // load does not clear it.
                if (!CollectionUtil.isEmpty(mCommentList)) {
                    if (!IS_LODE) {
                        mCommentListTemp.clear();
                    }
                    mCommentListTemp.addAll(mCommentList);
                    initRecycleView(mCommentListTemp);
                }
            } else if (IS_LODE && mPageNum > 1) {
                mPageNum--;
            }
        } else if (tag.equals(Config.SHOUCANGCOURSE)) {
            if (code == 1) {
                collectFlag = 1;
                commentShoucangTextCourse.setImageResource(R.mipmap.collection_icon);
            }
        } else if (tag.equals(Config.REMOVESHOUCANGCOURSE)) {
            if (code == 1) {
                collectFlag = 0;
                commentShoucangTextCourse.setImageResource(R.mipmap.no_collection_icon);
            }
        } else if (tag.equals(Config.COMMENTCOURSE)) {
            if (code == 1) {
                SchoolCoachHelper.toast("评论成功");
                // After a successful post it clears the input and keyboard, resets to page 1 and
                // sets IS_LODE false so the new page replaces the list. It also refetches the
                // details to update the comment count.
                commentInputTextCourse.setText("");
                hideKeyBoard();
                mPageNum = 1;
                IS_LODE = false;
                requestCourseDetailData();
                requestCommentList();
                commentListTextCourse.smoothScrollToPosition(0);
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (tag.equals(Config.GETVIPCOURSE)) {
            if (code == 1) {

            }
        }
    }

    /**
     * Hides the soft keyboard that belongs to the comment input's window.
     */
    private void hideKeyBoard() {
        InputMethodManager input = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(commentInputTextCourse.getWindowToken(), 0);
    }

    /**
     * Builds a new adapter over the whole accumulated list on every call instead of updating an
     * existing one.
     */
    private void initRecycleView(ArrayList<VideoCourseCommentBean> mCommentListTemp) {
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_video_course, mCommentListTemp);
        commentListTextCourse.setAdapter(commentListAdapter);
    }

    /**
     * Copies the reply into the fields that the click handlers read, so those handlers act on the
     * latest details.
     */
    private void UpDataUi(VideoCourseBean videoCourseBean) {
        Glide.with(this).load(videoCourseBean.getPhoto()).into(imgFaceTextCourse);
        coachNameTextCourse.setText(videoCourseBean.getTname());
        coachSingantureTextCourse.setText(videoCourseBean.getSignature());
        courseTitleTextCourse.setText(videoCourseBean.getCourseTitle());
        courseBeginTime = videoCourseBean.getCourseBeginTime();
        timeCourseTextCourse.setText(DateUtil.toStringDefault(courseBeginTime) + "开始");
        costPrice = videoCourseBean.getCostPrice();
        nomalPriceTextCourse.setText(costPrice + "");
        memberPriceTextCourse.setText("" + videoCourseBean.getVipPrice());
        courseDetailTextCourse.setText(videoCourseBean.getCourseIntro());
        attentionFlag = videoCourseBean.getAttentionFlag();
        concernTextCourse.setText(attentionFlag == 0 ? "+关注" : "已关注");
        teacherId = videoCourseBean.getTeacherId();
        orderFlag = videoCourseBean.getOrderFlag();
        userIdentity = CacheHelper.getUserInfo().getUserIdentity();
        // The buy button is shown only for a nonzero price, identity 1 and orderFlag 0; it is
        // hidden once ordered, and its visibility is left untouched in all other cases.
        if (!(costPrice == 0 || costPrice == 0)) {
            if (userIdentity == 1) {
                if (orderFlag == 0) {
                    buyCourseNomalTextCourse.setVisibility(View.VISIBLE);
                } else {
                    buyCourseNomalTextCourse.setVisibility(View.GONE);
                }
            }
        }
        collectFlag = videoCourseBean.getCollectFlag();
        commentShoucangTextCourse.setImageResource(collectFlag == 0 ? R.mipmap.no_collection_icon : R.mipmap.collection_icon);
        Glide.with(this).load(videoCourseBean.getCourseCover()).into(thumbPlayerTextCourse);
        courseContent = videoCourseBean.getCourseContent();
        totalCcCount = videoCourseBean.getTotalCcCount();
        // The same total fills both the bottom count badge and the "评论(n)" header.
        commentNumTextCourse.setText("" + totalCcCount);
        numCommentTextCourse.setText("评论(" + totalCcCount + ")");
        hideProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share callbacks arrive, and then checks for the
        // content page's request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any return from the content page triggers the quiz prompt, whatever the resultCode.
        if (requestCode == 1001)
            intentToAnswer();
    }

    /**
     * Prompts only when the details are loaded, ktYnFlag is 1 and dtFlag is 0; confirming opens
     * the quiz for this courseId.
     */
    private void intentToAnswer() {
        if (videoCourseBean != null) {
            if (videoCourseBean.getKtYnFlag() == 1 && videoCourseBean.getDtFlag() == 0) {
                DialogUtils.showDialog(this, "是否开始答题", "是否开始答题","取消", "确定", new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onCancleClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        SchoolCoachHelper.intentToTopicAnswer(TextCourseActivity.this, courseId, null,"");

                    }
                });

            }
        }
    }

    /**
     * Sends the GETVIPCOURSE request only while orderFlag is 0, using the stored courseId and
     * userId.
     */
    private void requestNoReturn() {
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
        // Details are fetched on every resume, so returning from the buy or content screens
        // refreshes order, price and collect state.
        super.onResume();
        requestCourseDetailData();
    }
}
