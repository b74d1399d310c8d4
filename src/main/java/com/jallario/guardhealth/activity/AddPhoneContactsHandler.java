/*
 * Refreshes the contacts activity's adapter when a message whose what is 0 arrives; every other
 * message code is ignored.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;

/** 添加手机通讯录 */
class AddPhoneContactsHandler extends Handler {
	final AddPhoneContactsActivity activity;

	AddPhoneContactsHandler(AddPhoneContactsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.adapter.refresh();
			break;
		}
	}
}
