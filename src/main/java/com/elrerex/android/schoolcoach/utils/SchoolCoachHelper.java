/*
 * Gathers app-wide helpers: toasts, screen size and dp/px conversion, device, network, process and
 * version queries, email checking, and many navigation methods. Each navigation method builds an
 * explicit Intent with extras and starts an activity from the given context. Toasts, screen size
 * and version lookups use the SchoolCoachApp instance from getAppContext, while the other queries
 * use the context passed in. The only mutable shared state is the static toast. Extra keys are
 * either constants of the target activities or literal strings, so each receiving activity must
 * read the same keys.
 */
package com.elrerex.android.schoolcoach.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.ui.FragmentTabActivity;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.courstdetail.AudioCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.BrotherhoodCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.LiveCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.TextCourseActivity;
import com.elrerex.android.schoolcoach.ui.courstdetail.VideoCourseActivity;
import com.elrerex.android.schoolcoach.ui.home.SearchActivity;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseCategory;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseCategoryNew;
import com.elrerex.android.schoolcoach.ui.home.courselist.ActivityCourseList;
import com.elrerex.android.schoolcoach.ui.home.famouscoach.ActivityFamousCoachList;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityAnswerDetail;
import com.elrerex.android.schoolcoach.ui.my.answer.ActivityNoAnswerDetail;
import com.elrerex.android.schoolcoach.ui.my.course.ActivityCourse;
import com.elrerex.android.schoolcoach.ui.my.order.ActivityOrder;
import com.elrerex.android.schoolcoach.ui.my.order.orderpay.ActivityOrderPay;
import com.elrerex.android.schoolcoach.ui.my.settings.ActivityAbout;
import com.elrerex.android.schoolcoach.ui.teacherdetail.ActivityTeacherDetail;

public class SchoolCoachHelper {
	/**
	 * Holds the last short text toast so the next toast(CharSequence) call can cancel it;
	 * toast(int) and toastL never touch it, so their messages still queue.
	 */
	private static Toast toast;

	public static SchoolCoachApp getAppContext() {
		return SchoolCoachApp.getApplication();
	}

	/**
	 * Returns the same application object as getAppContext.
	 */
	public static SchoolCoachApp getHttpDns() {
		return SchoolCoachApp.getApplication();
	}


