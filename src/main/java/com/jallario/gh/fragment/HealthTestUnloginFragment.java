/*
 * Inflates a login prompt whose text view, when tapped, is handled by LoginClickListener, which is
 * given this fragment.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallario.gh.R;

public class HealthTestUnloginFragment extends CommonFragment {

	private TextView loginPromptText;
	private View rootView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_healthtest_unlogin, null);
		loginPromptText = (TextView) rootView.findViewById(R.id.healthtesst_unlogin);
		loginPromptText.setOnClickListener(new LoginClickListener(this));
		return rootView;
	}
}
