/*
 * Shows a preview of the user's name, sex and age from UserPrefs, with a submit button wired to
 * HealthTestClickListener. onCreateView only inflates the layout. bindPreview runs later from
 * onActivityCreated, after rootView exists, to look up and fill the views.
 */
package com.jallario.gh.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class HealthTestFragment extends CommonFragment {

	private TextView nameText;
	private TextView sexText;
	private TextView ageText;
	private Button submitButton;
	private View rootView;

	/**
	 * Bind data to views
	 */
	private void bindPreview() {
		nameText = (TextView) rootView.findViewById(R.id.preview_name);
		sexText = (TextView) rootView.findViewById(R.id.preview_sex);
		ageText = (TextView) rootView.findViewById(R.id.preview_age);
		nameText.setText(UserPrefs.getInstance(getActivity()).getUsername());
		// getSex() is joined with an empty string so its value appears as text, instead of being
		// taken by setText(int) as a string resource id.
		sexText.setText(UserPrefs.getInstance(getActivity()).getSex()+"");
		ageText.setText(UserPrefs.getInstance(getActivity()).getAge());
		submitButton = (Button) rootView.findViewById(R.id.preview_submit);
		submitButton.setOnClickListener(submitListener);
	}
	private View.OnClickListener submitListener = new HealthTestClickListener(this);

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindPreview();
	}

	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_health_test_preview, null);
		return rootView;
	}
}
