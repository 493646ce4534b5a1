package com.elrerex.android.schoolcoach.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elrerex.android.schoolcoach.application.SchoolCoachApp;

import java.io.File;
import java.io.FileOutputStream;

public class ImageViewUtils {

	/** Longest side of a compressed picture, in pixels. */
	private static final int MAX_SIDE = 1080;

	/**
	 * Scales the picture at path down to at most MAX_SIDE pixels a side, writes it as JPEG into
	 * the cache folder and returns the new file's path; the original path when it cannot be read.
	 */
	public static String compressImage(String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return path;
			}
			File out = new File(SchoolCoachApp.getContext().getCacheDir(),
					"compress_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream fos = new FileOutputStream(out);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} finally {
				fos.close();
			}
			bitmap.recycle();
			return out.getAbsolutePath();
		} catch (Exception e) {
			return path;
		}
	}
}
