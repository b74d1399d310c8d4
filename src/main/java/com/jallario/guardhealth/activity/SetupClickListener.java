/*
 * Routes taps on the settings screen. A throttle first drops rapid repeat taps. Each row then
 * either opens its own activity, runs a version check, or calls one of SetupActivity's dialog
 * helpers.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.manager.UpdateChecker;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;

class SetupClickListener implements
		android.view.View.OnClickListener {
	final SetupActivity activity;

	SetupClickListener(SetupActivity source) {
		activity = source;
	}

	public void onClick(View view) {
		// Returns early when ClickThrottle reports a recent click. This keeps a double tap from
		// starting two copies of the same screen.
		if (ClickThrottle.getInstance().isClickWithin500Ms()) {
			return;
		}
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.ll_account:
			// Account, invite code, password, QR code and privacy all follow the same rule: the
			// logged-in flag in UserPrefs chooses between the target screen and LoginActivity.
			if (UserPrefs.getInstance(activity).isLogin()) {
				Intent accountIntent = new Intent(activity, AccountActivity.class);
				activity.startActivity(accountIntent);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			}
			break;
		case R.id.ll_invite_code:
			if (UserPrefs.getInstance(activity).isLogin()) {
				Intent inviteCodeIntent = new Intent(activity, InviteCodeActivity.class);
				activity.startActivity(inviteCodeIntent);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			}
			break;
		case R.id.ll_invite_friend:
			Intent inviteFriendIntent = new Intent(activity, InviteFriendActivity.class);
			// The "backTv" extra carries the label for the invite screen's back button.
			inviteFriendIntent.putExtra("backTv", "设置");
			activity.startActivity(inviteFriendIntent);
			break;
		case R.id.ll_ble:
			Intent bleIntent = new Intent(activity, BLEListConnectActivity.class);
			activity.startActivity(bleIntent);
			break;
		case R.id.ll_password:
			if (UserPrefs.getInstance(activity).isLogin()) {
				Intent passwordIntent = new Intent(activity, ModifyPasswordActivity.class);
				activity.startActivity(passwordIntent);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			}
			break;
		case R.id.ll_qrcode:
			if (UserPrefs.getInstance(activity).isLogin()) {
				Intent qrCodeIntent = new Intent(activity, QRCodeActivity.class);
				activity.startActivity(qrCodeIntent);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			}
			break;
		case R.id.ll_feedback:
			Intent feedbackIntent = new Intent(activity, FeedBackActivity.class);
			activity.startActivity(feedbackIntent);
			break;
		case R.id.ll_privacy:
			if (UserPrefs.getInstance(activity).isLogin()) {
				Intent privacyIntent = new Intent(activity, PrivacyActivity.class);
				activity.startActivity(privacyIntent);
			} else {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(loginIntent);
			}
			break;
		case R.id.service_tip:
			Intent serviceTipIntent = new Intent(activity, ServiceTipActivity.class);
			activity.startActivity(serviceTipIntent);
			break;
		case R.id.ll_version:
			// The update check runs only with a network connection; otherwise a no-network toast
			// is shown. Results reach the settings screen through the activity's
			// containerListener.
			if (HttpUtil.isNetworkConnected(activity)) {
				UpdateChecker updateChecker = new UpdateChecker();
				updateChecker.setListener(activity.containerListener);
				updateChecker.init(activity, true);
			} else {
				activity
						.showToast(activity.getString(R.string.no_network_sign));
			}
			break;
		case R.id.ll_about:
			// About, cache clearing and logout only open dialogs. Their work is done by the
			// dialog's listener after the user confirms.
			activity.showAboutDialog();
			break;
		case R.id.ll_clear:
			activity.showClearCacheDialog();
			break;
		case R.id.ll_modify_text:
			Intent modifyTextIntent = new Intent(activity, ModifyFontSizeActivity.class);
			activity.startActivity(modifyTextIntent);
			break;
		case R.id.ll_login_out:
			activity.showExitDialog();
			break;
		default:
			break;
		}
	}
}
