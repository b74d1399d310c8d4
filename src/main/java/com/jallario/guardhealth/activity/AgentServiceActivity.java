/*
 * A static agent service page: it sets the layout, shows the top spacer on KitKat and later, and
 * registers with the application's activity list. Its back view is handled by
 * AgentServiceCloseListener, which holds this activity.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class AgentServiceActivity extends GlobalActivity {

	private RelativeLayout backRl;
	 private boolean hasTopMargin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) hasTopMargin = true;
		setContentView(R.layout.activity_agent_service);
		if(hasTopMargin) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		GeneralHealthApplication.getInstance().addActivity(this);
		backRl = (RelativeLayout)findViewById(R.id.back_rl);
		backRl.setOnClickListener(new AgentServiceCloseListener(this));
	}

}
