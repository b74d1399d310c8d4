/*
 * Shows a toast with a custom layout, cancelling the previous one first so rapid calls replace
 * messages instead of queueing them; failures are only logged.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;

public class ToastUtil {

	private static Toast toast;
	private static final String tag = ToastUtil.class.getSimpleName();

	public static void showToast(Context context, String text) {
		
		try {
			if (toast != null) toast.cancel();
			// The application context keeps the static toast from referencing an activity.
			toast = new Toast(context.getApplicationContext());
			
			View v = View.inflate(context.getApplicationContext(), R.layout.mytoast, null);
			TextView messageTv = (TextView) v.findViewById(R.id.message_tv);
			messageTv.setText(text);
			toast.setView(v);
			toast.show();
		} catch (Exception e) {
			Log.e(tag, e.toString());
		}
	}

	
}
