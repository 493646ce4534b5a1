/*
 * Shows a course detail screen whose behaviour depends on the "type" extra: spkc for video, ypkc
 * for audio, wzkc for an article and zbkc for a live room. onCreate reads the user and course ids,
 * reveals type-specific views, then requests the details from Config.REPORTLEARNDETAIL.
 * requestDone stores the result in datas, and updateUI fills the views and sets up either the GSY
 * video player or a MediaPlayer. The play button starts playback or opens the article or live
 * room, but only once the course begin time has passed. Each onPause reports progress and
 * completion to Config.REPORTCOURSEISFINISH, and finishing the media or returning from the article
 * can offer a quiz dialog.
 */
package com.elrerex.android.schoolcoach.ui.learn.today;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.AudienceActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.StudyDetails;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.home.LandLayoutVideo;
import com.elrerex.android.schoolcoach.ui.home.detail.SampleListener;
import com.elrerex.android.schoolcoach.ui.home.detail.WenZhangDetailActivity;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>功能描述：</b>学习详情<br>
 */
public class ActivityLearnDetail extends BaseActivity implements DataManager.ResponseListener {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.learndetail_btnbottom)
    TextView mBtnbottom;
    @BindView(R.id.team_imgface)
    RoundedImageView mImgface;
    @BindView(R.id.team_usercontent)
    TextView mUsercontent;
    @BindView(R.id.team_username)
    TextView mUsername;
    @BindView(R.id.learndetail_detailtv)
    TextView mDetailtv;
    @BindView(R.id.learndetail_notice)
    TextView mNotice;
    /**
     * Static, so the audio start/pause toggle state outlives this instance and is shared with any
     * other instance. True means the next tap starts playback, and onBackPressed resets it to
     * true.
     */
    private static boolean IS_START = true;

    /**
     * Created only for spkc in initPlayer and null otherwise, hence the null checks in the
     * callbacks and in onDestroy.
     */
    private OrientationUtils orientationUtils;
    /**
     * isPlay becomes true once the video is prepared, and isPause follows onPause/onResume;
     * together they gate onConfigurationChanged.
     */
    private boolean isPlay;
    private boolean isPause;

    private String wyUrlVal;
    private String type;
    private String courseId;
    private String userId;
    private String courseCover;
    private long courseBeginTime;
    private String token;
    private String imRoomid;
    private ImageView imageView;
    private String courseContent;
    private String cpn;
    private String courseTopicId;
    private MediaPlayer player;
    private DataManager mDataManager;
    /**
     * Null until the detail request succeeds; requestCourseIsFinish and intentToAnswer do nothing
     * while it is null.
     */
    private StudyDetails.DataBean datas;
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * "0" or "1", sent as isEnd on every pause. Completion of the audio or video sets it to "1".
     */
    private String mIsFinish = "0";
    /**
     * Set by the MediaPlayer prepared and error listeners; the audio toggle ignores taps until it
     * is true.
     */
    private boolean mIsPrepared;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learndetail, true);
        ButterKnife.bind(this);
        // Created before initData, which sends the detail request through it.
        mDataManager = new DataManager(this, this, getTAG());

        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("学习详情");
        setLeftBack();
        setTitleRightBtnImg(R.mipmap.img_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, 1);
    }

    @Override
    protected void initData() {
        // initPreData must run first because it sets userId and courseId, which initNetData sends.
        initPreData();
        initNetData();
    }

    private void initNetData() {
        showProgress();
        DataRepeater re = new DataRepeater(Config.REPORTLEARNDETAIL);
        re.setRequestTag(Config.REPORTLEARNDETAIL);
        re.setRequestUrl(Config.REPORTLEARNDETAIL);
        Map<String, String> params = new HashMap<>();
        // userId stays null if no user is cached.
        params.put("userId", userId);
        params.put("courseId", courseId);
        re.setRequestParameter(params);
        mDataManager.sendRequest(re);
    }

    /**
     * Called from requestDone with a parsed detail. It copies into members the values needed later
     * (cover, room id, begin time, content URL, media URL), fills text and image views only for
     * non-empty values, then sets up playback according to type.
     */
    private void updateUI(StudyDetails.DataBean data) {
        String photo = data.getPhoto();
        courseCover = data.getCourseCover();
        String tname = data.getTname();
        imRoomid = data.getImRoomid();
        String courseTitle = data.getCourseTitle();
        courseBeginTime = data.getCourseBeginTime();
        String courseIntro = data.getCourseIntro();
        courseContent = data.getCourseContent();
        wyUrlVal = data.getWyUrlVal();
        data.getZbType();
        if (!StringUtil.isEmpty(photo)) {
            ImageLoadUtils.setImageForError(this, mImgface, photo);
        }
        if (!StringUtil.isEmpty(courseCover)) {
            ImageLoadUtils.setImageForError(this, iv_bg, courseCover);
        }
        if (!StringUtil.isEmpty(courseIntro)) {
            mDetailtv.setText(courseIntro);
        }
        if (!StringUtil.isEmpty(courseTitle)) {
            mNotice.setText(courseTitle);
        }
        if (!StringUtil.isEmpty(tname)) {
            mUsername.setText(tname);
        }
        // An unfinished course resumes where the user left off: pauseDuration is in seconds, so 42
        // gives a start seek of 42000 ms. A finished course shows the replay icon instead.
        if (data.getViewFinishStatus() == 0) {//0--未播放完,1--播放完成
            detailPlayer.setSeekOnStart(data.getPauseDuration() * 1000);
        } else {
            play.setImageResource(R.mipmap.img_replay);
            // setOnClickListener replaces the listener ButterKnife bound to onViewClicked, so play
            // taps then go to initPlayer; the begin-time branch below can replace it again.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPlayer();//重新播放
                }
            });
        }
        if (type.equals("spkc")) {
            detailPlayer.setVisibility(View.VISIBLE);
            mBtnbottom.setVisibility(View.INVISIBLE);
            initPlayer();
        }
        long l = System.currentTimeMillis();
        // courseBeginTime is compared with currentTimeMillis, so it is in epoch milliseconds.
        // After the start the play button is hidden; before it, a tap only shows a toast.
        if (l > courseBeginTime) {//判断当前时间是否大于开课时间，如果大于则可以点击播放
            play.setVisibility(View.GONE);
        } else {
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchoolCoachHelper.toast("未到开始时间！");
                }
            });
        }
        // For audio, the MediaPlayer is created first; initPlayer then only loads the cover into a
        // new thumbnail view, because its video setup is limited to spkc.
        if (type.equals("ypkc")) {
            initMediaPlayer();
            initPlayer();
        }
    }

    @Override
    protected void initOper() {

    }

    /**
     * Reads the cached user and the intent extras. type drives initPreView and every later type
     * switch.
     */
    private void initPreData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
            token = CacheHelper.getUserToken();
        }
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        type = intent.getStringExtra("type");
        initPreView(type);
    }

    /**
     * Picks the play icon from IS_START before the toggle flips it: a start shows play_yp and a
     * pause shows play.
     */
    private void UpDataPlay() {
        if (IS_START) {
            play.setImageResource(R.mipmap.play_yp);
        } else {
            play.setImageResource(R.mipmap.play);
        }
    }

    private void initPreView(String type) {
        // Only reveals views; an unknown type leaves the layout's default visibility.
        switch (type) {
            case "spkc":
                play.setVisibility(View.VISIBLE);

                break;
            case "ypkc":
                play.setVisibility(View.VISIBLE);
                mBtnbottom.setVisibility(View.VISIBLE);

                break;
            case "wzkc":
                iv_bg.setVisibility(View.VISIBLE);
                mBtnbottom.setVisibility(View.VISIBLE);
                break;
            case "zbkc":
                iv_bg.setVisibility(View.VISIBLE);
                mBtnbottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initMediaPlayer() {
        // The source is prepared asynchronously. Load errors show a toast and leave the player
        // unprepared. The completion listener is attached even when the URL is empty.
        player = new MediaPlayer();
        if (!StringUtil.isEmpty(wyUrlVal)) {
            try {
                player.setDataSource(wyUrlVal);
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mIsPrepared = true;
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mIsPrepared = false;
                        SchoolCoachHelper.toast("音频地址无效");
                        return true;
                    }
                });
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                SchoolCoachHelper.toast("音频地址无效");
            }
        } else {
            SchoolCoachHelper.toast("音频地址无效");
        }
        // Completion sets mIsFinish to "1" so the next pause reports the course as finished, and
        // offers the quiz if datas allows it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIsFinish = "1";
                intentToAnswer(datas);
            }
        });
    }


    private int x = 0;

    /**
     * Builds a cover thumbnail on every call. For spkc it also configures detailPlayer with the
     * media URL, orientation handling and callbacks. The replay listener calls it again,
     * rebuilding the options on the same player.
     */
    private void initPlayer() {
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LogWrapper.e(getTAG(), "封面地址：" + courseCover);
        ImageLoadUtils.setImageForError(ActivityLearnDetail.this, imageView, courseCover);

        if (type.equals("spkc")) {
            resolveNormalVideoUI();
            //外部辅助的旋转，帮助全屏
            orientationUtils = new OrientationUtils(this, detailPlayer);
            //初始化不打开外部的旋转
            orientationUtils.setEnable(false);
            LogWrapper.e(getTAG(), "视频播放地址：" + wyUrlVal);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Allows touch gestures and manual fullscreen with lock, without automatic rotation.
            // The callback ties preparation to rotation and completion to the quiz prompt.
            gsyVideoOption.setThumbImageView(imageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setUrl(wyUrlVal)
                    .setCacheWithPlay(false)
                    .setVideoTitle("视频课程")
                    .setStandardVideoAllCallBack(new SampleListener() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            Debuger.printfError("***** onPrepared **** " + objects[0]);
                            Debuger.printfError("***** onPrepared **** " + objects[1]);
                            super.onPrepared(url, objects);
                            //开始播放了才能旋转和全屏
                            orientationUtils.setEnable(true);
                            // Rotation stays disabled until onPrepared enables it here, and isPlay
                            // lets onConfigurationChanged react from now on.
                            isPlay = true;
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                        }

                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // Same completion path as the audio player: mark the course finished
                            // and offer the quiz.
                            mIsFinish = "1";
                            intentToAnswer(datas);
                        }

                        @Override
                        public void onClickStartError(String url, Object... objects) {
                            super.onClickStartError(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                            if (orientationUtils != null) {
                                // Leaving fullscreen returns the orientation helper to portrait.
                                orientationUtils.backToProtVideo();
                            }
                        }
                    }).setLockClickListener(new LockClickListener() {
                @Override
                public void onClick(View view, boolean lock) {
                    // Locking the player disables rotation, and unlocking re-enables it.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }
            }).build(detailPlayer);

            // Rotates to landscape first, then enters window fullscreen with the action bar and
            // status bar hidden.
            detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    detailPlayer.startWindowFullscreen(ActivityLearnDetail.this, true, true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all GSY videos, the orientation listener and the MediaPlayer; player is nulled
        // after release.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Runs on every pause, so progress is reported each time the screen leaves the foreground.
        requestCourseIsFinish();
    }

    private void requestCourseIsFinish() {
        if (datas != null) {
            DataRepeater re = new DataRepeater(Config.REPORTCOURSEISFINISH);
            re.setRequestTag(Config.REPORTCOURSEISFINISH);
            re.setRequestUrl(Config.REPORTCOURSEISFINISH);
            Map<String, String> params = new HashMap<>();
            // mIsFinish stays "0" until a completion callback sets it.
            params.put("isEnd", mIsFinish);//0--否，1-是
            params.put("courseId", datas.getCourseId());
            params.put("userId", CacheHelper.getUserInfo().getUserId());
            // Position in whole seconds, read from the MediaPlayer when one exists (audio) and
            // otherwise from the video player; for example, 65432 ms becomes 65.
            params.put("seeTime", String.valueOf((player != null ? player.getCurrentPosition() : detailPlayer.getCurrentPositionWhenPlaying()) / 1000));
            params.put("courseTime", "");
            re.setRequestParameter(params);
            mDataManager.sendRequest(re);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Re-applies the title, back button and share button each time the screen resumes.
        initView();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reacts only once the video is prepared and the screen is in the foreground. Landscape
        // enters fullscreen if not already in it, while portrait leaves fullscreen and re-enables
        // rotation.
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!detailPlayer.isIfCurrentIsFullscreen()) {
                    detailPlayer.startWindowFullscreen(this, true, true);
                }
            } else {
                if (detailPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    @OnClick(R.id.play)
    public void onViewClicked() {
        long l = System.currentTimeMillis();
        if (l > courseBeginTime) {//判断当前时间是否大于开课时间，如果大于则可以点击播放
            //进行相应的跳转
            switch (type) {
                case "spkc":
                    // Video only hides the overlay, because detailPlayer drives playback itself.
                    play.setVisibility(View.GONE);
                    break;
                case "ypkc":
                    // For audio, this tap replaces the bottom button's click listener with a
                    // start/pause toggle driven by IS_START, and runs it once.
                    mBtnbottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps before preparation or after a load error are ignored and do not
                            // flip IS_START.
                            if (player == null || !mIsPrepared) {
                                return;
                            }
                            if (IS_START) {
                                LogWrapper.e("play", "开始播放");
                                player.start();
                                UpDataPlay();
                            } else {
                                player.pause();
                                UpDataPlay();
                                LogWrapper.e("play", "暂停播放");
                            }
                            IS_START = !IS_START;
                        }
                    });
                    mBtnbottom.performClick();
                    break;
                case "zbkc":
                    // Opens the live room using the IM room id from the detail response.
                    AudienceActivity.start(this, imRoomid);
                    break;
                case "wzkc":

                    // Started for a result so that onActivityResult can offer the quiz when the
                    // article closes.
                    Intent intent = new Intent(this, WenZhangDetailActivity.class);
                    intent.putExtra("URL", courseContent);
                    startActivityForResult(intent, 1);

                    break;
            }
        } else {
            //判断是否小于开课时间
            SchoolCoachHelper.toast("未到开始时间！");
        }
    }

    @OnClick(R.id.learndetail_btnbottom)
    public void onClick() {
    }

    private void resolveNormalVideoUI() {
        // Hides the inline player's title and back button.
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getTitleTextView().setText("");
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the static toggle so the next audio course starts with a play tap.
        IS_START = true;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result triggers the quiz check, whatever the request or result code.
        intentToAnswer(datas);
    }

    private void intentToAnswer(final StudyDetails.DataBean data) {
        if (data != null) {
            // Offers the quiz only when practice is open (ktYnFlag 1) and not yet answered (dtFlag
            // 0). Confirming opens the topic answer screen for this course.
            if (data.getKtYnFlag() == 1) {//练习开通标志：0-否 1-是
                if (data.getDtFlag() == 0) {//对答状态标志：0-未答完1-已答完
                    DialogUtils.showDialog(this, "是否开始答题", "是否开始答题", "取消", "确定", new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onCancleClick() {

                        }

                        @Override
                        public void onConfirmClick() {
                            SchoolCoachHelper.intentToTopicAnswer(ActivityLearnDetail.this, data.getCourseId(), "", "");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Handles both requests, and progress is hidden for each, including the finish report sent
        // on pause.
        hideProgress();
        String tag = rpt.getRequestTag();
        int code = rpt.getStatusInfo().getStatus();
        // Finish-report responses need no handling. Detail responses with status 1 are parsed and,
        // if non-null, become datas and drive updateUI.
        if (Config.REPORTCOURSEISFINISH.equals(rpt.getRequestTag())) {
            if (rpt.getStatusInfo().getStatus() == 1) {//成功
            }
        } else if (Config.REPORTLEARNDETAIL.equals(tag) && code == 1) {//学习详情
            StudyDetails.DataBean data = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<StudyDetails.DataBean>() {
            }.getType());
            if (data != null) {
                datas = data;
                updateUI(data);
            }
        }
    }
}
