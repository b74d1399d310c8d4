/*
 * Routes clicks on the pay-password management screen. The set and forget entries both open SMS
 * login verification with the same extras, the verify entry opens the modify screen, and back
 * closes the activity. Each navigation except back is replaced by a no-network toast when HttpUtil
 * reports no connection.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class WalletPwdManageClickListener implements View.OnClickListener {
	 private final WalletPWDManageActivity activity;

	    WalletPwdManageClickListener(WalletPWDManageActivity activity) {
		this.activity = activity;
	}

	@Override
	    public void onClick(View v) {
	        // Ids not listed here do nothing.
	        switch (v.getId()) {
	            //去设置、忘记准备Activity
	            case R.id.pwdmanage_gopwd:
	            // The two cases share one body, so first-time setup and forgotten-password
	            // recovery start identically, both with actionForget true.
	            case R.id.pwdmanage_forget: {
	                if (!HttpUtil.isNetworkConnected(activity.getApplicationContext())) {
	                    Toast.makeText(activity.getApplicationContext(),
	                            activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT)
	                            .show();
	                } else {
	                    //短信验证界面
	                    Intent intent = new Intent(activity,
	                            WalletLoginVerifyActivity.class);
	                    intent.putExtra("actionForget", true);
	                    // Caller code 3 marks this screen as the origin; the modify screen's
	                    // forget dialog sends 4 to the same target.
	                    intent.putExtra("fromActivity", 3);
	                    activity.startActivity(intent);
	                }
	                break;
	            }
	            //验证准备Activity
	            case R.id.pwdmanage_verify: {
	                // Opening the modify screen also needs a connection, even though that screen
	                // starts by entering the old password.
	                if (!HttpUtil.isNetworkConnected(activity.getApplicationContext())) {
	                    Toast.makeText(activity.getApplicationContext(),
	                            activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT)
	                            .show();
	                } else {
	                    //支付密码验证界面
	                    activity.startActivity(new Intent(activity,
	                            WalletPayPWDModifyActivity.class));
	                }
	                break;
	            }
	            // Back needs no connectivity check.
	            case R.id.back_rl:
	                activity.finish();
	                break;
	        }
	    }
	}
