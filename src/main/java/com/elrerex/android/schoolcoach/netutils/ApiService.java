/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps a path under the configured
 * base URL to a typed reply, which Gson decodes into the bean named in its Observable. The
 * Observable is cold, so a request is sent only when something subscribes, and again on each new
 * subscription. Every method except articleList passes its arguments through @QueryMap, which puts
 * them in the URL query string even for POST. updateUser also sends the avatar file as one
 * multipart part. The shared implementation comes from NetServiceFactory.createService and is held
 * in DataUtils.API_SERVICE.
 */
package com.elrerex.android.schoolcoach.netutils;

import com.elrerex.android.schoolcoach.live.model.GetRoomId;
import com.elrerex.android.schoolcoach.live.model.ThreeLevelCountBean;
import com.elrerex.android.schoolcoach.model.AddInfoBean;
import com.elrerex.android.schoolcoach.model.AddOrderBean;
import com.elrerex.android.schoolcoach.model.AddVipOrderBean;
import com.elrerex.android.schoolcoach.model.GiftBean;
import com.elrerex.android.schoolcoach.model.GoodsBean;
import com.elrerex.android.schoolcoach.model.InforMation;
import com.elrerex.android.schoolcoach.model.JaoTouBean;
import com.elrerex.android.schoolcoach.model.RegistBean;
import com.elrerex.android.schoolcoach.model.ShareCourse;
import com.elrerex.android.schoolcoach.model.SimpleBean;
import com.elrerex.android.schoolcoach.model.SpectatorBean;
import com.elrerex.android.schoolcoach.model.StudyDetails;
import com.elrerex.android.schoolcoach.model.UpdateUserMsg;
import com.elrerex.android.schoolcoach.ui.home.bean.AddCn;
import com.elrerex.android.schoolcoach.ui.home.bean.AddComm;
import com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean;
import com.elrerex.android.schoolcoach.ui.home.bean.FocusOrCancelFocusTeahcer;
import com.elrerex.android.schoolcoach.ui.home.bean.LiveCourseList;
import com.elrerex.android.schoolcoach.ui.home.bean.NewsBean;
import com.elrerex.android.schoolcoach.ui.home.bean.RemoveCc;
import com.elrerex.android.schoolcoach.ui.home.bean.RemoveCn;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchCcList;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchCourses;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchJHDKBean;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchLtcList;
import com.elrerex.android.schoolcoach.ui.learn.bean.EJUser;
import com.elrerex.android.schoolcoach.ui.learn.bean.HaiBaoBean;
import com.elrerex.android.schoolcoach.ui.learn.bean.QuesAnsBean;
import com.elrerex.android.schoolcoach.ui.learn.bean.RecommentHome;
import com.elrerex.android.schoolcoach.ui.learn.bean.StudioTodayList;
import com.elrerex.android.schoolcoach.ui.learn.bean.TeacherReward;
import com.elrerex.android.schoolcoach.ui.learn.bean.UserATQ;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXBean;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXDoPingLun;
import com.elrerex.android.schoolcoach.ui.learn.bean.ZXpinglunBean;
import com.elrerex.android.schoolcoach.ui.learn.recommend.TeacherBean;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean.TeacherCourseBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Method paths carry no leading slash, so Retrofit resolves them relative to the base URL's path.
 * A path starting with a slash would drop any path segment of Config.API_URL.
 */
public interface ApiService {

    @POST("api/register/")
    Observable<RegistBean> submitCourseTopicsAnswer(@QueryMap Map<String, String> option);


    /**
     * Creates a membership order from the query parameters and returns the server's reply as
     * AddVipOrderBean. Like the other POST calls here, it carries no request body, only the query
     * string.
     */
    @POST("api/course/addVipOrder")//创建会员订单
    Observable<AddVipOrderBean> addVipOrder(@QueryMap Map<String, String> option);

    //进入直播间
    @POST("api/chatroom/spectator")
    Observable<SpectatorBean> spectatorApi(@QueryMap Map<String, String> option);


    //老师答疑回复
    @POST("api/search/questionAndReplyList")
    Observable<QuesAnsBean> questionAndReplyList(@QueryMap Map<String, String> option);

    //用户让老师答疑
    @POST("api/search/userAnswerTeacherQuestion")
    Observable<UserATQ> userAnswerTeacherQuestion(@QueryMap Map<String, String> option);

    //更换头像
    @Multipart
    @POST("api/user/updateUser")
    Observable<UpdateUserMsg> updateUser(@QueryMap Map<String, String> option,@Part MultipartBody.Part file);
    //获取老师课程动态
    @POST("api/search/courseRelaseDynamicList")
    Observable<TeacherCourseBean> courseRelaseDynamicList(@QueryMap Map<String, String> option);

    //关注老师
    @POST("api/search/focusOrCancelFocusTeahcer")
    Observable<FocusOrCancelFocusTeahcer> focusOrCancelFocusTeahcer(@QueryMap Map<String, String> option);


    /**
     * This is the only GET endpoint. It takes just the login token as a query parameter named
     * token. Retrofit leaves a null token out of the URL rather than sending it.
     */
    @GET("api/article/articleList")
    Observable<HaiBaoBean> articleList(@Query("token") String token);


    //精彩推荐列表
    @POST("api/recset/recomment_home")
    Observable<RecommentHome> recommentHome(@QueryMap Map<String, String> option);

