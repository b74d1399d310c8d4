/*
 * Confirm button of the mobile-data prompt. It closes the prompt, then starts the same download
 * that the click listener starts on other connections, using the owner's context and app label.
 */
package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	private final ProgressDialog dialog;
	DownloadConfirmListener(DownloadClickListener parent, ProgressDialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String apkUrl = "http://203.0.113.10:8001/tmp/heartRate.apk";
		String apkFileName   = "1";
		this.dialog.cancel();
		parent.owner.downloadApk(parent.owner.context, parent.owner.apkName, apkUrl, apkFileName);
	}
}
