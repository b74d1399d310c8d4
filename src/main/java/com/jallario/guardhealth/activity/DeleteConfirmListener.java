/*
 * Confirms deletion of one circle entry: a click routed here calls deleteCircle with the entry's
 * server id (index, filled from "id" by FriendListHandler), then closes the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

import com.jallario.gh.bean.ReportDataBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final FriendCircleActivity activity;
	private final ReportDataBean item;
	DeleteConfirmListener(final FriendCircleActivity activity, final ReportDataBean item){
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteCircle(item.index);
		dialog.dismiss();
	}

}
