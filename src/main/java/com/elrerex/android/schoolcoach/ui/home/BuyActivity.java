/*
 * Checkout screen for one video course. initData takes the course from the "coursemsg" intent
 * extra and the user profile and token from CacheHelper; updateUI then fills the buyer, course and
 * price views and records the price in totalMoney and mPrice. Tapping the settlement bar hands
 * mPrice and the course id to the payment flow and closes the screen. As the PayPwdView callback,
 * onInputFinish checks a typed payment password against the cached hash and then places the order
 * through requestOrderData; onActivityResult stores a new password hash back into the cached
 * profile.
 */
package com.elrerex.android.schoolcoach.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.AddOrderBean;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.model.VideoCourseBean;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.pay.PayFragment;
import com.elrerex.android.schoolcoach.ui.home.pay.PayPwdView;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DateUtil;
import com.elrerex.android.schoolcoach.utils.ImageLoadUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.elrerex.android.schoolcoach.widget.roundbitmap.RoundedImageView;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class BuyActivity extends BaseActivity implements PayPwdView.InputCallBack {

    @BindView(R.id.course_icon)
    RoundedImageView courseIcon;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.buy_name)
    TextView buyName;
    @BindView(R.id.buy_phone)
    TextView buyPhone;
    @BindView(R.id.buy_email)
    TextView buyEmail;
    @BindView(R.id.fg_ll_tuijian_one_iv_two)
    ImageView fgLlTuijianOneIvTwo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.priceall)
    TextView priceall;
    @BindView(R.id.price_two)
    TextView priceTwo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.ll_settlement)
    AutoLinearLayout llSettlement;
    /**
     * Course being bought. It is null when the extra is missing; then no course views are filled
     * and courseId stays null.
     */
    private VideoCourseBean mData;
    private String userName;
    private String phone;
    private String email;
    private int userIdentity;
    /**
     * Payment password held as a lowercase hexadecimal MD5 digest, compared with the hash of the
     * typed input.
     */
    private String payPassword;
    private PayFragment fragment;
    private String token;
    private String userId;
    /**
     * Price sent to the order endpoint as text, set by updateUI from the VIP or regular price; it
     * stays empty until then.
     */
    private String totalMoney = "";
    private UserInfo userInfo;
    private String courseId;
    /**
     * The same price as a number, used by the settlement click.
     */
    private double mPrice = 0.0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_buy, true);
        LogWrapper.i(getTAG(), "BuyActivity . onCreate()");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("结算");
        setLeftBack();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The course arrives as a Serializable, so the caller must put a VideoCourseBean under
            // this key.
            mData = (VideoCourseBean) this.getIntent().getSerializableExtra("coursemsg");
            if (mData != null) {
                courseId = mData.getCourseId();
            }
        }
        userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getRealName();
            phone = userInfo.getPhone();
            email = userInfo.getEmail();
            userIdentity = userInfo.getUserIdentity();
            payPassword = userInfo.getPayPassword();
            // Token and user id are read only when a cached profile exists; otherwise they stay
            // null and are later sent as empty strings.
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
        }

        updateUI();
    }

    private void updateUI() {
        // Each label is set only for a non-empty value; otherwise the layout's own text remains.
        if (!StringUtil.isEmpty(userName)) {
            buyName.setText("姓名：" + userName);
        }
        if (!StringUtil.isEmpty(phone)) {
            buyPhone.setText("电话：" + phone);
        }
        if (!StringUtil.isEmpty(email)) {
            buyEmail.setText("邮箱：" + email);
        }
        if (mData != null) {
            String photo = mData.getPhoto();
            String tname = mData.getTname();
            String courseCover = mData.getCourseCover();
            String courseTitle = mData.getCourseTitle();
            long courseBeginTime = mData.getCourseBeginTime();

            if (!StringUtil.isEmpty(photo)) {
                ImageLoadUtils.setImageForError(this, courseIcon, photo);
            }
            if (!StringUtil.isEmpty(tname)) {
                courseName.setText(tname);
            }
            if (!StringUtil.isEmpty(courseCover)) {
                ImageLoadUtils.setImageForError(this, fgLlTuijianOneIvTwo, courseCover);
            }
            if (!StringUtil.isEmpty(courseTitle)) {
                title.setText(courseTitle);
            }
            if (!StringUtil.isEmpty("" + courseBeginTime)) {
                // The start time is a long timestamp, formatted with DateUtil's default pattern.
                time.setText(DateUtil.toStringDefault(Long.valueOf(courseBeginTime)));
            }
        }
        if (!StringUtil.isEmpty(userIdentity + "")) {
            // Identity 2 pays the VIP price and every other identity pays the cost price. For
            // example, a course with VIP price 99.0 and cost price 199.0 shows and charges 99.0
            // for identity 2 and 199.0 otherwise. The chosen price goes to the price label, the
            // total line, totalMoney and mPrice together.
            if (userIdentity == 2) {
                double vipPrice = mData.getVipPrice();
                if (!StringUtil.isEmpty(vipPrice + "")) {
                    priceTwo.setText(vipPrice + "");
                    priceall.setText("合计：￥：" + vipPrice);
                    totalMoney = "" + vipPrice;
                    mPrice = vipPrice;
                }
            } else {
                double costPrice = mData.getCostPrice();
                if (!StringUtil.isEmpty(costPrice + "")) {
                    priceTwo.setText(costPrice + "");
                    priceall.setText("合计：￥" + costPrice);
                    totalMoney = "" + costPrice;
                    mPrice = costPrice;
                }
            }
        }
    }

    @Override
    protected void initOper() {

    }

    @OnClick(R.id.ll_settlement)
    public void onViewClicked() {
        // Hands ten times mPrice, the tag "buy" and the course id to the payment flow, then
        // finishes this screen at once.
        SchoolCoachHelper.intentToPay(this, mPrice*10,"buy",courseId);
        finish();
    }

    @Override
    public void onInputFinish(String result) {

        // Hashes the typed password with MD5 and renders it as lowercase hex. This is the same
        // form md5Hex produces in onActivityResult, so the two hashes of the same password compare
        // equal.
        String md5 = new String(Hex.encodeHex(DigestUtils.md5(result)));
        if (StringUtil.isEmpty(md5)) {
            return;
        }
        // A match dismisses the password dialog and places the order. A mismatch shows an error
        // and also dismisses the dialog, so a retry needs the dialog shown again.
        if (md5.equals(payPassword)) {
            //支付密码正确
            fragment.dismiss();
            requestOrderData();
        } else {
            SchoolCoachHelper.toast("密码错误");
            fragment.dismiss();
        }

    }

    private void requestOrderData() {
        // A missing token, course id, user id or total is sent as an empty string; payType is
        // fixed at "0".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", StringUtil.isEmpty(token) ? "" : token);
        hashMap.put("courseId", StringUtil.isEmpty(courseId) ? "" : courseId);
        hashMap.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        hashMap.put("payType", "0");
        hashMap.put("totalMoney", StringUtil.isEmpty(totalMoney) ? "" : totalMoney);
        DataUtils.API_SERVICE.addOrder(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddOrderBean>() {
                    @Override
                    public void accept(@NonNull AddOrderBean addOrderBean) throws Exception {
                        if (addOrderBean != null) {
                            int result = addOrderBean.getResult();
                            // The purchase counts as done, and the screen closes, only when both
                            // the top-level result and data's resultVal are 1. A result of 1 with
                            // any other resultVal shows the server message, and a null data object
                            // shows nothing.
                            if (result == 1) {
                                AddOrderBean.DataBean data = addOrderBean.getData();
                                if (data != null) {
                                    data.getCourseOrderNo();
                                    int resultVal = data.getResultVal();
                                    if (resultVal == 1) {
                                        SchoolCoachHelper.toast("购买成功");
                                        BuyActivity.this.finish();
                                    } else {
                                        SchoolCoachHelper.toast(addOrderBean.getMessage());
                                    }
                                }
                            } else {
                                SchoolCoachHelper.toast(addOrderBean.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        doRequestData();
    }

    private void doRequestData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 with result code 1 is handled. The returned "paypassword" extra
        // arrives as plain text and is hashed before it is kept.
        if (requestCode == 10086 && resultCode == 1) {
            if (data != null) {
                String paypassword = data.getStringExtra("paypassword");
                if (!StringUtil.isEmpty(paypassword)) {
                    String md5 = DigestUtils.md5Hex(paypassword);
                    if (!StringUtil.isEmpty(md5)) {
                        payPassword = md5;
                    }
                    // The cache is updated whenever a non-empty password comes back, so a later
                    // initData reads the new hash from CacheHelper.
                    updateUserData();
                }
            }
        }
    }

    private void updateUserData() {
        //更新缓存用户数据
        userInfo.setPayPassword(payPassword);
        CacheHelper.putUserInfo(userInfo);
    }
}
