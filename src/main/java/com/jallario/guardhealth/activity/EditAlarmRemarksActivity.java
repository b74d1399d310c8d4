/*
 * Shows a text field for an alarm remark, with back and add buttons that both go to one
 * RemarksClickListener built with this activity. remarksEdit is package-visible so that listener
 * can read it. The activity makes the top margin view visible on API 19 and above and registers
 * with GeneralHealthApplication.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class EditAlarmRemarksActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;

	EditText remarksEdit;
	private View.OnClickListener clickListener = new RemarksClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editalarmremarks);
        
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	if(currentapiVersion>=19){
		 	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
    	}
    	
       
    	GeneralHealthApplication.getInstance().addActivity(this);
      
    	backLayout = (RelativeLayout)findViewById(R.id.back_rl);
    	backLayout.setOnClickListener(clickListener);
       
    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
    	
    	// Nothing here fills the field, so it opens with whatever the layout gives it.
    	remarksEdit = (EditText)findViewById(R.id.remarks_et);
  
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
