/*
 * Edits blood pressure through systolic and diastolic fields. A non-empty "from" extra changes
 * both title texts and hides the modify-record link and the last-record row. A "data" extra of the
 * form "systolic,diastolic" is parsed and shown as the last record when both numbers are positive.
 * Back, add and the modify-record link share one EditBpClickListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class EditBpActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;

	EditText systolicEdit,diastolicEdit;
	private TextView titleText,titleLeftText,modifyRecordText,lastRecordValueText;
	private LinearLayout lastRecordLayout;
	private View.OnClickListener clickListener = new EditBpClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editbloodpressure);
       
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	if(currentapiVersion>=19){
		 	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
    	}
        
    	titleText = (TextView)findViewById(R.id.title_tv);
    	titleLeftText = (TextView)findViewById(R.id.titleleft_tv);
    	lastRecordLayout= (LinearLayout)findViewById(R.id.lastrecord_ll);
    	lastRecordValueText = (TextView)findViewById(R.id.lastrecordvalue_tv);
    	GeneralHealthApplication.getInstance().addActivity(this);
    	
    	String temp =getIntent().getStringExtra("data");
    	String from = getIntent().getStringExtra("from");
    	
    	modifyRecordText = (TextView)findViewById(R.id.modifyrecord_tv);
    	modifyRecordText.setOnClickListener(clickListener);
    	// Only whether from is empty matters here, not its content.
    	if(from!=null&&!TextUtils.isEmpty(from)){
    		titleText.setText("修改血压");
    		titleLeftText.setText("注册");
    		modifyRecordText.setVisibility(View.GONE);
    		lastRecordLayout.setVisibility(View.GONE);
    	}
    	boolean hasData=false;
    	if(temp!=null&&!TextUtils.isEmpty(temp))
    		hasData=true;
    	
    	systolicEdit = (EditText)findViewById(R.id.systolic_et);;
    	diastolicEdit = (EditText)findViewById(R.id.diatolic_et);;
    	if(hasData){
    		// Both parts must parse as integers. For example "120,80" gives 120 and 80, which are
    		// shown as "120/80".
    		String systolic = temp.split(",")[0];
    		String diastolic = temp.split(",")[1];
    		int sys = Integer.valueOf(systolic);
    		int dys = Integer.valueOf(diastolic);
    		
    		// If either value is zero or negative, the last-record text keeps its layout value.
    		// When from has hidden lastRecordLayout, the text is still set but cannot be seen.
    		if(sys>0&&dys>0)
    			lastRecordValueText.setText(systolic+"/"+diastolic);
    	}
       
    	backLayout = (RelativeLayout)findViewById(R.id.back_rl);
    	backLayout.setOnClickListener(clickListener);
       
    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
  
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
