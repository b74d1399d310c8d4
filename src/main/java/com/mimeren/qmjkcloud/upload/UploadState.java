package com.mimeren.qmjkcloud.upload;

/**
 * 云端返回的上传开关、应用注册结果与分析权限。上传开关由 getActionController.do 决定，之前为关。
 */
public class UploadState {

	private String appId = "";
	private boolean uploadEnabled = false;
	private boolean loginResult = false;
	private String cloudUserId = "";
	private boolean authHrv = false;
	private boolean authDrug = false;
	private boolean authPreg = false;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isUploadEnabled() {
		return uploadEnabled;
	}

	public void onActionUploadReceived(boolean enabled) {
		uploadEnabled = enabled;
	}

	public void onLoginResult(boolean result) {
		loginResult = result;
	}

	public void onCloudUserIdReceived(String id) {
		cloudUserId = id;
	}

	public void onHrvAuthReceived(boolean auth) {
		authHrv = auth;
	}

	public void onDrugAuthReceived(boolean auth) {
		authDrug = auth;
	}

	public void onPregAuthReceived(boolean auth) {
		authPreg = auth;
	}
}
