package com.elrerex.android.schoolcoach.application;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.utils.NetProgressDialog;
import com.elrerex.android.schoolcoach.widget.MyDialog;
import com.elrerex.android.schoolcoach.widget.TitleBar;

/**
 * Base of the app's screens: layout under the shared title bar, view binding, loading dialogs.
 * Subclasses call setContentView, initView, initData and initOper themselves from onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Null when the layout was set without a title bar; the title methods then do nothing. */
    private TitleBar mTitleBar;
    private MyDialog mLoadingDialog;
    private NetProgressDialog mNetProgress;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initOper();

    /**
     * Sets the layout, under the title bar (title_layout) when withTitle, and binds the views.
     */
    public void setContentView(int layoutResID, boolean withTitle) {
        if (withTitle) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            mTitleBar = new TitleBar(this);
            root.addView(mTitleBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(this).inflate(layoutResID, root, true);
            super.setContentView(root);
        } else {
            mTitleBar = null;
            super.setContentView(layoutResID);
        }
        ButterKnife.bind(this);
    }

    public void setTitleText(String text) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(text);
        }
    }

    public void setTitleText(int resId) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(resId);
        }
    }

    /**
     * The back arrow closes the screen. Its visibility is left as it is.
     */
    public void setLeftBack() {
        setTitleLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setBackIsVisible(boolean isVisible) {
        if (mTitleBar != null) {
            mTitleBar.setBackIsVisible(isVisible);
        }
    }

    public void setTitleLeftClick(View.OnClickListener listener) {
        if (mTitleBar != null) {
            mTitleBar.setTitleLeftBtnNormal(listener);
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

    public void setTitleRightColor(int color) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightColor(color);
        }
    }

    /**
     * An id that names no drawable (some screens pass 1) leaves the image empty.
     */
    public void setTitleRightBtnImg(int resId, View.OnClickListener listener) {
        if (mTitleBar != null) {
            try {
                getResources().getResourceName(resId);
            } catch (Resources.NotFoundException e) {
                resId = 0; // the AppCompat image view throws on an unknown id; 0 clears the image
            }
            mTitleBar.setTitleRightBtnImg(resId, listener);
        }
    }

    /**
     * This form hides the right image (TitleBar's three-argument form).
     */
    public void setTitleRightBtnImg(int resId, View.OnClickListener listener, int type) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightBtnImg(resId, listener, type);
        }
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * Modal loading dialog (dialog_loading); showing it again while shown does nothing.
     */
    public void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MyDialog(this, R.style.loading_dialog);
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
     * Loading dialog of the course screens (layout_popuptwindow_process), hidden by hideNetProgress.
     */
    public NetProgressDialog showProgress(Activity activity) {
        if (mNetProgress == null) {
            mNetProgress = new NetProgressDialog(activity);
            mNetProgress.setMessage("正在加载中");
        }
        if (!isFinishing() && !mNetProgress.isShowing()) {
            mNetProgress.show();
        }
        return mNetProgress;
    }

    public void hideNetProgress() {
        if (mNetProgress != null && mNetProgress.isShowing()) {
            mNetProgress.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        hideNetProgress();
        super.onDestroy();
    }
}
