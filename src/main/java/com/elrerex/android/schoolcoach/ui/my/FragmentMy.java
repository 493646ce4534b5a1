/*
 * Runs the 我的 profile tab. onCreateView sets the layout once and binds every view in initView.
 * onViewCreated then creates the DataManager and attaches click handlers. Each onResume requests
 * the latest app version and calls init. When no user is cached, init shows logged-out defaults;
 * otherwise it sends user-info and message-count requests. Every answer returns through
 * requestDone, which tells the requests apart by tag and updates the cache, badges, counters,
 * unread dot and new-version label. Every tap except the login text passes a login check before
 * opening its screen.
 */
package com.elrerex.android.schoolcoach.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.my.activationcode.ActivityActivationCode;
import com.elrerex.android.schoolcoach.ui.my.address.ActivityAddress;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityAnswer;
import com.elrerex.android.schoolcoach.ui.my.backmoney.ActivityBackMoney;
import com.elrerex.android.schoolcoach.ui.my.clazz.ActivityClass;
import com.elrerex.android.schoolcoach.ui.my.coupon.ActivityCoupon;
import com.elrerex.android.schoolcoach.ui.my.course.ActivityCourseMy;
import com.elrerex.android.schoolcoach.ui.my.favorite.ActivityFavorite;
import com.elrerex.android.schoolcoach.ui.my.follow.ActivityFollow;
import com.elrerex.android.schoolcoach.ui.my.friend.ActivityRequestFriend;
import com.elrerex.android.schoolcoach.ui.my.message.ActivityMsg;
import com.elrerex.android.schoolcoach.ui.my.rights.ActivityRightsList;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityBalance;
import com.elrerex.android.schoolcoach.ui.my.rmb.ActivityRecharge;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityHelp;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivitySettings;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityUserMsg;
import com.elrerex.android.schoolcoach.ui.my.team.ActivityTeam;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */

public class FragmentMy extends StackFragment implements DataManager.ResponseListener {
    private ImageView myImgset;
    private TextView myRedpoint;
    private ImageView myImgmsg;
    private RoundedImageView myImgUserface;
    private LinearLayout myLayoutTop;
    private TextView myCoursetv;
    private TextView myFavoritetv;
    private TextView myFollowtv;
    private RelativeLayout myjoinLayoutorder;
    private TextView myNopay;
    private TextView myNodelivery;
    private TextView myNoconfirm;
    private TextView myEvaluete;
    private TextView myBackrmb;
    private RelativeLayout myLayoutFriend;
    private ImageView imgFriendiv;
    private TextView tvFriendiv;
    private TextView tvMore;
    private RelativeLayout myLayoutRmb;
    private ImageView imgRmbiv;
    private RelativeLayout myLayoutTeam;
    private ImageView imgTeamiv;
    private RelativeLayout myLayoutAdress;
    private ImageView imgAddress;
    private RelativeLayout myLayoutRights;
    private ImageView imgRightsiv;
    private RelativeLayout myLayoutCoupon;
    private ImageView imgCouponiv;
    private RelativeLayout myLayoutActivationcode;
    private ImageView imgActivationcode;
    private RelativeLayout myLayoutAnswer;
    private ImageView imgAnsweriv;
    private RelativeLayout myLayoutClass;
    private ImageView imgClassiv;
    private RelativeLayout myLayoutPay;
    private ImageView imgPayiv;
    /**
     * Shows the installed version; myNewAppVersion shows the one reported by the server.
     */
    private TextView appVersion;
    private RelativeLayout layoutImgface;
    private ImageView myImgVip;
    private ImageView myImgTeacher;
    /**
     * Created in onViewCreated with this fragment as listener, so every response comes back to
     * requestDone.
     */
    private DataManager mDataManager;
    /**
     * Overwritten by each request method, so it only ever refers to the last request built;
     * responses are matched by tag, not through this field.
     */
    private DataRepeater mDataRepeater;
    private UserInfo mUserInfo;
    /**
     * Unread counts from the last message response, kept so setMsgRedIsVisible can combine them.
     */
    private int mZhanneiCount;
    private int mSysCount;
    private TextView myLoginTv;

