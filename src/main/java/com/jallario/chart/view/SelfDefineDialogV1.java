/*
 * Shows the text in the selfdefinedialogv1 layout with confirm, cancel and close-image views, each
 * wired to a DialogV1 listener object that is handed this dialog. It follows the same pattern as
 * the text constructor of SelfDefineDialog.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;

public class SelfDefineDialogV1 extends Dialog {

	private ImageView closeImage;

	private String contentText;
	private String cancelText;
	private String sureText;

	ApiCallback listener;

	public SelfDefineDialogV1(Context context) {
		super(context);
	}

	/**
	 * The texts must be stored before initViews runs, because it copies them into the views.
	 */
	public SelfDefineDialogV1(Context context, int theme, String contentText,
			String sureText, String cancelText) {
		super(context, theme);
		this.contentText = contentText;
		this.sureText = sureText;
		this.cancelText = cancelText;
		this.initViews();
	}

	private void initViews() {
		this.setContentView(R.layout.selfdefinedialogv1);
		((TextView) findViewById(R.id.content_tv)).setText(contentText);
		closeImage = (ImageView) findViewById(R.id.close_iv);
		closeImage.setOnClickListener(new DialogV1DismissListener(this));
		TextView sureBtn = (TextView) findViewById(R.id.sure_btn);
		sureBtn.setText(sureText);
		sureBtn.setOnClickListener(new DialogV1PositiveListener(this));
		TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancelText);
		cancelBtn.setOnClickListener(new DialogV1NegativeListener(this));
	}

	/**
	 * Stores the callback in the package-visible listener field.
	 */
	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

}
