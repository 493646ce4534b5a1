package com.elrerex.android.schoolcoach.live.util.sys;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstallUtil {

	/**
	 * True when the package pkg is installed on the device.
	 */
	public static boolean isAppInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
