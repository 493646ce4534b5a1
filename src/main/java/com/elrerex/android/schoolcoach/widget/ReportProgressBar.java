/*
 * A row of labels around a ProgressBar, inflated from layout_reportprogressbar, with all five
 * labels set in the impact font from assets. setData fills the labels and sets the bar to
 * topmiddle out of topend. It then shifts the middle label sideways with a left margin so that it
 * sits along the bar.
 */
package com.elrerex.android.schoolcoach.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

public class ReportProgressBar extends LinearLayout{
	
	private Context mContext;
	private TextView mTopLeft;
	private TextView mTopRight;
	private TextView mTopMiddle;
	private TextView mBottomLeft;
	private TextView mBottomRight;
	private ProgressBar mProgressBar;
	
	public ReportProgressBar(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public ReportProgressBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	private void init(){
		LayoutInflater.from(mContext).inflate(R.layout.layout_reportprogressbar, this);
		mTopLeft = (TextView) findViewById(R.id.topstart);
		mTopRight = (TextView) findViewById(R.id.topend);
		mTopMiddle = (TextView) findViewById(R.id.topmiddle);
		mBottomLeft = (TextView) findViewById(R.id.bottomstart);
		mBottomRight = (TextView) findViewById(R.id.bottomend);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Reads fonts/impact.ttf from assets on every construction. The layout must contain all
		// six ids looked up above, or the setTypeface calls fail on null.
		Typeface typeFace = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/impact.ttf");
		mTopLeft.setTypeface(typeFace);
		mTopRight.setTypeface(typeFace);
		mTopMiddle.setTypeface(typeFace);
		mBottomLeft.setTypeface(typeFace);
		mBottomRight.setTypeface(typeFace);
	}
	
	public void setData(int topleft,int topend,String bottomleft,String bottomend,int topmiddle){
		mTopLeft.setText(String.valueOf(topleft));
		// The top-right label shows progress over total: topmiddle 30 and topend 50 give "30/50".
		// The bottom labels pass their Strings through String.valueOf, so a null shows as the text
		// null.
		mTopRight.setText(topmiddle+"/"+topend);
		mBottomLeft.setText(String.valueOf(bottomleft));
		mBottomRight.setText(String.valueOf(bottomend));
		//设置对应的进度条
		mProgressBar.setMax(topend);
		mProgressBar.setProgress(topmiddle);
		
		LogWrapper.e("progress", ""+topmiddle + topend+ topleft);
		
		//计算可活动的长度,先计算进度条的长度(屏幕宽度-2*进度条两端的边距（30dp）)
		int progressBarWidth = SchoolCoachHelper.getWidth() - SchoolCoachHelper.dipToPx(mContext, 30) * 2;
		
		// The offset is the bar width times topmiddle/100, minus 40dp. With a 900 px bar,
		// topmiddle 50 and 40dp converting to 120 px, width = 900 * 0.5 - 120 = 330, so the label
		// starts 330 px from the left. Small topmiddle values give a negative margin.
		float width = progressBarWidth * (topmiddle / 100.0f )- SchoolCoachHelper.dipToPx(mContext, 40);
		LogWrapper.print("width =" + width);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins((int) width, 0, 0, 0);
		mTopMiddle.setLayoutParams(lp);
	}

}
