/*
 * A progress dialog that swaps in its own layout when it is created. It keeps handles to its icon,
 * message, count and three layout sections, and makes the message text clickable through a
 * listener that is handed this dialog.
 */
package com.jallario.chart.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.StringCallback;

public class MyProgress extends ProgressDialog {
	
	private ProgressBar progressIcon;		//进度条
	//TextView:简单地文字内容显示框
	TextView messageView;					//显示内容的框
	private TextView countView;				//显示计数的框
	private LinearLayout goodLayout;
	private LinearLayout badLayout;
	private LinearLayout progressLayout;
	
	StringCallback callback;
	
	public MyProgress(Context context) {
		super(context);
	}
	
	private void initView() {
		 // The layout must be set before the lookups below, because findViewById only searches the
		 // content view that is set here.
		 setContentView(R.layout.succinct_progress_content);
		 progressIcon = findViewById(R.id.progress_icon);
		 messageView = findViewById(R.id.progress_message);
		 countView = findViewById(R.id.count);
		 goodLayout = findViewById(R.id.good);
		 badLayout = findViewById(R.id.bad);
		 progressLayout = findViewById(R.id.progress);
		 messageView.setClickable(true);
		 messageView.setOnClickListener(new ProgressMessageClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
}
