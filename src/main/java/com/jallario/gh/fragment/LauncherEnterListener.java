package com.jallario.gh.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallario.guardhealth.activity.LoginActivity;

/**
 * Leaves the guide as the start screen's LoginRedirect does: login opens with the start screen as
 * its origin, and the start screen closes.
 */
class LauncherEnterListener implements OnClickListener {

	final Launcher04Fragment fragment;

	LauncherEnterListener(Launcher04Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = fragment.getActivity();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("from", "StartActivity");
		activity.startActivity(intent);
		activity.finish();
	}
}
