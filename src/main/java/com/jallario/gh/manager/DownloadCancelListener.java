package com.jallario.gh.manager;

import android.content.DialogInterface;

import com.jallario.gh.GeneralHealthApplication;

class DownloadCancelListener implements DialogInterface.OnClickListener {
	final DownloadClickListener parent;
	DownloadCancelListener(DownloadClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only a forced update (type 1) closes the app, as the update dialog's close does.
		if (parent.updateType == 1) {
			GeneralHealthApplication.getInstance().finishAllActivities();
		}
	}
}
