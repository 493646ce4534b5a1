/*
 * Requests one course's detail for the course id given in the intent. onCreate binds views, then
 * initData reads the id and the cached user and sends searchCourseById. The call runs on the IO
 * scheduler and its result is delivered on the main thread. On result 1 with message "success" the
 * response is only logged, and the error consumer does nothing. The Disposable kept in subscribe
 * is disposed in onDestroy.
 */
package com.elrerex.android.schoolcoach.ui.home.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.BaseActivity;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.bean.CourseDetailBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WZCourseDetailActivity extends BaseActivity {
    /**
     * Assigned by requestNetData. onDestroy calls dispose on it, so it is expected to be set by
     * then.
     */
    private Disposable subscribe;
    private String courseId;
    private UserInfo userInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wz,true);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The order matters: courseId and userInfo must be set before requestNetData reads them
        // into the request map.
        courseId                  = initCourseId();
        userInfo                  = initUser();
        requestNetData();
    }

    private void requestNetData() {
        HashMap<String, String> map = new HashMap<>();
        String token = CacheHelper.getUserInfo().getToken();
        map.put("courseId",courseId);
        // courseId is always put, even when it is null, but userId is sent only when a cached user
        // exists.
        if (userInfo != null) {
            map.put("userId",userInfo.getUserId());
        }
        subscribe = DataUtils.API_SERVICE.searchCourseById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseDetailBean>() {
                    @Override
                    public void accept(@NonNull CourseDetailBean courseDetailBean) throws Exception {
                        int result = courseDetailBean.getResult();
                        String message = courseDetailBean.getMessage();
                        // Both conditions must hold. Putting the constant first means a null
                        // message just fails the test.
                        if (result == 1 && "success".equals(message)) {
                            LogWrapper.e(getTAG(),"获取文字直播详情页面：" + "result:" + result + "message:" +message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 初始化当前的用户
     * @return userinfo
     */
    private UserInfo initUser() {
        return CacheHelper.getUserInfo();
    }

    /**
     * 初始化课程id
     * @return
     */
    private String initCourseId() {
        // Returns null when the intent carries no "courseId" extra.
        return getIntent().getStringExtra("courseId");
    }

    @Override
    protected void initOper() {
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the consumers from receiving a result after the activity is gone.
        subscribe.dispose();
        super.onDestroy();
    }
}
