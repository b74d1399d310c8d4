/*
 * Edits a birth date in three separate year, month and day fields, with back and add both sent to
 * one EditBirthClickListener. A non-empty "from" extra changes the left title text. A "birth"
 * extra written as year-month-day fills in the fields.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class EditBirthActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	EditText yearEdit,monthEdit,dayEdit;

	private TextView titleLeftText;
	private View.OnClickListener clickListener = new EditBirthClickListener(this);
	
    @SuppressLint("ResourceAsColor")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editbirth);
       
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	if(currentapiVersion>=19){
		 	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
    	}
    	
       
    	GeneralHealthApplication.getInstance().addActivity(this);
    	String from = getIntent().getStringExtra("from");
    	titleLeftText = (TextView)findViewById(R.id.titleleft_tv);
    	// Any non-empty from value switches the left title to 注册, whatever that value is.
    	if(from!=null&&!TextUtils.isEmpty(from))
    		titleLeftText.setText("注册");
      
    	backLayout = (RelativeLayout)findViewById(R.id.back_rl);
    	backLayout.setOnClickListener(clickListener);
       
    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
    	
    	yearEdit = (EditText)findViewById(R.id.year_et);
    			
    	monthEdit = (EditText)findViewById(R.id.month_et);

		dayEdit = (EditText)findViewById(R.id.day_et);
    	
    	String temp =getIntent().getStringExtra("birth");
    	// The value must split on "-" into at least three parts. For example "1990-05-12" fills
    	// 1990, 05 and 12, then focuses the day field with the cursor after 12.
    	if(temp!=null&&!TextUtils.isEmpty(temp)){
    		String[] content=temp.split("-");
    		yearEdit.setText(content[0]);
    		monthEdit.setText(content[1]);
    		dayEdit.setText(content[2]);
    		dayEdit.setSelection(content[2].length());
    		dayEdit.requestFocus();
    	}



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
