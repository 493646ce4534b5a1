package com.elrerex.android.schoolcoach.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.elrerex.android.schoolcoach.R;

public class MyDialog extends Dialog {

	private Animation loadingAnimation;
	private ImageView loadingImage;
	
	public MyDialog(Context context, int theme) {
		super(context, theme);
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadingImage = (ImageView) findViewById(R.id.img);
	}
	
	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, so loadingImage is looked up before the
		// animation starts.
		super.show();
		
		// loadingImage stays null when the dialog's layout has no view with id img.
		if(loadingImage != null)
	    {
	        loadingImage.startAnimation(loadingAnimation);
	    }
	}

}
