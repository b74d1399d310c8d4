package com.jallario.gh.fragment;

import android.content.DialogInterface;

import com.jallario.gh.bean.ReportDataBean;

/**
 * "确定" in the delete dialog: deletes the post (its id is the bean's index) and closes the dialog.
 */
class DeletePostConfirmListener implements DialogInterface.OnClickListener {
	final FriendMainFragment fragment;
	private final ReportDataBean report;

	DeletePostConfirmListener(FriendMainFragment fragment, ReportDataBean report) {
		this.fragment = fragment;
		this.report = report;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.deleteFamilyCircle(report.index);
		dialog.dismiss();
	}
}
