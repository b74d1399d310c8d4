/*
 * Handles the three clickable views of the update dialog built by UpdateChecker. Close and forget
 * both hide the dialog through the owner's listener, and for update type 1 they finish every
 * activity. Download first checks that the system download provider is enabled and opens its
 * settings page if it is not. On a mobile-only connection it asks for confirmation; otherwise it
 * starts the download at once.
 */
package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.view.View;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class DownloadClickListener implements View.OnClickListener {
	final UpdateChecker owner;
	/**
	 * Update type from the server reply. Type 1 makes close and forget end the app, and only type
	 * 0 hides the dialog on download.
	 */
	final int updateType;
	private final View dialogView;
	DownloadClickListener(UpdateChecker owner, View dialogView, int updateType){
		this.owner = owner;
		this.dialogView = dialogView;
		this.updateType = updateType;
	}

	@Override
	public void onClick(View v) {
		String apkFileName;
		String apkUrl;
		
		switch (v.getId()) {
		case R.id.version_close:
			if (owner.listener != null) {
				owner.listener.onVisibilityChanged(false, dialogView);
			}
			if (updateType == 1) {
				GeneralHealthApplication.getInstance().finishAllActivities();
			}
			break;
		case R.id.version_forget:
			if (owner.listener != null) {
				owner.listener.onVisibilityChanged(false, dialogView);
			}
			if (updateType == 1) {
				GeneralHealthApplication.getInstance().finishAllActivities();					
			}
			break;
		case R.id.version_download:
			// For any type other than 0, the dialog stays visible while the download goes ahead.
			if (this.updateType == 0 && owner.listener != null) {
				owner.listener.onVisibilityChanged(false, dialogView);
			}
			if (!owner.isDownloadManagerEnabled()) {
				owner.openDownloadSettings();
			} else if (HttpUtil.isOnlyMobileConnected(owner.context)) {
                ProgressDialog progressDialog = new ProgressDialog(owner.context);
                progressDialog.setTitle("版本升级");
                progressDialog.setMessage("发现新版本，您正使用4G网络，是否继续升级？");
                progressDialog.setButton("确定", new DownloadConfirmListener(this, progressDialog));
                progressDialog.setButton2("取消", new DownloadCancelListener(this));
                progressDialog.show();
            } else {
                apkUrl = "http://203.0.113.10:8001/tmp/heartRate.apk";
                apkFileName = "1";
                owner.downloadApk(owner.context, owner.apkName, apkUrl, apkFileName);
            } 
			break;
		}
		
	}
}
