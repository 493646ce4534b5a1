/*
 * Shows a list of a teacher's course entries. The view is inflated and bound, and the adapter is
 * attached over five blank beans. A course-list request is then sent in the background with the
 * cached token. On the main thread, a response whose result is 1 and whose data list is non-empty
 * reaches updateUI, which redraws the list; any other response returns without touching it. The
 * subscription is kept in a field so onDestroyView can dispose of it before the bound views are
 * released.
 */
package com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.adapter.TeacherDetailAdapter;
import com.elrerex.android.schoolcoach.ui.learn.recommend.teacherdetail.bean.TeacherCourseBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentTeacherDeatilTwo extends StackFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView from the inflated layout, and valid only until
     * unbinder.unbind runs in onDestroyView.
     */
    @BindView(R.id.lv_teacher_zuopin_list)
    ListView lv_teacher_zuopin_list;
    /**
     * The same list object is handed to the adapter, so any change to it shows after
     * notifyDataSetChanged.
     */
    private ArrayList<TeacherCourseBean> mAl;
    private View inflate;
    private TeacherDetailAdapter teacherDetailAdapter;
    private String token;
    private String userId;
    /**
     * Held so the request can be cancelled in onDestroyView; it stays null if initNetData never
     * ran.
     */
    private Disposable courseDisposable;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so nothing is attached here; the fragment framework adds the
        // returned view to the container.
        inflate = View.inflate(getActivity(), R.layout.fragment_tdtwo, null);

        LogWrapper.e(getTag(), "FragmentLearnToday onCreateView");
        // Binding has to happen before the view is returned, because initView reads the bound
        // ListView in onViewCreated.
        unbinder = ButterKnife.bind(this,inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so the adapter exists by the time a response reaches
        // updateUI.
        initView();
        initData();

    }

    private void initView() {
        mAl = new ArrayList<TeacherCourseBean>();
        // Five blank entries give the list five rows before any response arrives.
        for (int x = 0; x < 5; x++) {
            TeacherCourseBean teacherCourseResponse = new TeacherCourseBean();
            mAl.add(teacherCourseResponse);
        }
        teacherDetailAdapter = new TeacherDetailAdapter(getActivity(), mAl);
        lv_teacher_zuopin_list.setAdapter(teacherDetailAdapter);
    }

    private void initData() {
        initPreData();
        initNetData();


    }

    private void initPreData() {
        UserInfo userInfo = CacheHelper.getUserInfo();
        // With no cached user, token and userId stay null, and the request map then carries a null
        // token value, which HashMap accepts.
        if (null != userInfo) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
        }
    }

    private void initNetData() {
        HashMap<String, String> teacherCourseHashMap = new HashMap<String, String>();
        teacherCourseHashMap.put("token", token);
        teacherCourseHashMap.put("pageNum", "1");
        teacherCourseHashMap.put("pageSize", "10");
        teacherCourseHashMap.put("teacherId", "594c1664b3364700b64511d23bf4d339");
        teacherCourseHashMap.put("type", "1");
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the consumers can touch views.
        courseDisposable = DataUtils.API_SERVICE.courseRelaseDynamicList(teacherCourseHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeacherCourseBean>() {
                    @Override
                    public void accept(@NonNull TeacherCourseBean teacherCourseResponse) throws Exception {
                        if (null == teacherCourseResponse) {
                            return;
                        }
                        int result = teacherCourseResponse.getResult();
                        // Only a result of 1 leads to an update; any other value, including an
                        // unset 0, is dropped without logging.
                        if (result == 1) {
                            List<TeacherCourseBean.DataBean> datas = teacherCourseResponse.getData();
                            // Returns early when CollectionUtil.isEmpty reports the list empty or
                            // when it is null, so the initial rows stay in place.
                            if (CollectionUtil.isEmpty(datas) || null == datas) {
                                return;
                            }
                            updateUI(datas);


                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors arrive here and are logged, and the list keeps its current rows.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogWrapper.e(getTag(), "courseRelaseDynamicList failed: " + String.valueOf(throwable));
                    }
                });


    }

    /**
     * Called on the main thread from the success consumer; notifyDataSetChanged makes the ListView
     * ask the adapter for getCount and getView again.
     */
    private void updateUI(List<TeacherCourseBean.DataBean> datas) {
        //业务写在这里
        teacherDetailAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind keeps a late response from calling updateUI after the views are
        // gone.
        if (courseDisposable != null) {
            courseDisposable.dispose();
        }
        unbinder.unbind();
    }
}
