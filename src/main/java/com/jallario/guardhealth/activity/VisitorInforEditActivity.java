/*
 * Shows a title-less form for editing visitor info and looks up its weight spinner; nothing else
 * is wired up.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Spinner;

import com.jallario.gh.R;

public class VisitorInforEditActivity extends Activity{

	private Spinner weightSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitorinforedit);
		weightSpinner = (Spinner) findViewById(R.id.weight_sp);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