    private RelativeLayout help;
    private TwinklingRefreshLayout myRefresh;
    private TextView myMsgRedPoint;
    private TextView myNewAppVersion;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set only when the base class has no content view yet, so coming back to
        // the fragment reuses the same view tree. initView still runs every time, re-pointing the
        // fields at that tree.
        if (mContentView == null) {
            setContentView(R.layout.fragment_my, false);
        }
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before onResume, which sends requests through it; the fragment lifecycle
        // calls onViewCreated first.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        // Runs before init in onResume. setOnClickListener makes a view clickable, so init and
        // setData must come later to make the clickable state of the login text stick.
        initclick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so returning from login, settings or profile screens reloads
        // the page. The version request is sent even when no user is logged in.
        requestNewVersion();//请求新版本
        init();

    }

    /**
     * The cached user decides the branch. Logged out, every counter, badge and dot is reset
     * locally and no user request is sent. Logged in, two requests go out and their results arrive
     * later in requestDone.
     */
    private void init() {
        appVersion.setText("V"+ SchoolCoachHelper.getAppVersionName());
        mUserInfo = CacheHelper.getUserInfo();
        if (mUserInfo == null) {
            //设置无法刷新
            myRefresh.setEnableLoadmore(false);
            myRefresh.setEnableRefresh(false);

            // Only the logged-out state makes the name text open login; setData turns this off
            // once user info arrives.
            myLoginTv.setClickable(true);
            myLoginTv.setText("登录/注册");
            // Prints the count and the label on two lines, e.g. "0\n我的课程"; setData later writes
            // the real counts in the same format.
            myCoursetv.setText(0 + "\n我的课程");
            myFavoritetv.setText(0 + "\n我的收藏");
            myFollowtv.setText(0 + "\n我的关注");
            myImgVip.setVisibility(View.GONE);
            myRedpoint.setVisibility(View.GONE);
            myImgUserface.setImageResource(R.mipmap.img_facedefault);
            myImgTeacher.setVisibility(View.GONE);
            myMsgRedPoint.setVisibility(View.GONE);
        } else {
            // Both need mUserInfo to be non-null for the userId parameter, which is why they sit
            // only in this branch.
            requestUserInfo();
            requestNewMsg();

            //获取用户登录信息后，设置下拉刷新
            myRefresh.setEnableLoadmore(false);
            // Set again on every init call, which replaces the previous listener.
            myRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                    // After 500 ms, init re-sends the user and message requests and the spinner is
                    // closed at once. The spinner does not wait for those responses, which update
                    // the page whenever they return.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            init();
                            myRefresh.finishRefreshing();
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * The same Config constant serves as repeater key, tag and URL, so requestDone can match the
     * reply by tag.
     */
    private void requestNewMsg() {
        mDataRepeater = new DataRepeater(Config.GETMYMESSAGE);
        mDataRepeater.setRequestTag(Config.GETMYMESSAGE);
        mDataRepeater.setRequestUrl(Config.GETMYMESSAGE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * The fixed type value "1" is the only parameter sent; it does not depend on login, so this
     * can run before init.
     */
    private void requestNewVersion() {
        mDataRepeater = new DataRepeater(Config.GETNEWAPPVERSION);
        mDataRepeater.setRequestTag(Config.GETNEWAPPVERSION);
        mDataRepeater.setRequestUrl(Config.GETNEWAPPVERSION);
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * The reply goes through requestDone to setData and also replaces the cached UserInfo.
     */
    private void requestUserInfo() {
        mDataRepeater = new DataRepeater(Config.GETUSERINFO);
        mDataRepeater.setRequestTag(Config.GETUSERINFO);
        mDataRepeater.setRequestUrl(Config.GETUSERINFO);
        Map<String, String> params = new HashMap<>();
        params.put("userId", mUserInfo.getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    /**
     * Every entry except the login text goes through openIfLoggedIn (the order entries through
     * intentToOrder), so taps while logged out open the login screen instead of the target.
     */
    private void initclick() {
        myImgUserface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityUserMsg.class);
            }
        });
        layoutImgface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityUserMsg.class);
            }
        });
        myImgset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivitySettings.class);
            }
        });
        // The only entry without a login check. Once logged in, setData makes it unclickable
        // instead.
        myLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ActivityLogin.class));
            }
        });
        myCoursetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityCourseMy.class);
            }
        });
        myFavoritetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityFavorite.class);
            }
        });
        myFollowtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityFollow.class);
            }
        });
        myLayoutRmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityBalance.class);
            }
        });
        myLayoutPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityRecharge.class);
            }
        });
        myLayoutFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityRequestFriend.class);
            }
        });
        myLayoutTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityTeam.class);
            }
        });
        myLayoutActivationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityActivationCode.class);
            }
        });
        myLayoutAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityAnswer.class);
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityHelp.class);
            }
        });
        myImgmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityMsg.class);
            }
        });
        // The number chooses the starting tab. The whole-order row uses 0 and the four status
        // entries use 1 to 4, passed unchanged to SchoolCoachHelper.intentToOrder.
        myjoinLayoutorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToOrder(0);
            }
        });
        myNopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToOrder(1);
            }
        });
        myNodelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToOrder(2);
            }
        });
        myNoconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToOrder(3);
            }
        });
        myEvaluete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentToOrder(4);
            }
        });
        myBackrmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityBackMoney.class);
            }
        });
        myLayoutAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityAddress.class);
            }
        });
        myLayoutRights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityRightsList.class);
            }
        });
        myLayoutCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityCoupon.class);
            }
        });
        myLayoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openIfLoggedIn(ActivityClass.class);
            }
        });
    }

    /**
     * The order list opened at that tab (0 全部 .. 4 待评价), login first as in openIfLoggedIn.
     */
    private void intentToOrder(int item) {
        if (isLogin()) {
            SchoolCoachHelper.intentToOrder(getActivity(), item);
        } else {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
        }
    }

    /**
     * The login state comes from isLogin() at tap time, not from mUserInfo, so a stale cached user
     * cannot open a target by itself.
     */
    private void openIfLoggedIn(Class clazz) {
        if (isLogin()) {
            startActivity(new Intent(getActivity(), clazz));
        } else {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The status code 1 is the only one acted on. Any other code leaves the page as it was, with
     * no message shown. Each tag gets its own branch, and a tag that matches no branch is ignored.
     */
    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        int code = rpt.getStatusInfo().getStatus();
        String tag = rpt.getRequestTag();
        if (Config.GETUSERINFO.equals(tag)) {
            if (code == 1) {
                // A null parse result is skipped, so the cache and the page keep their previous
                // user.
                UserInfo userinfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                if (userinfo != null) {
                    // Cached before drawing so the next init, and other screens reading
                    // CacheHelper, see the fresh data.
                    CacheHelper.putUserInfo(userinfo);
                    setData(userinfo);
                }
            }
        } else if (Config.GETMYMESSAGE.equals(tag)) {
            if (code == 1) {
                try {
                    JSONObject jo = new JSONObject(rpt.getResponseValue());
                    // optInt gives 0 for a missing key. For example,
                    // {"inMailCount":0,"sysMailCount":3} sets the counts to 0 and 3, and the dot
                    // is shown.
                    mZhanneiCount = jo.optInt("inMailCount");
                    mSysCount = jo.optInt("sysMailCount");
                    setMsgRedIsVisible();
                } catch (JSONException e) {
                    // Bad JSON is only logged. The counts and the dot keep their previous state.
                    e.printStackTrace();
                }
            }
        } else if (Config.GETNEWAPPVERSION.equals(tag)) {//获取到最新版本号
            if (code == 1) {
                String result = rpt.getResponseValue();
                try {
                    JSONObject obj = new JSONObject(result);
                    // A missing key gives an empty version, which hides the label.
                    String version = obj.optString("version");
                    // The label shows the server version with a "V" prefix, in the same form as
                    // appVersion.
                    myNewAppVersion.setText("V" + version);
                    myNewAppVersion.setVisibility(TextUtils.isEmpty(version) ? View.GONE : View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setMsgRedIsVisible() {//显示未读消息
        // Visible if either count is positive. 0 and 0 hide it; 2 and 0, or 0 and 1, show it.
        // Negative counts are treated like zero.
        myMsgRedPoint.setVisibility((mZhanneiCount > 0 || mSysCount > 0) ? View.VISIBLE : View.GONE);
    }

    private void setData(UserInfo userinfo) {
        // getUserType() must be non-null here or equals throws. For type "1", the teacher
        // badge is shown and the VIP badge is hidden. For other types,
        // getUserIdentity() == 2 shows the VIP badge.
        if (userinfo.getUserType().equals("1")) {
            myImgTeacher.setVisibility(View.VISIBLE);
            myImgVip.setVisibility(View.GONE);
        } else {
            myImgTeacher.setVisibility(View.GONE);
            if (userinfo.getUserIdentity() == 2) {
                myImgVip.setVisibility(View.VISIBLE);
            } else {
                myImgVip.setVisibility(View.GONE);
            }
        }
        // Shows the user name in place of 登录/注册; with clicks off, tapping the name no longer opens
        // login.
        myLoginTv.setClickable(false);
        myLoginTv.setText(userinfo.getUserName());
        // Same two-line count format as the logged-out defaults, filled from the server values.
        myCoursetv.setText(userinfo.getMkNum() + "\n我的课程");
        myFavoritetv.setText(userinfo.getMsNum() + "\n我的收藏");
        myFollowtv.setText(userinfo.getMyFocuNumber() + "\n我的关注");
        if (userinfo != null) {
            String photo = userinfo.getPhoto();
            // An empty photo string falls back to the default face, the same image the logged-out
            // state uses.
            if (!StringUtil.isEmpty(photo)) {
                ImageLoadUtils.setImageForError(getActivity(), myImgUserface, photo);
            } else {
                myImgUserface.setImageResource(R.mipmap.img_facedefault);
            }
        }
        // Shown only when getIs_complet() returns 0; any other value hides it.
        myRedpoint.setVisibility(userinfo.getIs_complet() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each cast must match the widget type in fragment_my or a ClassCastException is thrown here.
     * An id missing from that layout leaves its field null, and the later call in initclick or
     * init would then fail.
     */
    private void initView() {
        myRefresh = (TwinklingRefreshLayout) findViewById(R.id.my_refresh);
        myImgset = (ImageView) findViewById(R.id.my_imgset);
        myRedpoint = (TextView) findViewById(R.id.my_redpoint);
        myImgmsg = (ImageView) findViewById(R.id.my_imgmsg);
        layoutImgface = (RelativeLayout) findViewById(R.id.layout_imgface);
        myImgUserface = (RoundedImageView) findViewById(R.id.my_img_userface);
        myLayoutTop = (LinearLayout) findViewById(R.id.my_layout_top);
        myCoursetv = (TextView) findViewById(R.id.my_coursetv);
        myFavoritetv = (TextView) findViewById(R.id.my_favoritetv);
        myFollowtv = (TextView) findViewById(R.id.my_followtv);
        myjoinLayoutorder = (RelativeLayout) findViewById(R.id.myjoin_layoutorder);
        myNopay = (TextView) findViewById(R.id.my_nopay);
        myNodelivery = (TextView) findViewById(R.id.my_nodelivery);
        myNoconfirm = (TextView) findViewById(R.id.my_noconfirm);
        myEvaluete = (TextView) findViewById(R.id.my_evaluete);
        myBackrmb = (TextView) findViewById(R.id.my_backrmb);
        myLayoutFriend = (RelativeLayout) findViewById(R.id.my_layout_friend);
        imgFriendiv = (ImageView) findViewById(R.id.img_friendiv);
        tvFriendiv = (TextView) findViewById(R.id.tv_friendiv);
        tvMore = (TextView) findViewById(R.id.tv_more);
        myLayoutRmb = (RelativeLayout) findViewById(R.id.my_layout_rmb);
        imgRmbiv = (ImageView) findViewById(R.id.img_rmbiv);
        myLayoutTeam = (RelativeLayout) findViewById(R.id.my_layout_team);
        imgTeamiv = (ImageView) findViewById(R.id.img_teamiv);
        myLayoutAdress = (RelativeLayout) findViewById(R.id.my_layout_adress);
        imgAddress = (ImageView) findViewById(R.id.img_address);
        myLayoutRights = (RelativeLayout) findViewById(R.id.my_layout_rights);
        imgRightsiv = (ImageView) findViewById(R.id.img_rightsiv);
        myLayoutCoupon = (RelativeLayout) findViewById(R.id.my_layout_coupon);
        imgCouponiv = (ImageView) findViewById(R.id.img_couponiv);
        myLayoutActivationcode = (RelativeLayout) findViewById(R.id.my_layout_activationcode);
        imgActivationcode = (ImageView) findViewById(R.id.img_activationcode);
        myLayoutAnswer = (RelativeLayout) findViewById(R.id.my_layout_answer);
        imgAnsweriv = (ImageView) findViewById(R.id.img_answeriv);
        myLayoutClass = (RelativeLayout) findViewById(R.id.my_layout_class);
        imgClassiv = (ImageView) findViewById(R.id.img_classiv);
        myLayoutPay = (RelativeLayout) findViewById(R.id.my_layout_pay);
        imgPayiv = (ImageView) findViewById(R.id.img_payiv);
        appVersion = (TextView) findViewById(R.id.app_version);
        myImgVip = (ImageView) findViewById(R.id.my_img_vip);
        myImgTeacher = (ImageView) findViewById(R.id.my_img_teacher);
        myLoginTv = (TextView) findViewById(R.id.my_login_tv);
        help = (RelativeLayout) findViewById(R.id.my_layout_help);

        //消息红点
        myMsgRedPoint = (TextView) findViewById(R.id.my_msg_redpoint);
        // Hidden or shown only by the version reply in requestDone; until that reply arrives, it
        // keeps whatever the layout gives it.
        myNewAppVersion = (TextView) findViewById(R.id.app_newversion);
    }
}
