/*
 * Dims the host activity while this popup is shown and undims it on dismiss. Showing sets the
 * activity window's alpha to 0.7 and adds FLAG_DIM_BEHIND; dismissing sets alpha back to 1. The
 * stored context is cast to Activity in both methods, so it must be an Activity or a
 * ClassCastException is thrown.
 */
package com.jallario.chart.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ComplainPopView extends PopupWindow {
	private Context context;

	public ComplainPopView(Context context) {
		this.context = context;
	}

	/**
	 * Restores only alpha; FLAG_DIM_BEHIND stays on the activity window after dismiss.
	 */
	public void dismiss() {
		super.dismiss();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 1f;
		((Activity) context).getWindow().setAttributes(lp);
	}

	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 0.7f;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

}
