/*
 * Shows a dialog with no title bar and three image choices, each wired to its own listener that
 * holds this dialog. When the dialog is cancelled it reports code 3 with an empty string to the
 * stored callback, if one is set.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.jallario.gh.R;

public class ChunyuChooseFileDialog extends Dialog {

	ApiCallback listener;

	public ChunyuChooseFileDialog(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chunyugetfiledialog);
		ImageView camera = (ImageView) findViewById(R.id.camera_iv);
		ImageView photobook = (ImageView) findViewById(R.id.photobook_iv);
		ImageView report = (ImageView) findViewById(R.id.report_iv);
		camera.setOnClickListener(new ChooseFileFirstListener(this));
		photobook.setOnClickListener(new ChooseFileSecondListener(this));
		report.setOnClickListener(new ChooseFileThirdListener(this));
	}

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

	/**
	 * Closes first, then reports code 3; with no listener set the dialog just closes.
	 */
	public void cancel() {
		Log.i("ChunyuDialog", "cancel");
		super.cancel();
		if (listener != null) {
			listener.onResponse(3, "");
		}
	}
}
