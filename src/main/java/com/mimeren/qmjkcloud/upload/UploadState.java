package com.mimeren.qmjkcloud.upload;

/**
 * The upload switch, the app registration result and the analysis permission that the cloud returns. getActionController.do decides the upload switch, off before that.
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