	/**
	 *
	 * 提示短消息
	 */
	public static void toast(CharSequence text) {
		// Cancelling before making a new Toast means rapid calls replace the visible message
		// instead of queuing behind it.
		if (null == toast) {
			toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
		} else {
			toast.cancel();
			toast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 *
	 * 提示长消息
	 */
	public static void toastL(CharSequence text) {
		Toast.makeText(getAppContext(), text, Toast.LENGTH_LONG).show();
	}

	/**
	 *
	 * @Description 提示短消息（通过String资源索引）
	 */
	public static void toast(int resId) {
		Toast.makeText(getAppContext(), getAppContext().getString(resId), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 获取屏幕宽度
	 */
	@SuppressLint("NewApi")
	public static int getWidth() {
		// Display.getSize reports the size available to the app, which can leave out system
		// decorations such as the navigation bar.
		WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}

	/**
	 * 获取屏幕高度
	 */
	@SuppressLint("NewApi")
	public static int getHeight() {
		WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.y;
	}

	/**
	 * 获取手机唯一标识
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 *
	 * @Description 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dipToPx(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds to the nearest value for non-negative input, e.g.
		// 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 *
	 * @Description 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int pxToDip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding, e.g. 45 px at density 3.0 gives 15 + 0.5 = 15.5, which truncates
		// to 15 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static void showTabActivity(Context ctx, int hosttab) {
		showTabActivityDefault(ctx, hosttab);
	}

	public static void showTabHomeActivity(Context ctx) {
		showTabActivityDefault(ctx, 0);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing FragmentTabActivity in the
	 * task, so going to a tab does not stack another copy; hostTab 0 is the tab that
	 * showTabHomeActivity opens.
	 */
	public static void showTabActivityDefault(Context ctx, int hostTab) {
		Intent intent = new Intent(ctx, FragmentTabActivity.class);
		intent.putExtra("hostTab", hostTab);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	/**
	 * Passes the raw Class straight to the Intent and adds no extras.
	 */
	public static void startActivity(Context context, Class clazz) {
		context.startActivity(new Intent(context, clazz));
	}

	/**
	 * Stores the type String under Config.KEYTYPE as a Serializable.
	 */
	public static Bundle setBundle(String type) {
		Bundle b = new Bundle();
		b.putSerializable(Config.KEYTYPE, type);
		return b;
	}

	public static void intentToOrder(Context context, int currenitem) {
		Intent in = new Intent(context, ActivityOrder.class);
		in.putExtra(ActivityOrder.KEYCURRENITEM, currenitem);
		context.startActivity(in);
	}

	public static void intentCourseList(Context context, String source, String type) {
		Intent in = new Intent(context, ActivityCourse.class);
		in.putExtra(ActivityCourse.KEYCOURSE, source);
		in.putExtra(ActivityCourse.KEYTYPE, type);
		context.startActivity(in);
	}

	public static final String getProcessName(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		String processName = null;
		// Polls every 100 ms with no limit until a process with the current pid and a non-empty
		// name appears, so the call blocks for as long as that lookup fails.
		while (true) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == android.os.Process.myPid()) {
					processName = info.processName;
					break;
				}
			}
			if (!TextUtils.isEmpty(processName)) {
				return processName;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)
			context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();

			// Returns true only when an active network exists, is connected and reports the
			// CONNECTED state; a missing ConnectivityManager also gives false.
			if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {

				return true;
			}
		}
		return false;
	}

	public static void intentCouseCategory(Context context, String type) {
		// With no cached user info, the login screen opens in place of the category screen.
		if (CacheHelper.getUserInfo() != null) {
			Intent intent = new Intent(context, ActivityCourseCategoryNew.class);
			intent.putExtra(ActivityCourseCategory.TYPEKEY, type);
			context.startActivity(intent);
		} else {
			context.startActivity(new Intent(context, ActivityLogin.class));
		}
	}

	public static void intentToCourseList(Context context, String source) {
		// Passes empty strings for courseid and zbtype.
		intentToCourseList(context, source, "", "");
	}

	public static void intentToCourseList(Context context, String source, String courseid, String zbtype) {
		Intent intent = new Intent(context, ActivityCourseList.class);
		intent.putExtra(ActivityCourseList.KEYCOURSEID, courseid);
		intent.putExtra(ActivityCourseList.KEYZBTYPE, zbtype);
		intent.putExtra(SearchActivity.KEYSEARCH, source);
		context.startActivity(intent);
	}

	public static void intentToFamousTeacherList(Context context, String source) {
		Intent intent = new Intent(context, ActivityFamousCoachList.class);
		intent.putExtra(SearchActivity.KEYSEARCH, source);
		context.startActivity(intent);
	}

	public static boolean isEmail(String email) {
		// The local part starts with a letter or digit and needs at least one more, each
		// optionally preceded by a single -, | or ., so a one-character local part fails. The
		// domain is one or more labels of letters and digits, each with at most one hyphen and
		// each ending in a dot, followed by a letters-only suffix of two or more characters.
		String emailRegex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		// Null or empty input returns false without running the regex.
		if (TextUtils.isEmpty(email))
			return false;
		else
			return email.matches(emailRegex);
	}

	public static void intentToPay(Context context, double amount, String source) {
		intentToPay(context, amount, source, "");
	}

	/**
	 * The amount is sent as a double extra; the three-argument overload passes an empty teacherid.
	 */
	public static void intentToPay(Context context, double amount, String source, String teacherid) {
		Intent intent = new Intent(context, ActivityOrderPay.class);
		intent.putExtra(ActivityOrderPay.KEYAMOUNT, amount);
		intent.putExtra(ActivityOrderPay.KEYSOURCE, source);
		intent.putExtra(ActivityOrderPay.KEYTEACHERID, teacherid);
		context.startActivity(intent);
	}

	public static void intentToTopicAnswer(Context context, String courseid, String topicid, String source) {
		// Opens ActivityNoAnswerDetail but stores the course id under ActivityAnswerDetail's key,
		// so the opened screen must read that same key.
		Intent in = new Intent(context, ActivityNoAnswerDetail.class);
		in.putExtra(ActivityAnswerDetail.KEYCOURSETOPICID, courseid);
		in.putExtra("TopicId", topicid);
		in.putExtra("Detail", source);
		context.startActivity(in);
	}

	public static class PaySource {
		public static final String DASHANG = "dashang";

		public static final String BUY = "buy";

		public static final String RECHARGE = "recharge";

		public static final String VIP = "vip";
	}

	/**
	 * 获取应用程序的版本名称
	 */
	public static String getAppVersionName() {
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = getAppContext().getPackageManager();
			// Queries the package by its literal name; a lookup failure prints the trace and keeps
			// the empty string, and a null or empty versionName also gives an empty string.
			PackageInfo packageInfo = pm.getPackageInfo("com.elrerex.android.schoolcoach", 0);
			versionName = packageInfo.versionName;
			if (TextUtils.isEmpty(versionName)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取应用程序的版本号
	 */
	public static int getAppVersionCode() {
		int versionCode = 0;
		try {
			// ---get the package info---
			PackageManager pm = getAppContext().getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo("com.elrerex.android.schoolcoach", 0);
			// Stays 0 when the package lookup fails.
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Both web helpers open ActivityAbout with a url extra; only this one also sends a title.
	 */
	public static void intentToWeb(Context context, String url, String title) {
				Intent intent = new Intent(context, ActivityAbout.class);
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				context.startActivity(intent);
	}

	public static void intentToWebNoTitle(Context context, String url) {
				Intent intent = new Intent(context, ActivityAbout.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
	}

	public static void intentToTeacherDetail(Context context, String teacherid) {
		Intent intent = new Intent(context, ActivityTeacherDetail.class);
		intent.putExtra("TeacherId", teacherid);
		context.startActivity(intent);

	}
	public static void intentToCourseDetail(Context context, String type, String courseid) {
		Class<?> clazz = null;
		// type must not be null, because a switch on a String dereferences it; an unrecognised
		// type leaves clazz null, and the method returns without starting anything.
		switch (type) {
			case "spkc":
				clazz = VideoCourseActivity.class;
				break;
			case "zbkc":
				clazz = LiveCourseActivity.class;
				break;
			case "wzkc":
				clazz = TextCourseActivity.class;

				break;
			case "ypkc":
				clazz = AudioCourseActivity.class;
				break;
			case "jhdk":
				clazz = BrotherhoodCourseActivity.class;
				break;
		}
		if (clazz == null) {
			return;
		}
		Intent intent = new Intent(context, clazz);
		// The course screen receives the type code and the course id under the literal keys type
		// and courseId.
		intent.putExtra("type", type);
		intent.putExtra("courseId", courseid);
		context.startActivity(intent);

	}
}
