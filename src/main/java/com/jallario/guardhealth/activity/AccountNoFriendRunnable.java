/*
 * Shows a toast on the callback's activity saying this account has no matching relative or friend;
 * as a Runnable it can be handed to any executor or handler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class AccountNoFriendRunnable implements Runnable {
	final AddPhoneContactsCallback callback;

	AccountNoFriendRunnable(AddPhoneContactsCallback callback) {
		this.callback = callback;
	}

	@Override
        public void run() {

            ToastUtil.showToast(callback.activity, "此账号无对应亲友");

        }
	
}
