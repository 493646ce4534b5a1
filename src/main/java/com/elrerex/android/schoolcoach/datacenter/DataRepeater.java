/*
 * Carries one request and its result through the data layer. The caller sets the URL, tag and
 * parameters, and RequestManager adds a token and sends the request. RequestManager then writes
 * the status and response value back onto the same object, and DataManager passes that object to
 * the listener. RequestManager reads the URL, parameters, tag and timeout; the cache, type and
 * auth fields are plain holders.
 */
package com.elrerex.android.schoolcoach.datacenter;

import java.io.Serializable;
import java.util.Map;

public class DataRepeater implements Serializable {

	public static final String TAG = "DataRepeater";
	/**
	 * Outcome code written by DataManager or RequestManager: 1 for a successful result, 0 for a
	 * failed or unreadable reply, -2 for a transport error and -3 when no network is available. It
	 * stays null until a response is recorded.
	 */
	private StatusInfo statusInfo;
	private String requestUrl;
	private String requestTag;
	private Map<String, String> requestParameter;
	private RequestType requestType;
	private String cacheKey;
	private ResponseType responseType;
	private String updateDataSource;
	private Boolean saveCache;
	private Boolean clearCache;
	private long cacheValidTime;
	private Boolean isResponseSuccess;
	/**
	 * For a successful reply this is the server JSON's "data" field as text; for failures it is
	 * empty or an error text.
	 */
	private String responseValue;
	private Boolean isAuth;

	// 请求时间限制
	private int timeOut;

	public StatusInfo getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(StatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getRequestTag() {
		return requestTag;
	}

	public void setRequestTag(String requestTag) {
		this.requestTag = requestTag;
	}

	public Map<String, String> getRequestParameter() {
		return requestParameter;
	}

	public void setRequestParameter(Map<String, String> requestParameter) {
		this.requestParameter = requestParameter;
	}

	/**
	 * Starts with a 15000 ms timeout, no parameters and an empty, not-successful result, so a
	 * repeater read before any response reports failure.
	 */
	public DataRepeater(String requestUrl) {
		this.requestUrl = requestUrl;
		this.requestTag = null;
		this.requestParameter = null;
		this.timeOut = 15000;
		this.statusInfo = null;
		this.isResponseSuccess = false;
		this.responseValue = null;
	}

	public enum RequestType {
		PushData, PullData;

		private RequestType() {
		}
	}

	public RequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public Boolean getSaveCache() {
		return saveCache;
	}

	public void setSaveCache(Boolean saveCache) {
		this.saveCache = saveCache;
	}

	public Boolean getClearCache() {
		return clearCache;
	}

	public void setClearCache(Boolean clearCache) {
		this.clearCache = clearCache;
	}

	public long getCacheValidTime() {
		return cacheValidTime;
	}

	public void setCacheValidTime(long cacheValidTime) {
		this.cacheValidTime = cacheValidTime;
	}

	public Boolean getIsResponseSuccess() {
		return isResponseSuccess;
	}

	public void setIsResponseSuccess(Boolean isResponseSuccess) {
		this.isResponseSuccess = isResponseSuccess;
	}

	public String getResponseValue() {
		return responseValue;
	}

	public void setResponseValue(String responseValue) {
		this.responseValue = responseValue;
	}

	public enum ResponseType {
		CacheData, ServerData;

		private ResponseType() {
		}
	}

	public ResponseType getResponseType() {
		return responseType;
	}

	public void setResponseType(ResponseType responseType) {
		this.responseType = responseType;
	}

	public String getUpdateDataSource() {
		return updateDataSource;
	}

	public void setUpdateDataSource(String updateDataSource) {
		this.updateDataSource = updateDataSource;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}


}
