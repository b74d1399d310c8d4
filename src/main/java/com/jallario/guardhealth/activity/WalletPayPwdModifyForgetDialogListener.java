/*
 * Dialog handler on the pay-password modify screen that sends the user to SMS login verification
 * for a forgotten password.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class WalletPayPwdModifyForgetDialogListener implements DialogInterface.OnClickListener {
	private final WalletPayPWDModifyActivity activity;
	
	WalletPayPwdModifyForgetDialogListener(WalletPayPWDModifyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no network the dialog stays open and only a toast appears, so the user can press
		// again.
		if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		}else{
			Intent intent = new Intent(activity, WalletLoginVerifyActivity.class);
			// The caller code 4 and the forget flag go to WalletLoginVerifyActivity; the
			// password-manage screen sends 3 with the same flag.
			intent.putExtra("fromActivity", 4);
			intent.putExtra("actionForget", true);
			activity.startActivity(intent);
			dialog.dismiss();
		}
	}
}
