/*
 * Shows a goods' picture-and-text detail as a web page inside GoodDetailActivity. ButterKnife
 * binds the views when the view is created, the page is loaded once the view exists, and the
 * binding is released when the view is destroyed.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.just.library.AgentWebView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * GoodMsgFragment 商品详情界面：商品的图文详情网页
 */
public class GoodMsgFragment extends StackFragment {
    @BindView(R.id.agentWebView)
    AgentWebView agentWebView;
    @BindView(R.id.ll)
    AutoLinearLayout mLinearLayout;

    Unbinder unbinder;
    private View inflate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params come from whatever container
        // takes it.
        inflate = View.inflate(getActivity(), R.layout.fragment_goodmsg, null);
        LogWrapper.e(getTag(), "GoodMsgFragment onCreateView");
        // The Unbinder is kept so onDestroyView can release the bound views; agentWebView is
        // usable only between these two calls.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here and not in onCreateView, so the bound web view already exists when the URL
        // is loaded.
        initData();
    }

    private void initData() {
        // Requires the host activity to be a GoodDetailActivity, like GoodFragment.
        String goodId = ((GoodDetailActivity) getActivity()).getGoodId();
        // With an empty goods id nothing loads and the web view stays blank.
        if (!StringUtil.isEmpty(goodId)) {
            agentWebView.getSettings().setJavaScriptEnabled(true);
            // The URL joins BASE_URL, the detail page path and goodsId as a query parameter, and
            // JavaScript is switched on before the load.
            agentWebView.loadUrl(Config.BASE_URL + Config.GOODSDETAILPAGE + "?goodsId=" + goodId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
