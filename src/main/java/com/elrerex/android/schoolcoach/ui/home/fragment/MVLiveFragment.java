/*
 * Shows a pull-to-refresh list of courses fetched with zbType "sp", and opens the chosen course in
 * StartLiveActivity with type "2". onCreateView inflates fragment_mv once and binds it again on
 * each call. onActivityCreated wires the adapter and listeners and sends the first request.
 * requestData fetches on an IO thread and handles the result on the main thread. A successful,
 * non-empty response replaces the contents of mAl rather than appending, so the list shows
 * whichever response arrives last. Each request's subscription is added to mDisposables, and all
 * of them are disposed when the view is destroyed.
 */
package com.elrerex.android.schoolcoach.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.netutils.DataUtils;
import com.elrerex.android.schoolcoach.ui.home.StartLiveActivity;
import com.elrerex.android.schoolcoach.ui.home.adapter.LiveOrderedAdapter;
import com.elrerex.android.schoolcoach.ui.home.bean.SearchCourses;
import com.elrerex.android.schoolcoach.ui.test.HomeTestBean;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Same fields and lifecycle as the audio list. It differs in layout, list id, zbType, the type
 * extra, and in replacing rows rather than appending them on each response.
 */
public class MVLiveFragment extends Fragment {

    /**
     * The root view is kept across view recreation, so only the first onCreateView inflates it.
     */
    private View inflate;
    @BindView(R.id.lv_mv)
    ListView lv_mv;
    @BindView(R.id.mvfresh)
    TwinklingRefreshLayout mvfresh;

    /**
     * These stay null when no user info is cached, and requestData then sends empty strings.
     */
    private String token;
    private String userId;
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * This is set anew on each onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    private LiveOrderedAdapter liveOrderedAdapter;
    private ArrayList<HomeTestBean> homeTestBeen;
    private ArrayList<SearchCourses.DataBean> mAl;
    /**
     * Collects one subscription per requestData call. They are disposed only together, in
     * onDestroyView.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls reuse the kept view but bind it again, since onDestroyView's unbind set both
        // view fields to null.
        if (inflate == null) {
            inflate = View.inflate(getActivity(), R.layout.fragment_mv, null);
            initView(inflate);
        }
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run by now, so the bound views exist when init uses them.
        init();
    }

    private void init() {

        // Responses fill this same instance and then notify the adapter, so it must stay
        // the list the adapter was built with.
        mAl = new ArrayList<>();
        // Fills the token and user id before the first request reads them.
        initPreData();
        liveOrderedAdapter = new LiveOrderedAdapter(mAl, getActivity());
        lv_mv.setAdapter(liveOrderedAdapter);
        lv_mv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter's items to be SearchCourses.DataBean.
                SearchCourses.DataBean bean = (SearchCourses.DataBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), StartLiveActivity.class);
                String courseCover = bean.getCourseCover();
                String courseContent = bean.getCourseIntro();
                intent.putExtra("courseCover", courseCover);
                intent.putExtra("courseContent", courseContent);
                // "2" marks this list; tyval, courseId and courseTitle feed the share link.
                intent.putExtra("type", "2");
                intent.putExtra("tyval",bean.getTyval());
                intent.putExtra("courseId",bean.getCourseId());
                intent.putExtra("courseTitle",bean.getCourseTitle());
                startActivity(intent);
            }
        });
        mvfresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh and load-more behave the same way: the list is emptied and requested
                // again in full, and the spinner stops once the request is sent.
                mAl.clear();
                liveOrderedAdapter.notifyDataSetChanged();
                requestData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mAl.clear();
                liveOrderedAdapter.notifyDataSetChanged();
                requestData();
                refreshLayout.finishLoadmore();
            }
        });
        // Initial load; the list stays empty until a successful response arrives.
        requestData();
    }

    private void initPreData() {
        // The token is read only when user info exists, so token and userId are either both set or
        // both left null.
        UserInfo userInfo = CacheHelper.getUserInfo();
        if (userInfo != null) {
            token = CacheHelper.getUserToken();
            userId = userInfo.getUserId();
        }
    }

    private void initView(View inflate) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first and pending requests disposed afterwards. Neither request
        // callback reads the bound view fields.
        unbinder.unbind();
        mDisposables.clear();
    }

    private void requestData() {
        HashMap<String, String> temp = new HashMap<>();
        // A null or empty value is sent as an empty string, so the map holds no null.
        temp.put("token", StringUtil.isEmpty(token) ? "" : token);
        temp.put("zbType", "sp");
        temp.put("userId", StringUtil.isEmpty(userId) ? "" : userId);
        mDisposables.add(DataUtils.API_SERVICE.searchCourses(temp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchCourses>() {
                    @Override
                    public void accept(@NonNull SearchCourses response) throws Exception {
                        if (response != null) {
                            // A result of 1 is success. Other results show the server's message
                            // and keep the current rows, and a null response does nothing.
                            if (response.getResult() == 1) {
                                List<SearchCourses.DataBean> data = response.getData();
                                // When no courses come back the old rows are kept, which after a
                                // refresh means an empty list.
                                if (!CollectionUtil.isEmpty(data)) {
                                    // Clearing here as well as in the refresh listener means
                                    // overlapping requests do not stack. For example, two
                                    // 10-course responses leave 10 rows, not 20, and the later one
                                    // wins.
                                    mAl.clear();
                                    mAl.addAll(data);
                                    liveOrderedAdapter.notifyDataSetChanged();
                                }
                            } else {
                                SchoolCoachHelper.toast(response.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Request errors show a toast.
                        SchoolCoachHelper.toast("网络出错");
                    }
                }));
    }

}
