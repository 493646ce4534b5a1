/*
 * Hosts the app's main screen, a FragmentTabHost with three tabs (home, learn, my) whose
 * indicators swap between normal and selected icon arrays at the same index. On creation with no
 * cached user it starts the login screen for request 1011 and builds the tabs only when that
 * result returns; otherwise it builds them at once and sends a version-check request. requestDone
 * handles the version response. Each tab change restyles the indicators and pushes the index onto
 * mIndexList and Config.CURRENT_TAB. Back presses need a second press within one second before the
 * application exits.
 */
package com.elrerex.android.schoolcoach.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.sys.InstallUtil;
import com.elrerex.android.schoolcoach.model.UserInfo;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.ui.home.FragmentHome;
import com.elrerex.android.schoolcoach.ui.learn.FragmentLearn;
import com.elrerex.android.schoolcoach.ui.my.FragmentMy;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.DialogUtils;
import com.elrerex.android.schoolcoach.utils.LogWrapper;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTabActivity extends FragmentActivity implements DataManager.ResponseListener {

	/**
	 * Created in init from android.R.id.tabhost; it stays null while the login screen is showing,
	 * so changeTab and setCurrentTab callers depend on init having run first.
	 */
	private FragmentTabHost mTabHost;

	/**
	 * Parallel arrays indexed by tab position; their length fixes how many tabs init adds and caps
	 * hostTab.
	 */
	private int[] imageIds = {R.mipmap.icon_home, R.mipmap.icon_learn, R.mipmap.icon_my};
	private int[] imageIdsSelected = {R.mipmap.icon_home_selected, R.mipmap.icon_learn_selected, R.mipmap.icon_my_selected};

	/**
	 * Tab whose indicator currently has the selected style; onTabChanged uses it to restore the
	 * old tab's normal style.
	 */
	private int lastSelectedTab = 0;
	/**
	 * Passed to FragmentHome as its "tab" argument unless it is -1; nothing here changes it from
	 * 0.
	 */
	private int viewPagerTab = 0;
	private int hostTab = 0;
	/**
	 * Time in milliseconds of the back press that showed the exit toast; reset to 0 by the exiting
	 * press.
	 */
	private long firstClick;

	/**
	 * Selected-tab history, newest first: seeded with 0 in init and prepended on every change, so
	 * index 1 is the tab before the current one. Example: start on 0, pick 2, giving [2, 0].
	 */
	private ArrayList<Integer> mIndexList = new ArrayList<>(2);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_fragmenttab);
		// showTabActivity* re-creates this screen (CLEAR_TOP) with "hostTab"; 3 (no such tab)
		// means the last, My.
		hostTab = Math.min(getIntent().getIntExtra("hostTab", 0), imageIds.length - 1);

		// Without a cached user the tabs are not built here; onActivityResult runs init and
		// initData when request 1011 returns, whatever its result code.
		UserInfo info = CacheHelper.getUserInfo();
		if (info == null) {
			Intent in = new Intent(this, ActivityLogin.class);
			in.putExtra("tag", "Main");
			startActivityForResult(in, 1011);
		} else {
			init();
			initData();
		}
	}

	protected void initData() {
		requestNewVersion();
	}

	/**
	 * The request tag equals the URL constant because requestDone matches responses by tag; the
	 * type parameter is sent as "1".
	 */
	private void requestNewVersion() {
		DataManager dataManager = new DataManager(this, this, "tag");
		DataRepeater repeater = new DataRepeater(Config.GETNEWAPPVERSION);
		repeater.setRequestTag(Config.GETNEWAPPVERSION);
		repeater.setRequestUrl(Config.GETNEWAPPVERSION);
		Map<String, String> params = new HashMap<>();
		params.put("type", "1");
		repeater.setRequestParameter(params);
		dataManager.sendRequest(repeater);
	}

	private void init() {
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.mycontent);
		// Each spec is tagged with its index as text ("0", "1", "2"), which onTabChanged parses
		// back to an int.
		for (int i = 0; i < imageIds.length; i++)
			addTabs(i);
		mIndexList.add(0);
		// Styles the starting tab directly, since the change listener is attached only below and
		// may not fire for it.
		changeTab(hostTab, true);
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String s) {
				int index = Integer.valueOf(s);
				// Prepends even when the same tab is reselected, so the history grows with every
				// change event.
				mIndexList.add(0, index);
				Config.CURRENT_TAB = index;
				// Highlights the new tab before clearing the previous one; reselecting the current
				// tab changes nothing.
				if (index != lastSelectedTab) {
					changeTab(index, true);
					changeTab(lastSelectedTab, false);
					lastSelectedTab = index;
				}
			}
		});
		// For a hostTab other than 0 this fires the listener, which also unhighlights tab 0 and
		// sets lastSelectedTab to hostTab.
		mTabHost.setCurrentTab(hostTab);
	}

	private void changeTab(int index, boolean isSelected) {
		// An index with no indicator view makes this a no-op.
		View v = mTabHost.getTabWidget().getChildAt(index);
		if (v == null) {
			return;
		}
		TextView tv = (TextView) v.findViewById(R.id.tabNameTv);
		ImageView img = (ImageView) v.findViewById(R.id.tabImg);
		// Normal style by default; selection swaps in the selected color and the icon at the same
		// index.
		int color = R.color.tab_narmal;
		int imgRes = imageIds[index];
		if (isSelected) {
			color = R.color.tab_selected;
			imgRes = imageIdsSelected[index];
		}
		tv.setTextColor(getResources().getColor(color));
		img.setImageResource(imgRes);
	}

	private void addTabs(int index) {
		String[] tabStr = getResources().getStringArray(R.array.tabs);
		View indicator = getIndicateView(tabStr[index], imageIds[index]);
		Class<?> clazz = null;
		Bundle b = null;
		// Only indices 0 to 2 map to a fragment class, and only the home tab gets an arguments
		// bundle.
		switch (index) {
			case 0:
				clazz = FragmentHome.class;
				if (viewPagerTab != -1) {
					b = new Bundle();
					b.putInt("tab", viewPagerTab);
				}
				break;
			case 1:
				clazz = FragmentLearn.class;
				break;
			case 2:
				clazz = FragmentMy.class;
				break;
		}
		mTabHost.addTab(mTabHost.newTabSpec(index + "").setIndicator(indicator), clazz, b);
	}

	private View getIndicateView(String tag, int drawableRes) {
		View tab = getLayoutInflater().inflate(R.layout.fragment_tabbar, null);
		TextView v = (TextView) tab.findViewById(R.id.tabNameTv);
		ImageView img = (ImageView) tab.findViewById(R.id.tabImg);
		v.setText(tag);
		img.setImageResource(drawableRes);
		return tab;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1001 unhighlights tab 2 and returns to the previous tab in the history;
		// setCurrentTab then fires onTabChanged, which prepends that tab again.
		if (requestCode == 1001) {
			changeTab(2, false);
			changeTab(mIndexList.get(1), true);
			mTabHost.setCurrentTab(mIndexList.get(1));
		} else if (requestCode == 1011) {
			init();
			initData();
		}
	}

	@Override
	public void requestDone(DataRepeater rpt, String msg) {
		// Only a status of 1 on the version request is handled; other statuses and tags are
		// ignored.
		int code = rpt.getStatusInfo().getStatus();
		if (Config.GETNEWAPPVERSION.equals(rpt.getRequestTag())) {
			if (code == 1) {//成功
				String result = rpt.getResponseValue();
				try {
					JSONObject jo = new JSONObject(result);
					String version = jo.optString("version");
					String isUpdate = jo.optString("isEnforceUpdate");
					if (!TextUtils.isEmpty(version)) {
						// The check is exact string equality with the installed version name, so
						// any difference, older or newer, counts.
						if (!(SchoolCoachHelper.getAppVersionName().equals(version))) {//如果不是最新版
							if ("true".equals(isUpdate)) {//需要强制更新
								// Confirm opens the store page for the fixed package name; cancel
								// leaves the user in the app.
								DialogUtils.showDialog(this, "重要更新", "是否前往应用商店更新？", "取消", "确定", new DialogUtils.OnDialogClickListener() {
									@Override
									public void onCancleClick() {
										//doNothing
									}

									@Override
									public void onConfirmClick() {
										launchAppDetail("com.elrerex.android.schoolcoach", "com.qihoo.appstore");
									}
								});

							} else {//静默更新
								SchoolCoachHelper.toast("有新版本请前往商店更新哦");
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void lanchStore() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With an empty appPkg or an empty marketPkg no intent is sent. If marketPkg is installed, the
	 * market URI is sent only to that package; otherwise a fixed web page is opened. Any
	 * exception, including a missing handler, is printed and swallowed.
	 */
	private void launchAppDetail(String appPkg, String marketPkg) {
		try {
			if (TextUtils.isEmpty(appPkg)) return;

			Uri uri = Uri.parse("market://details?id=" + appPkg);
			if (!TextUtils.isEmpty(marketPkg)) {
				boolean appInstalled = InstallUtil.isAppInstalled(this, marketPkg);
				if (appInstalled) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setPackage(marketPkg);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse("http://zhushou.360.cn/detail/index/soft_id/3894190?recrefer=SE_D_%E6%95%99%E5%A4%B4%E5%AD%A6%E9%99%A2");
					intent.setData(content_url);
					startActivity(intent);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only a back key-down is consumed here and returns true; every other key goes to the
		// superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			// For this exact class, back needs two presses within one second. A first press at
			// 5000 ms shows the toast and stores 5000; a second at 5600 ms (600 ≤ 1000) exits
			// through the application. Subclasses finish and end the process at once.
			if (this.getClass().equals(FragmentTabActivity.class)) {
				long second = System.currentTimeMillis();
				if (second - firstClick > 1000) {
					SchoolCoachHelper.toast("再次点击退出应用");
					firstClick = second;
				} else {
					firstClick = 0;
					SchoolCoachApp.getApplication().exit();
				}
			} else {
				this.finish();
				System.exit(0);
				LogWrapper.print("this.getClass().getSimpleName()==>" + this.getClass().getSimpleName());
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
