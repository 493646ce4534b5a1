package com.elrerex.android.schoolcoach.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.widget.MyDialog;
import com.elrerex.android.schoolcoach.widget.TitleBar;

/**
 * Base of the app's fragments: one content view kept for the fragment's life, optionally under
 * the shared title bar, and a loading dialog.
 */
public class StackFragment extends Fragment {

    /** The view built by setContentView; onCreateView returns it every time. */
    protected View mContentView;
    /** Null when the layout was set without a title bar; the title methods then do nothing. */
    private TitleBar mTitleBar;
    private MyDialog mLoadingDialog;

    /**
     * Inflates the layout at once, under the title bar (title_layout) when withTitle, and binds
     * the views.
     */
    protected void setContentView(int layoutResID, boolean withTitle) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (withTitle) {
            LinearLayout root = new LinearLayout(getActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            mTitleBar = new TitleBar(getActivity());
            root.addView(mTitleBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inflater.inflate(layoutResID, root, true);
            mContentView = root;
        } else {
            mTitleBar = null;
            mContentView = inflater.inflate(layoutResID, null);
        }
        ButterKnife.bind(this, mContentView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same view serves every call; it leaves the parent of an earlier view hierarchy.
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    public View findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    public void setTitleText(String text) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(text);
        }
    }

    /**
     * The back arrow closes the hosting screen. Its visibility is left as it is.
     */
    public void setLeftBack() {
        if (mTitleBar != null) {
            mTitleBar.setTitleLeftBtnNormal(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    public void setTitleRightBtn(CharSequence text, View.OnClickListener listener) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightBtn(text, listener);
        }
    }

    public void setRightText(CharSequence text) {
        if (mTitleBar != null) {
            mTitleBar.setRightText(text);
        }
    }

    /**
     * Modal loading dialog (dialog_loading); showing it again while shown does nothing.
     */
    public void showProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyDialog(getActivity(), R.style.loading_dialog);
            mLoadingDialog.setContentView(R.layout.dialog_loading);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * True when a user is cached (logged in).
     */
    public boolean isLogin() {
        return CacheHelper.getUserInfo() != null;
    }

    @Override
    public void onDestroy() {
        hideProgress();
        super.onDestroy();
    }
}
