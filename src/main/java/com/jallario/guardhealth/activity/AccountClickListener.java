/*
 * Handles taps on the account screen by reading and changing the activity's fields directly. The
 * right button toggles a managing mode: it swaps the button and left-title texts, hides the left
 * icon, makes the add-account row unclickable, sets activity.managing, and calls
 * notifyDataSetChanged so the adapter redraws its rows for the new mode. Back leaves managing mode
 * the same way, or finishes the activity when it is not managing.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class AccountClickListener implements View.OnClickListener {
	final AccountActivity activity;

	AccountClickListener(AccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			// 返回
			case R.id.back_rl:
				if (activity.managing) {
					activity.rightButton.setText("管理");
					activity.leftIcon.setVisibility(View.VISIBLE);
					activity.titleLeftView.setText("设置");
					activity.titleLeftView.setTextSize(13);
					activity.managing = false;
					activity.addAccountLayout.setClickable(true);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.finish();
				}
				break;
			case R.id.account_add:
				intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("data", "none");
				activity.startActivity(intent);
				break;
			case R.id.right_btn:
					// The current mode is read from the button's visible text, so these strings
					// must match the texts set in the back branch and the else branch below.
					if (activity.rightButton.getText().toString().equals("管理")) {
						activity.rightButton.setText(activity.getString(R.string.edit_finish));
						activity.leftIcon.setVisibility(View.INVISIBLE);
						activity.titleLeftView.setText("取消");
						activity.titleLeftView.setTextSize(15);
						activity.managing = true;
						activity.addAccountLayout.setClickable(false);
					} else if (activity.rightButton.getText().toString().equals(activity.getString(R.string.edit_finish))) {
						activity.rightButton.setText("管理");
						activity.leftIcon.setVisibility(View.VISIBLE);
						activity.titleLeftView.setText("设置");
						activity.titleLeftView.setTextSize(13);
						activity.managing = false;
						activity.addAccountLayout.setClickable(true);
					}
				activity.adapter.notifyDataSetChanged();
				break;
			case R.id.ll_login_out:
				activity.showLogoutDialog();
				break;
			default:
				break;
		}
	}
}
