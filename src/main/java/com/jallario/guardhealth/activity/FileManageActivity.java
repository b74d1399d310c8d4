/*
 * Builds a menu screen: an action bar with a back icon and the navi_file title goes into the
 * header frame, and three category rows share one click listener. setContentView must come before
 * initActionBar and the row lookups, because both search the inflated layout.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.chart.view.CustomActionBar;

public class FileManageActivity extends GlobalActivity {
	private FrameLayout headerFrame;
	private CustomActionBar actionBar;
	private LinearLayout healthyLayout;
	private LinearLayout sportLayout;
	private LinearLayout weightLayout;
	private View.OnClickListener categoryClickListener = new FileManageNoopClickListener(
			this);

	private void initActionBar() {
		headerFrame = ((FrameLayout) findViewById(R.id.header_file));
		// The back icon gets a FileManageFinishClickListener, and the two trailing arguments are
		// passed as null.
		actionBar = ActionBarFactory
				.createActionBar(this, R.drawable.back,
						new FileManageFinishClickListener(this),
						getString(R.string.navi_file), null, null);
		headerFrame.addView(actionBar);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_file_manage);

		initActionBar();

		GeneralHealthApplication.getInstance().addActivity(this);

		healthyLayout = (LinearLayout) findViewById(R.id.file_healthy);
		sportLayout = (LinearLayout) findViewById(R.id.file_sport);
		weightLayout = (LinearLayout) findViewById(R.id.file_weight);

		// All three rows use the same categoryClickListener instance.
		healthyLayout.setOnClickListener(categoryClickListener);
		sportLayout.setOnClickListener(categoryClickListener);
		weightLayout.setOnClickListener(categoryClickListener);
	}
}
