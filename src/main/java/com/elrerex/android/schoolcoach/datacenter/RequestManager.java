/*
 * Sends a DataRepeater as a Volley POST and turns the reply into a status code and response value
 * on that same repeater. doRequest adds the user token to the parameters and builds a success
 * listener and an error listener. Both listeners fill the repeater and call
 * DataManager.receiveServer, and the request then goes onto the application's queue. The success
 * path reads the JSON fields result, message and data, and opens the login screen once when the
 * server reports a token timeout.
 */
package com.elrerex.android.schoolcoach.datacenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.application.SchoolCoachApp;
import com.elrerex.android.schoolcoach.ui.account.ActivityLogin;
import com.elrerex.android.schoolcoach.utils.CacheHelper;
import com.elrerex.android.schoolcoach.utils.LogWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	private static RequestManager instance;
	private static String TAG = "RequestManager";

	private SchoolCoachApp app = SchoolCoachApp.getApplication();
	/**
	 * Set to 1 after the login screen has been opened for a token timeout and never reset here, so
	 * this instance redirects at most once.
	 */
	private int mLoginRedirected=0;

	/**
	 * Created on the first call and reused afterwards, which also keeps mLoginRedirected across
	 * all requests.
	 */
	public static RequestManager getRequestManager() {
		if (instance == null) {
			instance = new RequestManager();
		}

		return instance;
	}

	public void doRequest(final DataRepeater repeater,
			final DataManager manager) {
		repeater.getRequestTag();
		final  Map<String,String> params=repeater.getRequestParameter();
		String requestUrl=repeater.getRequestUrl();
		String token = CacheHelper.getUserToken();
		requestUrl = Config.BASE_URL+requestUrl;
		if (params != null) {
			token = TextUtils.isEmpty(token) ?"" :token;
			// The token is written into the caller's own map, and a missing token is sent as an
			// empty string.
			params.put("token",token);
			Set<String> key = params.keySet();
			Iterator<String> iterator = key.iterator();
			while (iterator.hasNext()){
				String next = iterator.next();
				// The token value is logged as *** while other parameters are logged as they are.
				LogWrapper.i("REQUEST",next + "====" + ("token".equals(next) ? "***" : params.get(next)));
			}
		}else {
			//如果为空
			Map<String,String> p = new HashMap<String,String>();
			token = TextUtils.isEmpty(token) ? "" : token;
			p.put("token",token);
			// Storing the new map on the repeater matters because getParams below reads the
			// parameters back from the repeater when Volley builds the body.
			repeater.setRequestParameter(p);
			Set<String> key = p.keySet();
			Iterator<String> iterator = key.iterator();
			while (iterator.hasNext()){
				String next = iterator.next();
				LogWrapper.i("REQUEST",next+"===="+("token".equals(next) ? "***" : p.get(next)));
			}
		}

		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				String LOG_MSG="onResponse==>"+response+"\n"+repeater.getRequestTag();

				LogWrapper.print(LOG_MSG);

				// An empty body is reported as a failed request.
				if (!TextUtils.isEmpty(response)) {
					int statusFlag = -1;
					String dataJson = "";
					String message="";
					try {
						JSONObject jo = new JSONObject(response);
						// 取出返回的状态码
						statusFlag = jo.optInt("result");
						message=jo.optString("message");
						if (statusFlag == 1) {
							dataJson = jo.optString("data");
							repeater.setStatusInfo(new StatusInfo(1, ""));
							// The token-timeout check runs only when result is 1.
							if("tokenTimeOut" .equals(message)&&mLoginRedirected==0){
								Intent intent = new Intent(SchoolCoachApp.getContext(), ActivityLogin.class);
								intent.putExtra("tag","Main");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								SchoolCoachApp.getContext().startActivity(intent);
								mLoginRedirected=1;
							}
						} else {
							repeater.setStatusInfo(new StatusInfo(0, ""));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						repeater.setStatusInfo(new StatusInfo(0, ""));
					}
					setResult(repeater, dataJson);
					if (manager != null) {
						manager.receiveServer(repeater,message);
					}
				} else {
					repeater.setStatusInfo(new StatusInfo(0, ""));
					setResult(repeater, "");
					if (manager != null) {
						manager.receiveServer(repeater, "");
					}
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError err) {
				// A null error produces no callback, so the listener is not called for that
				// request.
				if (err != null) {
					if (!TextUtils.isEmpty(err.getMessage())) {
						Log.d("ERROR",err.getMessage());
					}
					//设置错误信息
					StatusInfo information = new StatusInfo(-2,"网络出错");
					DataRepeater cache = repeater;
					cache.setStatusInfo(information);

					setResult(cache, "网络出错");
					if (manager != null) {
						manager.receiveServer(cache,"网络出错");
					}
				}
			}
		};
		StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return repeater.getRequestParameter();
			}
		};
		int timeout = repeater.getTimeOut();
		timeout = (timeout == 0) ? 30000 : timeout;
		String tn = "";
		if (manager != null) {
			tn = manager.getReqTag();
		}
		// Tagging with the DataManager's tag lets Volley's cancelAll with that tag reach every
		// request from that manager.
		stringRequest.setTag(tn);

		// With zero retries, a request that times out goes straight to the error listener instead
		// of being sent again.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeout,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		SchoolCoachApp.getApplication().getRequestQueue().add(stringRequest);
	}

	/**
	 * 封装成统一格式
	 *
	 * @param result
	 * @param value
	 */
	private void setResult(DataRepeater result, String value) {
		result.setResponseValue(value);
	}

}
