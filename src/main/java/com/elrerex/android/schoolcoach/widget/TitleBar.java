/*
 * A title bar inflated from title_layout into this RelativeLayout, holding a back image, a title
 * text, a right-side text button and a right-side image button. Each setter targets one of those
 * four views. Setters that put title text or a right-side button in place also make that view
 * visible, while setBackIsVisible toggles the back image.
 */
package com.elrerex.android.schoolcoach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;

public class TitleBar extends RelativeLayout {
    /**
     * 返回
     */
    private ImageView mImgBack;
    /**
     * 标题
     */
    private TextView mTitleTv;

    /**
     * Right-side text used as a button. Its setters show it, set its text and may attach a click
     * listener.
     */
    private TextView mTitleRightTv;
    /**
     * 右边的imageview
     */
    private ImageView mImageRight;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The four ids must exist in title_layout, since every setter uses its view without a null
     * check.
     */
    private void init() {

        LayoutInflater.from(getContext()).inflate(R.layout.title_layout, this);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mImgBack = (ImageView) findViewById(R.id.title_imgback);
        mTitleRightTv = (TextView) findViewById(R.id.title_righttv);
        mImageRight = (ImageView) findViewById(R.id.title_rightiv);

    }

    /**
     * 返回按键的显示与隐藏
     *
     * @param isVisible 是否可见
     */
    public void setBackIsVisible(boolean isVisible) {
        mImgBack.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 标题文本
     *
     * @param resid 字符串
     */
    public void setTitleText(int resid) {
        // Visibility is set on each call, so a title hidden elsewhere reappears when text is set.
        // This overload treats the int as a string resource id, not as a number to print.
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(resid);
    }

    /**
     * 标题文本
     *
     * @param text 文本
     */
    public void setTitleText(CharSequence text) {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(text);
    }

    /**
     * 返回按键
     */
    public void setTitleLeftBtnNormal(OnClickListener listener) {
        // Uses the img_title_back icon, while the listener decides what a tap on back does.
        setTitleLeftBtn(R.mipmap.img_title_back, listener);
    }

    /**
     * 返回按键自定义
     */
    public void setTitleLeftBtn(int resid, OnClickListener listener) {
        // Sets only the image and listener and leaves visibility alone, so a back image hidden
        // with setBackIsVisible(false) stays hidden.
        mImgBack.setImageResource(resid);
        mImgBack.setOnClickListener(listener);
    }

    /**
     * 右边按键
     */
    public void setTitleRightBtn(int resid, OnClickListener listener) {
        mTitleRightTv.setVisibility(VISIBLE);
        mTitleRightTv.setText(resid);
        mTitleRightTv.setOnClickListener(listener);
    }

    /**
     * 右边按键
     */
    public void setTitleRightBtn(CharSequence text, OnClickListener listener) {
        mTitleRightTv.setVisibility(VISIBLE);
        mTitleRightTv.setText(text);
        mTitleRightTv.setOnClickListener(listener);
    }

    /**
     * 右边按键文字
     */
    public void setRightText(CharSequence text) {
        // Changes the text but keeps any listener set earlier by setTitleRightBtn.
        mTitleRightTv.setVisibility(VISIBLE);
        mTitleRightTv.setText(text);
    }

    /**
     * 右边按键文字颜色
     */
    public void setTitleRightColor(int color) {
        mTitleRightTv.setTextColor(color);
    }

    /**
     * Shows the right image button separately from the right text button, so both can be visible
     * at once.
     */
    public void setTitleRightBtnImg(int resid, OnClickListener listener) {
        mImageRight.setVisibility(VISIBLE);
        mImageRight.setImageResource(resid);
        mImageRight.setOnClickListener(listener);
    }

    public void setTitleRightBtnImg(int resid, OnClickListener listener, int type) {
        mImageRight.setVisibility(GONE);
    }
}
