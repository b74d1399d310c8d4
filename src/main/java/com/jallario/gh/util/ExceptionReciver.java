/*
 * Handles broadcasts about login failure and network errors. If the intent carries loginfail while
 * auto-login is on and the user is not logged in, the login screen opens in a new task. It
 * receives the incoming fromStartActivity flag and StartActivity's started flag. For the
 * socket-timeout, connect-exception and connect-timeout actions it shows a toast and dismisses the
 * registered progress dialog if it is showing. After every broadcast the dialog reference is
 * cleared, so it must be set again before each operation it should cover.
 */
package com.jallario.gh.util;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.StartActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.gh.base.UserPrefs;

/**
 * 接收发过来的异常广播 并判断是否进行登录操作
 */
public class ExceptionReciver extends BroadcastReceiver {

	/**
	 * Static so that setProgressDialog, called from elsewhere, and onReceive share one reference.
	 */
	private static ProgressDialog progressDialog;

	public static void setProgressDialog(ProgressDialog progress) {
		progressDialog = progress;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean loginfail = intent.getBooleanExtra("loginfail", false);
		if (loginfail && UserPrefs.getInstance(context).isAutologin() && !UserPrefs.getInstance(context).isLogin()) {// 帐号登录失败时
			UserPrefs.getInstance(context).setAutologin(true);// 设置用户自动登陆
			Intent loginIntent = new Intent();
			loginIntent.setClass(context, LoginActivity.class);
			loginIntent.putExtra("fromStartActivity", intent.getBooleanExtra("fromStartActivity", false));
			loginIntent.putExtra("sportNotify", StartActivity.started);
			// A receiver's context is not an activity, so starting an activity from it needs a new
			// task.
			loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(loginIntent);
		}

		String action = intent.getAction();
		if (action.equals("com.jallario.gh.client.sockettimeout")) {
			Toast.makeText(context, context.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else if (action.equals("com.jallario.gh.client.connectexception")) {
			Toast.makeText(context, context.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else if (action.equals("com.jallario.gh.client.connecttimeoutexception")) {
			Toast.makeText(context, context.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// Cleared for any broadcast, even one with none of the actions above.
		progressDialog = null;
	}

}
