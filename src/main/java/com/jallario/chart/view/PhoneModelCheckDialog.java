/*
 * A dialog showing a given message with an acknowledge button, a do-not-remind checkbox and a
 * checklist button. Each control gets a listener that is handed this dialog.
 */
package com.jallario.chart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallario.gh.R;

public class PhoneModelCheckDialog extends Dialog {
	
	private int modelType  = -1;
	private String content;
	Context context;	
	
	public PhoneModelCheckDialog(Context context) {
		super(context);
	}

	public PhoneModelCheckDialog(Context context, int theme, int modelType, String content) {
		super(context,theme);
		this.context = context;
		this.modelType = modelType;
		this.content = content;
		
		// Only this constructor builds the layout and stores the context and text. The
		// one-argument constructor leaves the dialog with no content view.
		initView();
	}
	
	private void initView() {
		setContentView(R.layout.phonemodelcheck);
		
		//取消
		Button btn_cancel = (Button) findViewById(R.id.iknow_btn);
		btn_cancel.setOnClickListener(new PhoneModelDismissListener(this));
		
		//不再提醒
		CheckBox nomoresign_cb = (CheckBox) findViewById(R.id.nomoresign_cb);
		nomoresign_cb.setOnCheckedChangeListener(new PushSwitchListener(this));
		
		
		//检测列表Button
		Button checklist_btn = (Button) findViewById(R.id.checklist_btn);
		checklist_btn.setOnClickListener(new OpenWebListener(this));
		
		TextView content_tv = (TextView) findViewById(R.id.content_tv);
		// The text comes from the constructor argument, so content must be assigned before
		// initView runs.
		content_tv.setText(content);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}
