package com.elrerex.android.schoolcoach.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrerex.android.schoolcoach.R;

/**
 * Picture loading through Glide.
 */
public class ImageLoadUtils {

	/**
	 * Loads url, with the default picture while loading and when it fails.
	 */
	public static void setImageForError(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url)
				.placeholder(R.mipmap.img_coursedefault)
				.error(R.mipmap.img_coursedefault)
				.into(imageView);
	}

	public static void setImage(Context context, ImageView imageView, String url) {
		Glide.with(context).load(url).into(imageView);
	}
}
