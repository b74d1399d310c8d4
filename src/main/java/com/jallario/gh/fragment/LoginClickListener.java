/*
 * Opens LoginActivity from the unlogged health-test fragment when its view is clicked, using the
 * fragment's activity as the intent's context.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
	
	final HealthTestUnloginFragment fragment;
	
	LoginClickListener(HealthTestUnloginFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(),LoginActivity.class));
	}
	
}
