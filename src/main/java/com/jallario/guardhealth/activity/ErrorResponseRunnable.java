/*
 * Undoes the countdown after a failed code request and tells the user why: the countdown goes back
 * to 60 with the button usable again, then the server's error_info text is shown, or a generic
 * failure message when it is absent.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;
import android.widget.Toast;

import com.jallario.gh.R;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorResponseRunnable implements Runnable {
	final CodeResponseHandler handler;
	private final Object response;
	ErrorResponseRunnable(final CodeResponseHandler handler, Object response){
		this.handler = handler;
		this.response = response;
	}
	@Override
	public void run() {
		// Drops the pending tick message so timerHandler stops counting down.
		handler.activity.timerHandler.removeMessages(0);
		handler.activity.counting = false;
		handler.activity.checkNumTv.setTextColor(handler.activity.highlightColor);
		handler.activity.checkNumTv.setText("再次获取");
		handler.activity.countdown = 60;
		handler.activity.checkNumTv.setClickable(true);
		String errorInfo = null;
		try {
			final JSONObject jsonObject = new JSONObject(response.toString());
			if(jsonObject.has("error_info"))
				errorInfo = jsonObject.getString("error_info");
		} catch (JSONException e) {
			// A reply that is not JSON leaves errorInfo null, so the generic message below is
			// shown.
			Log.e("GlobalActivity", e.toString());
		}
		if(errorInfo != null){
			Toast.makeText(handler.activity.getApplicationContext(), errorInfo, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(handler.activity.getApplicationContext(), handler.activity.getString(R.string.getchecknumfail), Toast.LENGTH_SHORT).show();
		}
	}

}
