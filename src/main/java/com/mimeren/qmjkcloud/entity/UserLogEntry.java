package com.mimeren.qmjkcloud.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One user action log entry: user, method name, result (1 success, 2 failure) and the failure's reason.
 */
public class UserLogEntry {

	private String userId;
	private String methodName;
	private int resultCode;
	private String resultReason = "";
	private String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultReason() {
		return resultReason;
	}

	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
