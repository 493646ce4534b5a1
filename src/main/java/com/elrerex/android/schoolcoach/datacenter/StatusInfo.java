package com.elrerex.android.schoolcoach.datacenter;

import java.io.Serializable;

/**
 * Outcome of one request: 1 success, 0 server failure, -2 network error.
 */
public class StatusInfo implements Serializable {

	private int status;
	private String message;

	public StatusInfo(int status, String message) {
		this.status = status;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}
}
