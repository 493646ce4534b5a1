/*
 * Routes each request from a screen to RequestManager and hands the filled DataRepeater back to
 * the screen's ResponseListener. sendRequest checks connectivity first. When offline it records
 * the failure on the repeater itself; when online, RequestManager later calls receiveServer from
 * its Volley callbacks, and both paths end in responseToView.
 */
package com.elrerex.android.schoolcoach.datacenter;

import android.content.Context;

import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

public class DataManager {

	public static final String TAG = "DataManager";

	private Context context;

	private ResponseListener listener;

	/**
	 * Attached to every network request sent through this manager, so all of them share one tag on
	 * the request queue.
	 */
	private  String reqTag;

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public DataManager(Context context, ResponseListener listener,String reqTag) {
		this.context = context;
		this.listener = listener;
		this.reqTag=reqTag;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Called at most once per sendRequest, for success and for failure alike; rpt.getStatusInfo()
	 * carries the outcome code, and msg carries the server message or an error text.
	 */
	public interface ResponseListener {
		void requestDone(DataRepeater rpt, String msg);
	}

	/**
	 * 获取请求Tag
	 * 
	 * @return
	 */
	public String getReqTag() {
		return reqTag;
	}

	/**
	 * 发送请求
	 * 
	 * @param rpt
	 */
	public void sendRequest(DataRepeater rpt) {
		// With no network a toast is shown and the listener is called with a failed result.
		if (SchoolCoachHelper.isNetworkAvailable(getContext())) {
			requestServer(rpt);
		} else {
			SchoolCoachHelper.toast("网络出错");
			rpt.setIsResponseSuccess(false);
			rpt.setStatusInfo(new StatusInfo(-3, "网络连接出错"));
			rpt.setResponseValue("网络连接出错");
			responseToView(rpt, "网络连接出错");
		}
	}

	/**
	 * 接受服务器返回的数据
	 * 
	 * @param rpt
	 */
	public void receiveServer(DataRepeater rpt, String message) {
		responseToView(rpt, message);
	}

	private void requestServer(DataRepeater rpt) {
		Boolean haveNetwork = false;
		if (haveNetwork) {
			rpt.setIsResponseSuccess(false);
			StatusInfo mStatusInfo = new StatusInfo(-3, "网络连接出错");
			rpt.setStatusInfo(mStatusInfo);
			responseToView(rpt, "网络连接出错");
		} else {
			RequestManager.getRequestManager().doRequest(rpt, this);
		}
	}

	/**
	 * 无论请求成功或失败，都在这统一回调VIEW。
	 * 
	 * @param rpt
	 * @param msg
	 */
	private void responseToView(DataRepeater rpt, String msg) {
		// With no listener set, the result is dropped silently.
		if (listener != null)
			listener.requestDone(rpt, msg);
	}


}
