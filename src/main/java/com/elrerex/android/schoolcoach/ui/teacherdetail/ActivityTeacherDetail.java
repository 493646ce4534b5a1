/*
 * Shows one teacher's profile screen. The teacher id comes from the launching intent and the user
 * id from the cache, and on creation the screen asks DataManager for the profile and the first
 * page of the trends list. Each request carries a tag, and requestDone routes each reply by that
 * tag to the header, the follow button or one of three list adapters. The three tabs share one
 * list view, one page counter and one selected-tab value. Switching tabs swaps the adapter, clears
 * all three lists and restarts at page 1, and refresh and load-more use mCheckPosition to pick
 * which request to repeat.
 */
package com.elrerex.android.schoolcoach.ui.teacherdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.CourseList;
import com.elrerex.android.schoolcoach.model.TeacherAskAndReply;
import com.elrerex.android.schoolcoach.model.TeacherDetail;
import com.elrerex.android.schoolcoach.model.TeacherIntroActivity;
import com.elrerex.android.schoolcoach.ui.learn.adapter.AdapterGoodCourse;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.NoScrollListView;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 老师详情
 */
public class ActivityTeacherDetail extends BaseActivity implements DataManager.ResponseListener {
    /**
     * Sends every request; it is built in onCreate with this activity as listener, so each reply
     * comes back through requestDone.
     */
    private DataManager mDataManager;
    /**
     * Holds the 名师课程 list; only one of the three adapters is attached to mListView at a time, and
     * each appends pages through addData.
     */
    private AdapterGoodCourse mAdapterWorks;
    private AdapterTeacherTrends mAdapterTrends;
    private AdapterTeacherAskAndReply mAdapterAskReply;
    /**
     * Stays null until a profile reply parses; the share button and the intro link both check it.
     */
    private TeacherDetail mTeacherDetail;

    /**
     * Set in onCreate by integer division before multiplying: a 1080 px width gives 1080 / 75 =
     * 14, then 14 * 44 = 616.
     */
    private int mTopBgHeight;
    /**
     * Read from the "TeacherId" extra; when empty, requestDetail and requestCancelOrFocus send
     * nothing, but the list requests still send String.valueOf of it.
     */
    private String mTeacherId;
    private String mUserID;

    @BindView(R.id.teachernew_img)
    RoundedImageView teachernewImg;
    @BindView(R.id.teachernew_name)
    TextView teachernewName;
    @BindView(R.id.teachernew_btnfavorite)
    TextView teachernewBtnfavorite;
    @BindView(R.id.teachernew_sign)
    TextView teachernewSign;
    @BindView(R.id.teachernew_level)
    TextView teachernewLevel;
    @BindView(R.id.teachernew_layoutintro)
    LinearLayout teachernewLayoutintro;
    @BindView(R.id.teachernew_detailtv)
    TextView teachernewDetailtv;
    @BindView(R.id.teachernew_layoutphotos)
    LinearLayout teachernewLayoutphotos;
    @BindView(R.id.teachernew_btndashang)
    TextView teachernewBtndashang;
    @BindView(R.id.teachernew_jianjie)
    TextView teachernewJianjie;
    @BindView(R.id.teachernew_refresh)
    TwinklingRefreshLayout teachernewRefresh;
    @BindView(R.id.teacherdetail_lv)
    NoScrollListView mListView;
    @BindView(R.id.teachernew_layouttop)
    LinearLayout teachernewLayouttop;

    @BindView(R.id.teacherdetail_layoutaskreply)
    RelativeLayout teacherdetailLayoutaskreply;
    @BindView(R.id.teacherdetail_layouttrends)
    RelativeLayout teacherdetailLayouttrends;
    @BindView(R.id.teacherdetail_layoutworks)
    RelativeLayout teacherdetailLayoutworks;

    @BindView(R.id.teachernew_inputedit)
    EditText mInputedit;
    @BindView(R.id.teachernew_btnsend)
    TextView mBtnsend;

