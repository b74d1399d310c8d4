/*
 * Shows the profile layout without a title bar, labels the right button "编辑" and sends clicks on
 * both buttons to one MyInforClickListener.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.jallario.gh.R;

public class MyInforActivity extends Activity{
	private Button backButton,editButton;
	private View.OnClickListener clickListener= new MyInforClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting a window feature after content has been set throws, so this call has to stay
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_infor);
		
		editButton= (Button) findViewById(R.id.right_btn);
		editButton.setText("编辑");
		editButton.setOnClickListener(clickListener);
		
		backButton= (Button) findViewById(R.id.left_btn);
		backButton.setOnClickListener(clickListener);
	}
	  

}
