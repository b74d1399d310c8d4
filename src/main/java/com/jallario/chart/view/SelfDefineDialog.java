/*
 * A dialog shown in one of two ways. It either shows the text in selfdefinedialog, with confirm,
 * cancel and close-image views, or it shows a caller-supplied layout with a sure button and a
 * close area. Each clickable view gets its own listener object, which is handed this dialog.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;

public class SelfDefineDialog extends Dialog {

	private ImageView closeImage;

	private String contentText;
	private String cancelText;
	private String sureText;

	/**
	 * Package-visible, and assigned only through setListener.
	 */
	ApiCallback listener;

	public SelfDefineDialog(Context context) {
		super(context);
	}

	/**
	 * The texts must be stored before initViews runs, because it copies them into the views.
	 */
	public SelfDefineDialog(Context context, int theme, String contentText,
			String sureText, String cancelText) {
		super(context, theme);
		this.contentText = contentText;
		this.sureText = sureText;
		this.cancelText = cancelText;
		this.initViews();
	}

	/**
	 * findViewById returns null when an id is missing, so the given layout must contain a Button
	 * with id sure_btn and a view with id close_ll.
	 */
	public SelfDefineDialog(Context context, int theme, int resId) {
		super(context, theme);
		this.setContentView(resId);
		Button sureBtn = (Button) this.findViewById(R.id.sure_btn);
		sureBtn.setOnClickListener(new DialogCancelListener(this));
		this.findViewById(R.id.close_ll).setOnClickListener(new DialogCloseListener(this));
	}

	private void initViews() {
		this.setContentView(R.layout.selfdefinedialog);
		((TextView) findViewById(R.id.content_tv)).setText(contentText);
		closeImage = (ImageView) findViewById(R.id.close_iv);
		closeImage.setOnClickListener(new DialogDismissListener(this));
		TextView sureBtn = (TextView) findViewById(R.id.sure_btn);
		sureBtn.setText(sureText);
		sureBtn.setOnClickListener(new DialogPositiveListener(this));
		TextView cancelBtn = (TextView) findViewById(R.id.cancel_btn);
		cancelBtn.setText(cancelText);
		cancelBtn.setOnClickListener(new DialogNegativeListener(this));
	}

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

}