    @BindView(R.id.teacherdetail_asktv)
    TextView teacherdetailAsktv;
    @BindView(R.id.teacherdetail_askline)
    View teacherdetailAskline;
    @BindView(R.id.teacherdetail_trendstv)
    TextView teacherdetailTrendstv;
    @BindView(R.id.teacherdetail_trendsline)
    View teacherdetailTrendsline;
    @BindView(R.id.teacherdetail_workstv)
    TextView teacherdetailWorkstv;
    @BindView(R.id.teacherdetail_worksline)
    View teacherdetailWorksline;
    @BindView(R.id.teachernew_layoutinput)
    LinearLayout mLayoutinput;

    /**
     * Shared by all three tabs: reset to 1 on refresh, on a tab switch and after a question is
     * posted, raised on load-more, and stepped back when a list request fails.
     */
    private int mPageIndex = 1;             //请求页码
    /**
     * 1 = 动态, 2 = 名师课程, 3 = 问答; it starts at 1 to match the trends adapter attached in initView.
     */
    private int mCheckPosition = 1;         //当前选中Tab

    /**
     * 0 means not followed, and the button then reads "+关注"; any other value reads "已关注".
     */
    private int mIsFocus;

    /**
     * Trends and courses hit the same URL, so these tags are the only way requestDone tells their
     * replies apart.
     */
    private String KEYTRENDS = "Trends";
    private String KEYWORKS = "Works";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherdetailnew, true);
        // Must run before initView, which uses the bound mListView and title views.
        ButterKnife.bind(this);
        mDataManager = new DataManager(this, this, getTAG());
        mTopBgHeight = SchoolCoachHelper.getWidth() / 75 * 44;

        /** 获取文件读写权限 */
        verifyStoragePermissions(this);
        // Order matters: initView sets mTeacherId, mUserID and the adapters that initData's
        // requests and replies depend on.
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("名师详情");
        setLeftBack();
        mTeacherId = getIntent().getStringExtra("TeacherId");
        mUserID = CacheHelper.getUserInfo().getUserId();
        // Taps do nothing until the profile has loaded, since the share dialog is given
        // mTeacherDetail; the link is built from mTeacherId.
        setTitleRightBtnImg(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mTeacherDetail != null ) {
                    String url = "http://app.example//wap/search/wellTeacherHome?teacherId=" + mTeacherId;
                    DialogUtils.shareLink(ActivityTeacherDetail.this, url, mTeacherDetail);
                }
            }
        });

        mAdapterWorks = new AdapterGoodCourse(this);
        mAdapterTrends = new AdapterTeacherTrends(this);
        mAdapterAskReply = new AdapterTeacherAskAndReply(this);

        // Trends is the default tab, matching mCheckPosition = 1 and the first request in
        // initData.
        mListView.setAdapter(mAdapterTrends);
    }

    @Override
    protected void initData() {
        requestDetail(); //名师详情
        // Type 0 asks for trends; the KEYTRENDS tag routes the reply to mAdapterTrends.
        requestWorks(0, KEYTRENDS);
    }

    //获得名师详情
    private void requestDetail(){
        // With no teacher id no request goes out and the header stays empty.
        if(!TextUtils.isEmpty(mTeacherId)) {
            DataRepeater repeater = new DataRepeater(Config.GETTEACHERDETAIL);
            repeater.setRequestTag(Config.GETTEACHERDETAIL);
            repeater.setRequestUrl(Config.GETTEACHERDETAIL);

            Map params = new HashMap<String,String>();
            params.put("teacherId",mTeacherId);
            params.put("userId",mUserID);
            repeater.setRequestParameter(params);
            mDataManager.sendRequest(repeater);
        }
    }

    //名师关注或取消关注
    private void requestCancelOrFocus(){
        if(!TextUtils.isEmpty(mTeacherId)) {
            showProgress();
            DataRepeater repeater = new DataRepeater(Config.TEACHERCANCELORFOCUS);
            repeater.setRequestTag(Config.TEACHERCANCELORFOCUS);
            repeater.setRequestUrl(Config.TEACHERCANCELORFOCUS);

            Map params = new HashMap<String,String>();
            params.put("teacherId",mTeacherId);
            params.put("userId",mUserID);
            // Asks for the opposite of the current state: mIsFocus 0 sends "1", any other value
            // sends "0". mIsFocus itself changes only when the reply succeeds.
            params.put("isFocus",mIsFocus == 0 ? "1" : "0");
            repeater.setRequestParameter(params);
            mDataManager.sendRequest(repeater);
        }
    }

    //获得老师作品或动态列表
    //type 0 动态 1 名师课程
    private void requestWorks(int type, String tag){
        // The progress indicator is hidden at the top of requestDone for every reply.
        showProgress();
        DataRepeater re = new DataRepeater(Config.GETTEACHERCOURSELIST);
        re.setRequestTag(tag);
        re.setRequestUrl(Config.GETTEACHERCOURSELIST);
        Map params = new HashMap<String, String>();
        // Ten rows per page; the page number comes from the shared counter, so a second load-more
        // sends pageNum 3.
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", String.valueOf(10));
        params.put("teacherId", String.valueOf(mTeacherId));
        // 0 = trends, 1 = courses, on the same endpoint; the caller's tag decides which adapter
        // gets the rows.
        params.put("type", String.valueOf(type));
        re.setRequestParameter(params);
        mDataManager.sendRequest(re);
    }

    //获得用户问答列表
    private void requestAskReply(){
        showProgress();
        DataRepeater re = new DataRepeater(Config.GETQUESTIONANDREPLY);
        re.setRequestTag(Config.GETQUESTIONANDREPLY);
        re.setRequestUrl(Config.GETQUESTIONANDREPLY);
        Map params = new HashMap<String, String>();
        params.put("pageNum", String.valueOf(mPageIndex));
        params.put("pageSize", String.valueOf(10));
        params.put("teacherId", String.valueOf(mTeacherId));
        // Unlike requestWorks, this list also sends the current user id.
        params.put("userId", mUserID);
        re.setRequestParameter(params);
        mDataManager.sendRequest(re);
    }

    @Override
    protected void initOper() {
        //上拉加载更多 下拉刷新
        teachernewRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Each action waits 500 ms on a Handler bound to the calling thread before sending
                // its request.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A refresh clears only the current tab's adapter and restarts at page 1,
                        // so the reply replaces the list instead of being appended.
                        mPageIndex = 1;
                        if (mCheckPosition == 1) { //动态
                            mAdapterTrends.clearData();
                            requestWorks(0, KEYTRENDS);
                        } else if (mCheckPosition == 2) { //名师课
                            mAdapterWorks.clearData();
                            requestWorks(1, KEYWORKS);
                        } else if (mCheckPosition == 3) { //问答
                            mAdapterAskReply.clearData();
                            requestAskReply();//请求数据
                        }
                        // The refresh header closes right after the request is sent, before the
                        // reply arrives; showProgress covers the wait.
                        teachernewRefresh.finishRefreshing();
                    }
                }, 500);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before sending; if the reply fails, requestDone
                        // lowers it again, so the next load-more asks for the same page.
                        mPageIndex++;
                        if (mCheckPosition == 1) {  //动态
                            requestWorks(0, KEYTRENDS);
                        } else if (mCheckPosition == 2) { //名师课
                            requestWorks(1, KEYWORKS);
                        } else if (mCheckPosition == 3) { //问答
                            requestAskReply();//请求数据
                        }
                        teachernewRefresh.finishLoadmore();
                    }
                }, 500);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only CourseList rows open a course, so 问答 rows ignore taps; trends and courses
                // both hold CourseList.
                if (!(adapterView.getItemAtPosition(position) instanceof CourseList)) return;
                CourseList item = (CourseList) adapterView.getItemAtPosition(position);
                SchoolCoachHelper.intentToCourseDetail(ActivityTeacherDetail.this, item.getTyval(), item.getCourseId());
            }
        });
    }

    /**
     * One handler covers four views; the intro layout and the detail text share one case.
     */
    @OnClick({R.id.teachernew_btnfavorite, R.id.teachernew_btndashang,R.id.teachernew_layoutintro,R.id.teachernew_detailtv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teachernew_btnfavorite: //收藏
                requestCancelOrFocus();
                break;
            case R.id.teachernew_btndashang: //打赏
                DialogUtils.showRewardDialog(this, new DialogUtils.OnRewardListener() {
                    @Override
                    public void onReward(String input) {
                        // Empty input does nothing. Text that fails to parse, such as "abc",
                        // returns silently, while "12.5" opens payment with 12.5 and the teacher
                        // id.
                        if( !StringUtil.isEmpty(input) ){
                            double money;
                            try {
                                money = Double.parseDouble(input);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            SchoolCoachHelper.intentToPay(ActivityTeacherDetail.this, money, "dashang", mTeacherId);
                        }
                    }
                });
                break;
            case R.id.teachernew_layoutintro: //老师简介
            case R.id.teachernew_detailtv:
                // The intro page can open before the profile loads; it then gets "" as its url
                // extra.
                String teacherIntroUrl = mTeacherDetail == null ? null : mTeacherDetail.getTeacherIntroUrl();
                Intent intent = new Intent(this, TeacherIntroActivity.class);
                intent.putExtra("url",TextUtils.isEmpty(teacherIntroUrl) ? "" : teacherIntroUrl);
                LogWrapper.print("老师简介url==" + teacherIntroUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Runs for every reply, so the hideProgress calls in the success branches below repeat it.
        hideProgress();
        // For every tag, status 1 means success; other codes show the server's message as a toast.
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if(Config.GETTEACHERDETAIL.equals(tag)) {
            if (code == 1) {  //名师详情
                hideProgress();
                TeacherDetail detail = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<TeacherDetail>() {
                        }.getType());
                // A null parse result leaves the header and follow state as they were.
                if( detail != null ) {
                    mTeacherDetail = detail;
                    mIsFocus = detail.getIsFocus();
                    teachernewBtnfavorite.setText(mIsFocus == 0 ? "+关注" : "已关注");
                    setTeacherDetail(detail);
                }

            } else {
                SchoolCoachHelper.toast(msg);
            }
        }else if(Config.TEACHERCANCELORFOCUS.equals(tag)){
            if(code==1){
                hideProgress();
                // Flips the state after a successful request: 0 becomes 1 and 1 becomes 0, and the
                // toast and button follow the new value.
                mIsFocus =  Math.abs(mIsFocus - 1);
                SchoolCoachHelper.toast(mIsFocus == 0 ? "取消关注成功" : "关注成功");
                teachernewBtnfavorite.setText(mIsFocus == 0 ? "+关注" : "已关注");
            }else{
                SchoolCoachHelper.toast(msg);
            }
        }else if (KEYWORKS.equals(tag)) { //名师课程
            if (code == 1) {
                hideProgress();
                List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<CourseList>>() {
                        }.getType());
                // Appends; page 1 arrives after clearData, so a refresh or tab switch starts from
                // an empty list.
                mAdapterWorks.addData(temList);
            } else {
                SchoolCoachHelper.toast(msg);
            }
        }else if (KEYTRENDS.equals(tag)) {  //动态
            if (code == 1) {
                hideProgress();
                List<CourseList> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<CourseList>>() {
                        }.getType());
                mAdapterTrends.addData(temList);
            } else {
                SchoolCoachHelper.toast(msg);
            }
        }
        //老师问答
        else if(Config.GETQUESTIONANDREPLY.equals(tag)){
            if(code==1){
                hideProgress();
                List<TeacherAskAndReply> temList = ParseUtils.parseJson(rpt.getResponseValue(),
                        new TypeToken<List<TeacherAskAndReply>>() {
                        }.getType());
                mAdapterAskReply.addData(temList);
                // Jumps to the last row after every non-empty page, load-more pages included.
                if(!CollectionUtil.isEmpty(temList)){//默认滚动底部
                    // Selects the last row of the whole adapter.
                    mListView.setSelection(mAdapterAskReply.getCount() - 1);
                }
            }else{
                SchoolCoachHelper.toast(msg);
            }
        }
        //提问
        else if(Config.USERASKQUESTION.equals(tag)){
            if(code==1){
                // After a successful question the input is cleared and the 问答 list is reloaded
                // from page 1, so the new question appears.
                mInputedit.setText("");
                SchoolCoachHelper.toast("提问成功");
                mPageIndex = 1;
                mAdapterAskReply.clearData();
                requestAskReply();
            }else{
                SchoolCoachHelper.toast(msg);
            }
        }
        // Undoes a failed load-more: the page goes 2 → 3, the reply fails, and since 3 > 1 it
        // returns to 2. Page 1 never drops to 0, and profile, follow and question replies are
        // excluded.
        if (code != 1 && mPageIndex > 1 && (KEYWORKS.equals(tag) || KEYTRENDS.equals(tag) || Config.GETQUESTIONANDREPLY.equals(tag))) {
            mPageIndex--;
        }
    }

    /**名师详情*/
    private void setTeacherDetail(TeacherDetail detail){
        // Fills the header from the parsed profile; a null name or signature shows as empty text.
        ImageLoadUtils.setImageForError(this,teachernewImg,detail.getPhoto());
        teachernewName.setText(detail.getRealName()==null?"":detail.getRealName());
        teachernewSign.setText(detail.getSignature()==null?"":detail.getSignature());
        teachernewLevel.setText("等级:"+detail.getUserAwards());
        // Adds one thumbnail per photo URL to the photos row.
        initTeacherPhotos(detail.getTeacherIntroImgs());
        teachernewJianjie.setText(detail.getUserIntroText());
    }

    //生成老师相册图片
    private ImageView getImageView(){
        // Each thumbnail is a 100 dp square with 5 dp margins on every side, cropped to fill.
        int width = SchoolCoachHelper.dipToPx(this,100);
        int margin = SchoolCoachHelper.dipToPx(this,5);
        ImageView iv = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,width);
        lp.setMargins(margin,margin,margin,margin);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Glide requests are paused only when the activity is destroyed without finishing.
        if(!this.isFinishing()){
            Glide.with(this).pauseRequests();
        }
    }

    private void initTeacherPhotos(ArrayList<String> photos) {
        // A null or empty list adds no thumbnails and leaves the row without a click listener.
        if (CollectionUtil.isEmpty(photos)) return;
        for(int i=0;i<photos.size();i++){
            ImageView imageView = getImageView();
            // Glide loads each URL into its own view, in list order.
            Glide.with(this).load(photos.get(i)).into(imageView);
            teachernewLayoutphotos.addView(imageView);
        }
        // The listener sits on the whole row, so any tap opens the viewer at the first photo, with
        // downloading into "pictureviewer" enabled.
        teachernewLayoutphotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PictureConfig config = new PictureConfig.Builder().setListData(photos)
                        .setPosition(0).setDownloadPath("pictureviewer").needDownload(true).build();
                ImagePagerActivity.startActivity(ActivityTeacherDetail.this,config);
            }
        });
    }

    /** 获取手机内部读写权限 */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested together, but only the write permission is checked before
     * asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * When write is not granted this asks once and returns at once; loading goes on without
     * waiting for the user's answer.
     */
    private void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @OnClick({R.id.teacherdetail_layouttrends, R.id.teacherdetail_layoutworks, R.id.teacherdetail_layoutaskreply})
    public void onBottomClicked(View view) {
        // Each tab click reloads its list from page 1, even when that tab is already selected.
        switch (view.getId()) {
            case R.id.teacherdetail_layouttrends: //动态
                setTabTrends();
                break;
            case R.id.teacherdetail_layoutworks://作品
                setTabWorks();
                break;
            case R.id.teacherdetail_layoutaskreply://答疑
                setTabAskAndReply();
                break;
        }
    }

    //提问
    @OnClick(R.id.teachernew_btnsend)
    public void onViewClicked() {
        requestAsk();
    }
    private void requestAsk(){
        // Only empty text is refused; whitespace-only text is still sent as a question.
        String input = mInputedit.getText().toString();
        if(TextUtils.isEmpty(input)){
            SchoolCoachHelper.toast("您还没有输入问题哦!");
        }else{
            showProgress();
            DataRepeater re = new DataRepeater(Config.USERASKQUESTION);
            re.setRequestTag(Config.USERASKQUESTION);
            re.setRequestUrl(Config.USERASKQUESTION);
            Map params = new HashMap<String, String>();
            params.put("teacherId", String.valueOf(mTeacherId));
            params.put("userId", mUserID);
            params.put("question", input);
            re.setRequestParameter(params);
            mDataManager.sendRequest(re);
        }
    }

    //切换到答疑
    private void setTabAskAndReply(){
        // Only the 问答 tab shows the question input row; the other two tabs hide it.
        mLayoutinput.setVisibility(View.VISIBLE);
        mListView.setAdapter(mAdapterAskReply);
        //设置选中状态
        teacherdetailTrendstv.setTextColor(0xff666666);
        teacherdetailTrendsline.setVisibility(View.GONE);
        teacherdetailWorkstv.setTextColor(0xff666666);
        teacherdetailWorksline.setVisibility(View.GONE);
        teacherdetailAsktv.setTextColor(0xffffa42f);
        teacherdetailAskline.setVisibility(View.VISIBLE);
        // Clearing all three adapters means that returning to any tab starts empty and reloads
        // page 1.
        mPageIndex = 1;
        mCheckPosition = 3;
        mAdapterTrends.clearData();
        mAdapterWorks.clearData();
        mAdapterAskReply.clearData();
        requestAskReply();
    }

    //切换到作品
    private void setTabWorks(){
        // Same steps as setTabAskAndReply, but for the course tab (mCheckPosition 2, type 1).
        mLayoutinput.setVisibility(View.GONE);
        mListView.setAdapter(mAdapterWorks);
        //设置选中状态
        teacherdetailTrendstv.setTextColor(0xff666666);
        teacherdetailTrendsline.setVisibility(View.GONE);
        teacherdetailWorkstv.setTextColor(0xffffa42f);
        teacherdetailWorksline.setVisibility(View.VISIBLE);
        teacherdetailAsktv.setTextColor(0xff666666);
        teacherdetailAskline.setVisibility(View.GONE);
        mPageIndex = 1;
        mCheckPosition = 2;
        mAdapterTrends.clearData();
        mAdapterWorks.clearData();
        mAdapterAskReply.clearData();
        requestWorks(1, KEYWORKS);
    }

    //切换到动态
    private void setTabTrends(){
        // Same steps for the trends tab, returning to the state set up in initView.
        mLayoutinput.setVisibility(View.GONE);
        mListView.setAdapter(mAdapterTrends);
        //设置选中状态
        teacherdetailTrendstv.setTextColor(0xffffa42f);
        teacherdetailTrendsline.setVisibility(View.VISIBLE);
        teacherdetailWorkstv.setTextColor(0xff666666);
        teacherdetailWorksline.setVisibility(View.GONE);
        teacherdetailAsktv.setTextColor(0xff666666);
        teacherdetailAskline.setVisibility(View.GONE);
        mPageIndex = 1;
        mCheckPosition = 1;
        mAdapterTrends.clearData();
        mAdapterWorks.clearData();
        mAdapterAskReply.clearData();
        requestWorks(0, KEYTRENDS);
    }
}
