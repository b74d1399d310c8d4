/*
 * Shows the doctor screen and passes clicks on its doctor text view to a DoctorClickListener that
 * holds this fragment; the lifecycle overrides only call super.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallario.gh.R;

/**
 * 医生界面
 * 
 */
public class DoctorFragment extends CommonFragment {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing the container with attachToRoot false applies the parent's layout params without
		// adding the view a second time.
		View rootView = inflater.inflate(R.layout.doctorfragment, container, false);
		((TextView) rootView.findViewById(R.id.doctor_tv)).setOnClickListener(new DoctorClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