    //老师详情通过老师ID
    @POST("api/search/teacherDetail")
    Observable<TeacherBean> teacherDetail(@QueryMap Map<String, String> option);

    //老师打赏
    @POST("api/search/giveTeahcerReward")
    Observable<TeacherReward> giveTeahcerReward(@QueryMap Map<String, String> option);


    //注册登陆接口
    @POST("api/register/simp_register")
    Observable<SimpleBean> simp_register(@QueryMap Map<String, String> option);

    //获取热门知识问答分页接口
    @POST("api/recset/study_today_list")
    Observable<StudioTodayList> studyLearnTodayList(@QueryMap Map<String, String> option);

    //获取获取二级用户列表
    @POST("api/psr/getSecondLevelUser")
    Observable<EJUser> getSecondLevelUser(@QueryMap Map<String, String> option);

    //获取三级用户个数
    @POST("api/psr/getThreeLevelUserCount")
    Observable<ThreeLevelCountBean> getThreeLevelUserCount(@QueryMap Map<String, String> option);

    //获取今日学学习情况
    @POST("api/today/study/detail/getTodayStudyDetails")
    Observable<StudyDetails> getTodayStudyDetails(@QueryMap Map<String, String> option);

    //精品商品
    @POST("api/recset/qualityGoods")
    Observable<GoodsBean> qualityGoods(@QueryMap Map<String, String> option);

    //发布资讯
    @POST("api/information/addInformation")
    Observable<AddInfoBean> addInformation(@QueryMap Map<String, String> option);
    //获取资讯首页
    @POST("api/information/index")
    public Observable<ZXBean> ZXindex(@QueryMap Map<String, String> option);

    /**
     * Fetches the news index at api/news/index. This is a different path from the information
     * index above it at api/information/index, and each decodes into its own bean type.
     */
    @POST("api/news/index")
    public Observable<NewsBean> index(@QueryMap Map<String, String> option);


    //资讯评论列表
    @POST("api/newsComment/searchCcList")
    Observable<ZXpinglunBean> searchZXList(@QueryMap Map<String, String> option);
    //发表资讯评论
    @POST("api/newsComment/addComm")
    Observable<ZXDoPingLun> zxaddComm(@QueryMap Map<String, String> option);

    //点赞不点赞
    @POST("api/course/addCc")
    Observable<RemoveCc> addCc(@QueryMap Map<String, String> option);
    //点赞不点赞
    @POST("api/course/removeCc")
    Observable<RemoveCc> removeCc(@QueryMap Map<String, String> option);
    //点赞不点赞
    @POST("api/newsComment/addCn")
    Observable<AddCn> addCn(@QueryMap Map<String, String> option);
    //点赞不点赞
    @POST("api/newsComment/removeCn")
    Observable<RemoveCn> removeCn(@QueryMap Map<String, String> option);

    /**
     * Loads one information item's detail from the parameters the caller puts in the map. The
     * method shares its name with its return type InforMation, which Java allows because methods
     * and types live in separate namespaces.
     */
    @POST("api/information/informationDetail")
    Observable<InforMation> InforMation(@QueryMap Map<String, String> option);

    //聊天室送礼物接口
    @POST("api/chatroom/gifBrushLog")
    Observable<GiftBean> gifBrushLog(@QueryMap Map<String, String> option);

    //获取点播课/直播课评论
    @POST("api/course/searchCcList")
    Observable<SearchCcList> searchCcList(@QueryMap Map<String, String> option);

    //获取获取最近浏览和热门标签接口
    @POST("api/course/searchLtcList")
    Observable<SearchLtcList> searchLtcList(@QueryMap Map<String, String> option);

    //同行大咖标签
    @POST("api/course/searchJhdkList")
    Observable<SearchJHDKBean> searchJhdkList(@QueryMap Map<String, String> option);

    //获取直播课程
    @POST("api/course/searchLtcList")
    Observable<LiveCourseList> searchLivecList(@QueryMap Map<String, String> option);
    //主播进入直播
    @POST("api/chatroom/hostEntrance")
    Observable<GetRoomId> hostEntrance(@QueryMap Map<String, String> option);

    //搜索课程
    @POST("api/chatroom/searchCourses")
    Observable<SearchCourses> searchCourses(@QueryMap Map<String, String> option);

    //课程详情
    @POST("api/course/searchCourseById")
    Observable<CourseDetailBean> searchCourseById(@QueryMap Map<String, String> option);

    //下单
    @POST("api/course/addOrder")//创建订单
    Observable<AddOrderBean> addOrder(@QueryMap Map<String, String> option);

    //分享的
    @POST("api/course/shareCourse")
    Observable<ShareCourse> shareCourse(@QueryMap Map<String, String> option);

    //发表课程评论
    @POST("api/course/addComm")
    Observable<AddComm> addComm(@QueryMap Map<String, String> option);
    /**
     * Posts to api/search/searchIndexFourTeachers and decodes the reply as JaoTouBean. Note also
     * that searchLtcList and searchLivecList post to the same path, api/course/searchLtcList, and
     * differ only in the bean Gson fills from the reply.
     */
    @POST("api/search/searchIndexFourTeachers")
    public Observable<JaoTouBean> searchIndexFourTeachers(@QueryMap Map<String, String> params);
}
