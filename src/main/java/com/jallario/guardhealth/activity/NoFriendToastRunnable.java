/*
 * Tells the user, through the owner's activity, that this account has no matching relative or
 * friend.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

class NoFriendToastRunnable implements Runnable {
	final AddFriendCallback owner;
	NoFriendToastRunnable(final AddFriendCallback owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		ToastUtil.showToast(owner.activity, "此账号无对应亲友");
	}

}
