package com.jallario.gh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jallario.gh.R;

/**
 * The guide's last page: its button leaves the guide for the login screen.
 */
public class Launcher04Fragment extends CommonFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.launcher04, null);
		view.findViewById(R.id.launcher_enter_btn).setOnClickListener(new LauncherEnterListener(this));
		return view;
	}

}
