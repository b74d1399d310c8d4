/*
 * Builds a loading dialog that outside touches can't close, with a spinning image from a rotate
 * animation and an optional message line.
 */
package com.jallario.gh.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;

public class LoadingDialogHelper {
	protected static final String TAG = LoadingDialogHelper.class.getSimpleName();

	/**
	 * 得到自定义的progressDialog
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		Dialog ladingDialog = new Dialog(context, R.style.MyLoadingDialog);
		ladingDialog.setCanceledOnTouchOutside(false);
		ladingDialog.setContentView(R.layout.loading_dialog);
		ImageView loadingIv = (ImageView) ladingDialog.findViewById(R.id.loading_iv);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		loadingIv.startAnimation(animation);
		TextView msgtv = (TextView) ladingDialog.findViewById(R.id.tipTextView);
		// Null or empty text hides the message view with GONE, so it takes no space.
		if (msg == null || TextUtils.isEmpty(msg)) {
			msgtv.setVisibility(View.GONE);
		} else {
			msgtv.setVisibility(View.VISIBLE);
			msgtv.setText(msg);
		}

		// Returned without being shown; the caller must call show() and later dismiss().
		return ladingDialog;
	}
}
