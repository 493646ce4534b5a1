/*
 * Shows the signed-in user's team screen: the user's own profile card, a row of second-level
 * members and a total count for the third level. onCreate binds the views, then runs initView,
 * initData and initOper in that order. initView creates the DataManager and reads the cached
 * UserInfo, and initData needs both because it sends three requests that each carry that user's
 * id. All three responses come back through requestDone, which tells them apart by request tag
 * and, on status 1, fills the profile card, appends member tiles to the row, or writes the count
 * label. The more button opens ActivityTwoList for the full paged list.
 */
package com.elrerex.android.schoolcoach.ui.my.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.model.ThreeLevelCountBean;
import com.elrerex.android.schoolcoach.model.TeamUSer;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTeam extends BaseActivity implements DataManager.ResponseListener {


    @BindView(R.id.team_imgface)
    RoundedImageView mImgface;
    @BindView(R.id.team_layoutimg)
    RelativeLayout mLayoutimg;
    @BindView(R.id.team_username)
    TextView mUsername;
    @BindView(R.id.team_usercontent)
    TextView mUsercontent;
    @BindView(R.id.team_btntwomore)
    TextView mBtntwomore;
    @BindView(R.id.team_layouttwolever)
    LinearLayout mLayouttwolever;

    private DataManager mDataManager;
    /**
     * Shared by all three request methods, and each call replaces it; requestDone matches
     * responses by the tag on its rpt argument, not by this field.
     */
    private DataRepeater mDataRepeater;
    @BindView(R.id.item_followimgv)
    ImageView itemFollowimgv;
    /**
     * Starts as the cached user, which supplies the userId for every request; a successful
     * current-user response replaces it with the parsed server copy.
     */
    private UserInfo mUserInfo;
    private List<TeamUSer> mTeamTwoList;
    @BindView(R.id.team_thirdnum)
    TextView team_thirdnum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team, true);
        ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void initView() {
        setTitleText("我的团队");
        setLeftBack();
        // This activity is passed as the listener, so every response from this manager arrives in
        // requestDone.
        mDataManager = new DataManager(this, this, getTAG());
        // Must run before initData, since all three request methods read mUserInfo.getUserId().
        mUserInfo = CacheHelper.getUserInfo();
    }

    private void requestUser() {
        // URL, tag and key all use the same Config constant; the tag is the value requestDone
        // compares against to route the response.
        mDataRepeater = new DataRepeater(Config.GETTEAMCURRENTUSER);
        mDataRepeater.setRequestUrl(Config.GETTEAMCURRENTUSER);
        mDataRepeater.setRequestTag(Config.GETTEAMCURRENTUSER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserInfo.getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    protected void initData() {
        // The three requests are sent one after another without waiting, and each response is
        // handled on its own in requestDone.
        requestUser();
        requestTwoList();
        requestThirdLevelCount();
    }

    private void requestThirdLevelCount() {
        mDataRepeater = new DataRepeater(Config.GETTEAMTHREEUSER);
        mDataRepeater.setRequestUrl(Config.GETTEAMTHREEUSER);
        mDataRepeater.setRequestTag(Config.GETTEAMTHREEUSER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserInfo.getUserId());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void updateUI(ThreeLevelCountBean bean) {
        String data = bean.getData().getCount();
        if (!CollectionUtil.isEmpty(data)) {
            team_thirdnum.setText("总人数：" + data + "人");
        }
    }

    private void requestTwoList() {
        mDataRepeater = new DataRepeater(Config.GETTEAMTWOUSER);
        mDataRepeater.setRequestUrl(Config.GETTEAMTWOUSER);
        mDataRepeater.setRequestTag(Config.GETTEAMTWOUSER);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", mUserInfo.getUserId());
        // Only the first page of three members is requested, as a preview; the full list is paged
        // in ActivityTwoList.
        params.put("pageNum", "1");
        params.put("pageSize", "3");
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    private void addTwoLeverList() {
        int width = SchoolCoachHelper.getWidth();
        // Splits the screen width, less 200 px, into three equal tiles with integer division, e.g.
        // a width of 1080 gives (1080 - 200) / 3 = 293 px.
        int viewWidth = (width - 200) / 3;
        SchoolCoachHelper.dipToPx(this, 15.0F);
        for (int i = 0; i < mTeamTwoList.size(); i++) {
            TeamUSer user = mTeamTwoList.get(i);
            int userIdentity = user.getUserIdentity();
            // A fresh tile is inflated for each user and appended below, so the row keeps whatever
            // it already held.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_uservip, null);
            RoundedImageView img = (RoundedImageView) view.findViewById(R.id.user_imgface);
            ImageView user_vip = (ImageView) view.findViewById(R.id.user_imgv);
            // Only an identity value of 2 shows the badge; other values leave it as the layout
            // defines it.
            if (userIdentity == 2) {
                user_vip.setVisibility(View.VISIBLE);
            }
            TextView name = (TextView) view.findViewById(R.id.user_name);
            // Square photo parameters, viewWidth by viewWidth.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewWidth);
            ImageLoadUtils.setImageForError(this, img, user.getPhoto());
            img.setLayoutParams(lp);
            name.setText(user.getUserName());
            mLayouttwolever.addView(view);
        }
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void requestDone(DataRepeater rpt, String err) {
        String tag = rpt.getRequestTag();
        // Only status 1 is handled in each branch below; any other status leaves the screen as it
        // is.
        int code = rpt.getStatusInfo().getStatus();
        if (Config.GETTEAMCURRENTUSER.equals(tag)) {
            if (code == 1) {
                // The anonymous TypeToken subclass keeps the generic type for ParseUtils, which
                // plain class literals would lose to erasure.
                mUserInfo = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<UserInfo>() {
                }.getType());
                if (mUserInfo != null) {
                    setUserData();
                }
            }
        } else if (Config.GETTEAMTWOUSER.equals(tag)) {
            if (code == 1) {
                // Only page 1 of size 3 was requested, so this list holds at most what the server
                // returns for that page.
                mTeamTwoList = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<TeamUSer>>() {
                }.getType());
                if (!CollectionUtil.isEmpty(mTeamTwoList)) {
                    addTwoLeverList();
                }
            }
        } else if (Config.GETTEAMTHREEUSER.equals(tag)) {
            if (code == 1) {
                String count = null;
                try {
                    // The response is read as a JSON object; optString returns an empty string
                    // when "count" is absent, and the label changes only when
                    // CollectionUtil.isEmpty reports the value not empty.
                    JSONObject jsonObject = new JSONObject(rpt.getResponseValue());
                    count = jsonObject.optString("count");
                    if (!CollectionUtil.isEmpty(count)) {
                        team_thirdnum.setText("总人数：" + count + "人");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void setUserData() {
        ImageLoadUtils.setImageForError(this, mImgface, mUserInfo.getPhoto());
        mUsername.setText(mUserInfo.getUserName());
        mUsercontent.setText(mUserInfo.getSignature());
        // Visibility is set in both branches, so the badge state always matches the current
        // mUserInfo.
        if (mUserInfo.getUserIdentity() == 2) {
            itemFollowimgv.setVisibility(View.VISIBLE);
        } else {
            itemFollowimgv.setVisibility(View.GONE);
        }
    }

    /**
     * Wired by ActivityTeam_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.team_btntwomore)
    public void onViewClicked() {
        startActivity(new Intent(this, ActivityTwoList.class));
    }
}
