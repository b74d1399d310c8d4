/*
 * Replaces the ProgressDialog's content with a custom layout for showing upload progress, as a
 * bar, a percentage label and a cancel text. The views are looked up in onCreate, so
 * updateProgress works only after the dialog has been created, normally by show(). Clicks on the
 * cancel text go to a listener that holds this dialog, and the progress listener is stored for it.
 */
package com.jallario.chart.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.DfuProgressListener;

public class DFUProgress extends ProgressDialog {

	private ProgressBar progressBar;
	private TextView countText;
	private TextView cancelText;
	private LinearLayout progressLayout;

	public DFUProgress(Context context) {
		super(context);
	}

	private void initViews() {
		// Run from onCreate after super, so this layout replaces the default ProgressDialog
		// content.
		setContentView(R.layout.dfu_progress_content);
		progressBar=(ProgressBar)this.findViewById(R.id.progress_icon);
		cancelText=(TextView)this.findViewById(R.id.progress_cancle);
		countText=(TextView)this.findViewById(R.id.count);
		progressLayout=(LinearLayout)this.findViewById(R.id.progress);
		cancelText.setClickable(true);
		cancelText.setOnClickListener(new ProgressClickListener(this));
	}
	/**
	 * The label is the raw value plus "%", e.g. 42 gives "42%"; views are null before onCreate, so
	 * earlier calls throw.
	 */
	public void updateProgress(int progress){
		progressBar.setProgress(progress);
		countText.setText(new StringBuilder().append(progress).append("%").toString());
	}
	DfuProgressListener listener;
	public void setListener(DfuProgressListener listener){
		this.listener=listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
}
