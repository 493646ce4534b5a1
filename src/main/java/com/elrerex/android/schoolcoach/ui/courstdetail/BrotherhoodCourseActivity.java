/*
 * Shows the detail page of one group course: the coach, price, schedule, a map of the meeting
 * place and a paged comment list, with actions to follow the coach, collect the course, comment,
 * join, buy and navigate. onCreate binds views, reads a cached country tag, creates the
 * DataManager and then requests the first comment page; onResume requests the course detail. Every
 * response comes back to requestDone, which matches the request tag and updates the fields and
 * views. UpDataUi copies orderFlag, userIdentity, costPrice, the coordinates and the content URL
 * into fields, and the click handlers use those fields to decide what each tap does. The cached
 * tag picks between the AMap web page in a WebView and a Google MapFragment.
 */
package com.elrerex.android.schoolcoach.ui.courstdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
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
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.NoScrollView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 功能描述:加入兄弟团的详情
 */
public class BrotherhoodCourseActivity extends BaseActivity implements DataManager.ResponseListener, OnMapReadyCallback {

    @BindView(R.id.title_tv_tool_bar_layout)
    TextView titleTvToolBarLayout;
    @BindView(R.id.title_rightiv_tool_bar_layout)
    ImageView titleRightivToolBarLayout;
    @BindView(R.id.title_imgback_tool_bar_layout)
    ImageView titleImgbackToolBarLayout;
    @BindView(R.id.title_righttv_tool_bar_layout)
    TextView titleRighttvToolBarLayout;
    /**
     * Created in initView with this activity as listener, so every request sent through it reports
     * back to requestDone.
     */
    private DataManager mDataManager;
    /**
     * Rebuilt for each request; tag and URL are set to the same Config constant, and requestDone
     * matches that tag.
     */
    private DataRepeater mDataRepeater;
    @BindView(R.id.num_comment_brotherhood_course)
    TextView numCommentBrotherhoodCourse;
    @BindView(R.id.comment_num_brotherhood_course)
    TextView commentNumBrotherhoodCourse;
    @BindView(R.id.concern_brotherhood_course)
    TextView concernBrotherhoodCourse;
    @BindView(R.id.img_face_brotherhood_course)
    RoundedImageView imgFaceBrotherhoodCourse;
    @BindView(R.id.coach_name_brotherhood_course)
    TextView coachNameBrotherhoodCourse;
    @BindView(R.id.coach_singanture_brotherhood_course)
    TextView coachSingantureBrotherhoodCourse;
    @BindView(R.id.course_title_brotherhood_course)
    TextView courseTitleBrotherhoodCourse;
    @BindView(R.id.thumb_player_brotherhood_course)
    ImageView thumbPlayerBrotherhoodCourse;
    @BindView(R.id.comment_shoucang_brotherhood_course)
    ImageView commentShoucangBrotherhoodCourse;
    @BindView(R.id.time_course_brotherhood_course)
    TextView timeCourseBrotherhoodCourse;
    @BindView(R.id.nomal_price_brotherhood_course)
    TextView nomalPriceBrotherhoodCourse;
    @BindView(R.id.member_price_brotherhood_course)
    TextView memberPriceBrotherhoodCourse;
    @BindView(R.id.course_detail_brotherhood_course)
    TextView courseDetailBrotherhoodCourse;
    @BindView(R.id.buy_course_nomal_brotherhood_course)
    TextView buyCourseNomalBrotherhoodCourse;
    @BindView(R.id.buy_course_member_brotherhood_course)
    TextView buyCourseMemberBrotherhoodCourse;
    @BindView(R.id.comment_list_brotherhood_course)
    NoScrollListView commentListBrotherhoodCourse;
    @BindView(R.id.refresh_brotherhood_course)
    TwinklingRefreshLayout refreshBrotherhoodCourse;
    @BindView(R.id.coach_intro_brotherhood_course)
    LinearLayout coachIntroBrotherhoodCourse;
    @BindView(R.id.sllv_brotherhood_course)
    NoScrollView sllvBrotherhoodCourse;
    @BindView(R.id.comment_num_layout_brotherhood_course)
    RelativeLayout commentNumLayoutBrotherhoodCourse;
    @BindView(R.id.comment_input_brotherhood_course)
    EditText commentInputBrotherhoodCourse;
    @BindView(R.id.send_input_brotherhood_course)
    TextView sendInputBrotherhoodCourse;
    @BindView(R.id.comment_bottom_brotherhood_course)
    LinearLayout commentBottomBrotherhoodCourse;
    @BindView(R.id.map)
    WebView map;// 地图容器,显示高德网页地图
    @BindView(R.id.tv_jhdk_address)
    TextView tvJhdkAddress;// 地址文本
    @BindView(R.id.to_app)
    Button toApp;// 跳转第三方app
    /**
     * Total comment count taken from the course detail and shown in both comment counters.
     */
    private int totalCcCount;
    /**
     * Read from the launching intent's "courseId" extra and sent with every request.
     */
    private String courseId;
    private String userId;
    private VideoCourseBean videoCourseBean;
    private List<VideoCourseCommentBean> mCommentList;
    /**
     * Follow state from the detail response: 0 not followed, 1 followed; flipped in requestDone
     * only after a successful follow request.
     */
    private int attentionFlag;
    private String teacherId;
    /**
     * Join state from the detail: 0 means not joined, which gates the buy buttons, the free-join
     * request and access to content.
     */
    private int orderFlag;
    /**
     * Copied from cached user info in UpDataUi; 1 is handled as an ordinary user, any other value
     * takes the member branches.
     */
    private int userIdentity;
    /**
     * Collect state: 0 not collected, 1 collected; changed only when an add or remove request
     * succeeds.
     */
    private int collectFlag;
    /**
     * Ordinary users may open the content without joining only when this is 0.
     */
    private double costPrice;
    /**
     * Both coordinates are parsed from courseAddress by getJingWei and stay 0.0 until a non-empty
     * address arrives.
     */
    private double jingdu;
    private double weidu;
    /**
     * Passed as the "URL" extra to WenZhangDetailActivity; an empty value gives a toast instead.
     */
    private String courseContent;
    private String courseAddressDetail;
    @BindView(R.id.to_detail)
    TextView toDetail;// 到内容界面
    @BindView(R.id.ll_mapfragment)
    LinearLayout ll_mapfragment;
    /**
     * Compared with System.currentTimeMillis, so it is milliseconds since the epoch; before that
     * moment the content cannot be opened.
     */
    private long courseBeginTime;
    /**
     * 1-based page of the comment list, ten items per page.
     */
    private int mPageNum = 1;
    /**
     * True appends the next page to mCommentListTemp; false makes a page-1 response replace it,
     * used after posting a comment.
     */
    private boolean IS_LODE = true;
    /**
     * Accumulated comments across pages, handed to the list adapter each time a page arrives.
     */
    private ArrayList<VideoCourseCommentBean> mCommentListTemp = new ArrayList<>();
    /**
     * Direction of the next scroll when the comment header is tapped; flips on each tap.
     */
    private boolean IS_UP = true;
    /**
     * True when the cached country tag is "others", which selects the Google map instead of the
     * AMap web page.
     */
    private boolean others = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before any init step touches them, and initView must create
        // mDataManager before initData sends the first request; initLocationTag runs first so the
        // map choice is fixed before the detail arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brotherhood_course, false);
        ButterKnife.bind(this);
        initLocationTag();
        inittoolbar();
        initView();
        initData();
        initOper();
        initClick();
    }

    // 获取用户所属国家,中国大陆则直接用高德地图，否则用谷歌地图
    private void initLocationTag() {
        // The lookup runs on another thread and reports through mLocationListener, which writes
        // the "location" key read on the next line.
        getLocationCountryName();
        String location = CacheHelper.get("location", false);
        LogWrapper.e("aaa", "取到的所在国家：" + location);
        // Any other cached value, such as "china", keeps others false and the AMap web map.
        if (location.equals("others")) {// 不是中国大陆,显示谷歌地图
            others = true;
        }
    }


    /**
     * The handlers read fields filled by UpDataUi, so a tap before the detail arrives sees their
     * defaults, e.g. userIdentity 0, which takes the member branches.
     */
    private void initClick() {
        // 开通兄弟团购买兄弟团
        buyCourseNomalBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // BuyActivity receives the course bean loaded by requestDone, already tagged
                // "jhdk".
                Intent intent = new Intent(BrotherhoodCourseActivity.this, BuyActivity.class);
                intent.putExtra("coursemsg", videoCourseBean);
                startActivity(intent);
            }
        });
        // 开通会员免费加入兄弟团
        buyCourseMemberBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requestNoReturn sends nothing once orderFlag is non-zero; on success requestDone
                // hides this button.
                requestNoReturn();
            }
        });

        // 到教练详情
        imgFaceBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTeacherDetail();
            }
        });
        // The coach introduction area and the avatar both open the same coach page.
        coachIntroBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoTeacherDetail();
            }
        });

        // 到详情
        toDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: ordinary user, orderFlag 0 and costPrice 0 opens the content and also
                // sends the free join request; with costPrice 9.9 it only shows a toast. Joined
                // users and members always open the content.
                long currentTimeMillis = System.currentTimeMillis();
                // 课程还未开始点击弹框提示
                if (currentTimeMillis < courseBeginTime) {
                    SchoolCoachHelper.toast("课程还未开始哦!");
                    return;
                }
                if (userIdentity == 1) {// 普通用户
                    // 未加入
                    if (orderFlag == 0) {
                        // 免费课程，无需购买，直接显示详情
                        if (costPrice == 0 || costPrice == 0) {
                            toContent();
                            requestNoReturn();
                        } else {// 收费课程
                            SchoolCoachHelper.toast("加入后才可以观看哦!");
                        }
                    } else {// 已加入
                        toContent();
                    }
                } else {// 会员
                    toContent();
                    requestNoReturn();
                }
            }
        });
        // 跳转第三方地图
        toApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs only act on confirm; cancel returns without doing anything.
                if (!others) {// 国内
                    DialogUtils.showDialog(BrotherhoodCourseActivity.this, "跳转到第三方地图?",
                            "", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onCancleClick() {
                                    return;

                                }

                                @Override
                                public void onConfirmClick() {
                                    startGaoDe();
                                }
                            });
                } else {// 国外
                    DialogUtils.showDialog(BrotherhoodCourseActivity.this, "进入GoogleAPP?",
                            "", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onCancleClick() {
                                    return;

                                }

                                @Override
                                public void onConfirmClick() {
                                    startGoogle();
                                }
                            });
                }
            }
        });
        // 点击到评论列表区域，滑动
        commentNumLayoutBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With comments loaded, the first tap scrolls the page to the bottom where the
                // list is, the next tap back to the top, and so on.
                if (mCommentListTemp != null) {
                    if (mCommentListTemp.size() > 0) {// 有评论
                        if (IS_UP) {
                            sllvBrotherhoodCourse.fullScroll(View.FOCUS_DOWN);
                        } else {
                            sllvBrotherhoodCourse.fullScroll(View.FOCUS_UP);
                        }
                        IS_UP = !IS_UP;
                    } else {// 无评论
                        SchoolCoachHelper.toast("暂时还没有评论哦!");
                    }
                } else {
                    SchoolCoachHelper.toast("暂时还没有评论哦!");
                }
            }
        });
        // 发送评论
        sendInputBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input made only of spaces counts as empty.
                String comment = commentInputBrotherhoodCourse.getText().toString().trim();
                if (StringUtil.isEmpty(comment)) {
                    SchoolCoachHelper.toast("您还没有输入内容!");
                } else {
                    // 发表评论
                    submitComment(comment);
                }

            }
        });
        // 实时监听输入框的内容改变
        commentInputBrotherhoodCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the send button visible only while the trimmed input is non-empty.
                String comment = commentInputBrotherhoodCourse.getText().toString().trim();
                if (!StringUtil.isEmpty(comment)) {
                    sendInputBrotherhoodCourse.setVisibility(View.VISIBLE);
                } else {
                    sendInputBrotherhoodCourse.setVisibility(View.GONE);
                }
            }
        });
        titleImgbackToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 收藏
        commentShoucangBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses add or remove from the current flag; the flag only changes when the
                // response succeeds, so a second tap before that sends the same request again.
                if (collectFlag == 0) {// 收藏
                    requestShoucang();
                } else {// 取消收藏
                    requestRemoveShoucang();
                }
            }
        });
        titleRightivToolBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog receives the course bean loaded from the detail response.
                DialogUtils.shareCourseNew(BrotherhoodCourseActivity.this, BrotherhoodCourseActivity.this, videoCourseBean);
            }
        });
        concernBrotherhoodCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestConcern();
            }
        });
    }

    /**
     * Opens the course content in WenZhangDetailActivity when the content URL is non-empty.
     */
    private void toContent() {
        if (StringUtil.isEmpty(courseContent)) {
            SchoolCoachHelper.toast("暂时没有内容哦!");
        } else {
            Intent intent = new Intent(getApplicationContext(), WenZhangDetailActivity.class);
            intent.putExtra("URL", courseContent);
            startActivity(intent);
        }
    }

    /**
     * teacherId comes from the detail response; the reply is handled by the CONCERNCOACH branch of
     * requestDone.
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
        // 传入的是是要变成的状态。原来是状态是已关注则传0，请求成功则把原来的关注状态置为0
        params.put("isFocus", String.valueOf(attentionFlag == 0 ? 1 : 0));
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Removes the course from the collection; on success requestDone sets collectFlag to 0 and
     * swaps the icon.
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
     * Adds the course to the collection; on success requestDone sets collectFlag to 1 and swaps
     * the icon.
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
     * On success requestDone clears the input, resets paging to page 1 in replace mode and reloads
     * both the detail and the comments.
     */
    private void submitComment(String comment) {
        showProgress(this);
        mDataRepeater = new DataRepeater(Config.COMMENTCOURSE);
        mDataRepeater.setRequestTag(Config.COMMENTCOURSE);
        mDataRepeater.setRequestUrl(Config.COMMENTCOURSE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("commentContent", comment);
        params.put("courseId", courseId);
        // 将1默认为是一级评论
        params.put("commentLevel", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void inittoolbar() {
        // The right toolbar icon is made visible here and opens the share dialog on tap.
        titleTvToolBarLayout.setText("课程");
        titleRightivToolBarLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView() {
        // This activity is both context and response listener; the class simple name is passed
        // along as an identifying tag.
        mDataManager = new DataManager(this, this, BrotherhoodCourseActivity.class.getSimpleName());
    }

    private void requestCourseDetailData() {
        showProgress(this);
        // userId is refreshed from cached user info here, and the follow, collect, comment and
        // join requests send this value.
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
    protected void initData() {
        // Only the comment list is requested here; the detail request is sent from onResume, which
        // runs after onCreate on first show.
        courseId = getIntent().getStringExtra("courseId");
        if (StringUtil.isEmpty(courseId)) {
            SchoolCoachHelper.toast("获取详情失败");
        } else {// 根据id，联网加载数据,先加载评论，然后在加载课程信息
            requestCommentList();
        }

    }

    /**
     * Requests page mPageNum with ten comments per page; requestDone appends or replaces depending
     * on IS_LODE.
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

    @Override
    protected void initOper() {
        // Pull-down refresh is turned off, so the layout only offers load-more.
        refreshBrotherhoodCourse.setEnableRefresh(false);
        refreshBrotherhoodCourse.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // After a 500 ms delay, asks for the next page in append mode; the loading
                // indicator is closed right after the request is sent, not when its response
                // arrives.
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


    /**
     * Single callback for every request; the progress indicator is hidden first, then the branch
     * for the request's tag runs, each acting only on status 1 except where noted.
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        int code = rpt.getStatusInfo().getStatus();
        String requestTag = rpt.getRequestTag();
        hideNetProgress();
        if (requestTag.equals(Config.REQUESTCOURSEDETAIL)) {
            if (code == 1) {
                videoCourseBean = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<VideoCourseBean>() {
                }.getType());
                if (videoCourseBean != null) {
                    // Marks the bean with type "jhdk" before it is stored; this same object is
                    // later passed to BuyActivity and the share dialog.
                    videoCourseBean.setTyval("jhdk");
                    UpDataUi(videoCourseBean);
                }
            }
        } else if (requestTag.equals(Config.CONCERNCOACH)) {
            if (code == 1) {
                // Toast and label use the state before the change. Example: attentionFlag 0 sent
                // isFocus 1, shows "关注成功", sets the label to "已关注", then the flag becomes 1.
                SchoolCoachHelper.toast(attentionFlag == 0 ? "关注成功" : "取消关注");
                concernBrotherhoodCourse.setText(attentionFlag == 0 ? "已关注" : "+关注");
                // 更新此时的关注状态
                attentionFlag = attentionFlag == 0 ? 1 : 0;
            }
        } else if (requestTag.equals(Config.GETCOMMENTLIST)) {
            if (code == 1) {
                mCommentList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<VideoCourseCommentBean>>() {
                }.getType());
                // An empty page leaves the shown list unchanged.
                if (!CollectionUtil.isEmpty(mCommentList)) {// 有评论
                    // After a comment is posted IS_LODE is false, so page 1 replaces the list; it
                    // stays false until the next load-more sets it back to true.
                    if (!IS_LODE) {// 第二次刷新
                        mCommentListTemp.clear();
                    }
                    mCommentListTemp.addAll(mCommentList);
                    // A fresh adapter is built on every page.
                    initRecycleView(mCommentListTemp);
                }
            } else if (IS_LODE && mPageNum > 1) {
                // A failed load-more rolls the page back, e.g. failing on page 3 returns mPageNum
                // to 2 so the next load-more asks for page 3 again.
                mPageNum--;
            }
        } else if (requestTag.equals(Config.SHOUCANGCOURSE)) {
            if (code == 1) {
                // 更新收藏按钮
                collectFlag = 1;
                commentShoucangBrotherhoodCourse.setImageResource(R.mipmap.collection_icon);
            }
        } else if (requestTag.equals(Config.REMOVESHOUCANGCOURSE)) {
            if (code == 1) {
                // 更新收藏按钮
                collectFlag = 0;
                commentShoucangBrotherhoodCourse.setImageResource(R.mipmap.no_collection_icon);
            }
        } else if (requestTag.equals(Config.COMMENTCOURSE)) {// 评论成功，直接更新数据
            // Reloading the detail updates the comment counters, and the comment reload in replace
            // mode puts the new comment in the list.
            if (code == 1) {
                SchoolCoachHelper.toast("评论成功");
                commentInputBrotherhoodCourse.setText("");
                hideKeyBoard();
                IS_LODE = false;
                mPageNum = 1;
                requestCourseDetailData();
                requestCommentList();
                commentListBrotherhoodCourse.smoothScrollToPosition(0);
            } else {
                SchoolCoachHelper.toast(msg);
            }
        } else if (requestTag.equals(Config.GETVIPCOURSE)) {
            // Only the button is hidden here; orderFlag changes on the next detail load, e.g. in
            // onResume.
            if (code == 1) {
                SchoolCoachHelper.toast("加入成功");
                buyCourseMemberBrotherhoodCourse.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBoard() {
        // Uses the comment input's window token to close the soft keyboard that was editing it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInputBrotherhoodCourse.getWindowToken(), 0);
    }

    /**
     * Wraps the given list, which is the accumulated mCommentListTemp, in a new adapter for the
     * comment list.
     */
    private void initRecycleView(final ArrayList<VideoCourseCommentBean> mCommentList) {
        CommentListAdapter commentListAdapter = new CommentListAdapter(this, R.layout.item_comment_video_course, mCommentList);
        commentListBrotherhoodCourse.setAdapter(commentListAdapter);
    }

    /**
     * Fills the views from the detail bean, copies the fields the click handlers depend on, sets
     * up the map for the chosen provider and sets which join button is visible.
     */
    private void UpDataUi(final VideoCourseBean videoCourseBean) {
        totalCcCount = videoCourseBean.getTotalCcCount();
        // The same count is shown twice: as a bare number and as "评论(n)".
        commentNumBrotherhoodCourse.setText("" + totalCcCount);
        numCommentBrotherhoodCourse.setText("评论(" + totalCcCount + ")");
        Glide.with(this).load(videoCourseBean.getPhoto()).into(imgFaceBrotherhoodCourse);
        coachNameBrotherhoodCourse.setText(videoCourseBean.getTname());
        coachSingantureBrotherhoodCourse.setText(videoCourseBean.getSignature());
        courseTitleBrotherhoodCourse.setText(videoCourseBean.getCourseTitle());

        courseBeginTime = videoCourseBean.getCourseBeginTime();
        timeCourseBrotherhoodCourse.setText(DateUtil.toStringDefault(courseBeginTime) + " 开始 ");
        costPrice = videoCourseBean.getCostPrice();
        nomalPriceBrotherhoodCourse.setText(costPrice + "");
        memberPriceBrotherhoodCourse.setText(videoCourseBean.getVipPrice() + "");
        courseDetailBrotherhoodCourse.setText(videoCourseBean.getCourseIntro());
        /*
         * 是否已关注 0:否 1：是
		 */
        attentionFlag = videoCourseBean.getAttentionFlag();
        concernBrotherhoodCourse.setText(attentionFlag == 0 ? "+关注" : "已关注");
        teacherId = videoCourseBean.getTeacherId();
        orderFlag = videoCourseBean.getOrderFlag();
        // Identity comes from cached user info, not from the course bean.
        userIdentity = CacheHelper.getUserInfo().getUserIdentity();

        /*
         * 收藏状态 0：未收藏 1：收藏
		 */
        collectFlag = videoCourseBean.getCollectFlag();
        commentShoucangBrotherhoodCourse.setImageResource(collectFlag == 0 ? R.mipmap.no_collection_icon : R.mipmap.collection_icon);
        Glide.with(this).load(videoCourseBean.getCourseCover()).into(thumbPlayerBrotherhoodCourse);


        // -------------更新地图------------------------------

        // 课程地址详情，以及由经纬度组合成的课程地址
        courseAddressDetail = videoCourseBean.getCourseAddressDetail();
        // A null or empty address shows as empty text.
        tvJhdkAddress.setText(courseAddressDetail == null || courseAddressDetail.isEmpty() ? "" : courseAddressDetail);
        final String courseAddress = videoCourseBean.getCourseAddress();
        // Must run before the map is built, since the URL below and onMapReady both read jingdu
        // and weidu.
        getJingWei(courseAddress);
        if (!others) {// 国内展示高德地图
            map.setVisibility(View.VISIBLE);
            WebSettings webSettings = map.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // 手机端网页导航
            String url = "http://m.amap.com/navi/?dest=" + jingdu + "," + weidu + "&destName=点击查看路线&hideRouteIcon=1&key=YOUR_AMAP_KEY";
            LogWrapper.e("zuobiao",url);
            map.loadUrl(url);
        } else {// 国外
            // Reveals the container of the Google MapFragment; the map itself is set up later in
            // onMapReady.
            ll_mapfragment.setVisibility(View.VISIBLE);
            showGoogleMap();
        }

        courseContent = videoCourseBean.getCourseContent();
        // Ordinary users see the buy button only while not joined; members see the free-join
        // button only while not joined, and it is hidden after a successful join.
        if (userIdentity == 1) {// 普通用户
            if (orderFlag == 0) {// 未加入
                buyCourseNomalBrotherhoodCourse.setVisibility(View.VISIBLE);
            } else {// 已加入
                buyCourseNomalBrotherhoodCourse.setVisibility(View.GONE);
            }
        } else {// 会员
            if (orderFlag == 0) {
                buyCourseMemberBrotherhoodCourse.setVisibility(View.VISIBLE);
            }
        }
        hideProgress();
    }

    /**
     * LatLng takes latitude first, so weidu goes first; zoom 15 frames the streets around the
     * marker, which is titled with the address text.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // 经纬度坐标
        LatLng coursePlace = new LatLng(weidu, jingdu);
        // 把camera移动到位置，放大转化(1 ~ maxzoom)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coursePlace, 15));
        googleMap.addMarker(new MarkerOptions()
                .title(courseAddressDetail)
                .snippet("点击右侧箭头打开GoogleMap")
                .position(coursePlace));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to PermissionGen, which calls the annotated method matching the
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Runs when PermissionGen reports a grant for request code 100.
        Toast.makeText(this, "Contact permission is granted", Toast.LENGTH_SHORT).show();
    }

    // 展示谷歌地图
    private void showGoogleMap() {
        // The fragment is declared in the layout under R.id.map_google; onMapReady of this
        // activity is called once the map is ready.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map_google);
        mapFragment.getMapAsync(this);
    }

    // 获取经纬度数值
    private void getJingWei(String courseAddress) {
        // An empty address leaves the previous coordinates in place, 0.0 on first load.
        if (StringUtil.isEmpty(courseAddress))
            return;
        // Example: "116.39,39.90" gives jingdu 116.39 and weidu 39.90; a non-numeric part makes
        // Double.valueOf throw NumberFormatException.
        String[] split = courseAddress.split(",");

        for (int x = 0; x < split.length; x++) {
            String jd = split[0];
            String wd = split[1];
            if (!StringUtil.isEmpty(jd)) {
                jingdu = Double.valueOf(jd);
            }
            if (!StringUtil.isEmpty(wd)) {
                weidu = Double.valueOf(wd);
            }
        }
    }


    //启动高德地图,根据经纬度和地址名称
    private void startGaoDe() {
        // Only checks that the package is installed; the geo intent names no package, so the
        // system picks which app handles it.
        if (isAvilible(BrotherhoodCourseActivity.this, "com.autonavi.minimap")) {
            SchoolCoachHelper.toast("即将用高德地图打开导航");
            // The geo URI puts weidu before jingdu, and the q parameter adds the address text as
            // the place label.
            Uri mUri = Uri.parse("geo:" + weidu + "," + jingdu + "?q=" + courseAddressDetail);
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
            startActivity(intent);
        } else {
            SchoolCoachHelper.toast("请安装第三方地图方可导航");
        }
    }

    // 启动谷歌地图,纬度+经度，名称
    private void startGoogle() {
        // saddr gets the course coordinates as weidu,jingdu and daddr the address text;
        // setClassName targets the Maps activity directly, so startActivity throws
        // ActivityNotFoundException when it cannot be resolved.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" +
                        weidu + "," + jingdu + "&daddr=" + courseAddressDetail + ",&avoid=highway&language=zh-CN"));
        intent.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        startActivity(intent);
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName ：应用包名
     */
    private static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名字逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Collects the name of every installed package, then checks the target name against
            // that list.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    // 联网免费加入
    private void requestNoReturn() {
        // Sends the free-join request only while not joined; the reply is handled by the
        // GETVIPCOURSE branch of requestDone.
        if (orderFlag == 0) {// 未加入
            showProgress(this);
            mDataRepeater = new DataRepeater(Config.GETVIPCOURSE);
            mDataRepeater.setRequestTag(Config.GETVIPCOURSE);
            mDataRepeater.setRequestUrl(Config.GETVIPCOURSE);
            Map<String, String> params = new HashMap<>();
            params.put("courseId", courseId);// id
            params.put("userId", userId);// 用户id
            mDataRepeater.setRequestParameter(params);
            mDataManager.sendRequest(mDataRepeater);
        }
    }

    // 跳转到个人详情
    private void gotoTeacherDetail() {
        // teacherId is set from the detail response in UpDataUi.
        SchoolCoachHelper.intentToTeacherDetail(this, teacherId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a join made in BuyActivity shows up here, and it
        // refreshes userId.
        requestCourseDetailData();// 刷新课程详情
    }

    @Override
    protected void onDestroy() {
        // The client is created on a background thread and may still be null here; when present it
        // is stopped and released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }


    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    LogWrapper.e("aaa", "定位结果：" + aMapLocation.getCountry());
                    CacheHelper.put("location", "中国".equals(aMapLocation.getCountry()) ? "china" : "others");
                }
            }
        }
    };


    /**
     * Returns false every time; the actual result arrives through mLocationListener.
     */
    public boolean getLocationCountryName() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化定位
                mLocationClient = new AMapLocationClient(getApplicationContext());
                //设置定位回调监听
                mLocationClient.setLocationListener(mLocationListener);
                mLocationClient.startLocation();
            }
        }).start();
        return false;
    }
}
