/*
 * Shows the analylowpiandout analysis screen with a back area, backpi_rl, handled by
 * PiAnalysBackListener, and reveals the margintopll view on API 19 and above.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

public class PiAnalysActivity extends GlobalActivity{
	private RelativeLayout backLayout;
	private View.OnClickListener clickListener= new PiAnalysBackListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analylowpiandout);
		if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		
		backLayout= (RelativeLayout) findViewById(R.id.backpi_rl);
		backLayout.setOnClickListener(clickListener);
	 }

}
