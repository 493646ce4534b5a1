/*
 * Shows a centered loading dialog built from layout_popuptwindow_process, whose image background
 * animation starts when the window focus changes. The constructor inflates the content, so
 * setMessage works right after construction. The dialog cannot be dismissed by the user, so the
 * caller must dismiss it.
 */
package com.elrerex.android.schoolcoach.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;

/**
 *
 * @Description 动画数据加载框
 */
public class NetProgressDialog extends Dialog {

    public NetProgressDialog(Context context) {
        this(context, R.style.dialog_style);
    }

    public NetProgressDialog(Context context, int theme) {
        super(context, theme);
        createDialog();
    }

    public void createDialog() {
        setContentView(R.layout.layout_popuptwindow_process);

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER;

        // Neither outside taps nor the back key close it, so every caller has to call dismiss
        // itself.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both focus gain and focus loss; the image background must be an
        // AnimationDrawable, or the cast throws.
        ImageView imageView = (ImageView) findViewById(R.id.dialog_process_image);
        // 获得imageview中的动画背景
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * 设置提示文字内容
     */
    public void setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.dialog_process_msg);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }
}
