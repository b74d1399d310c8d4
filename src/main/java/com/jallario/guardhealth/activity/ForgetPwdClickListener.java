/*
 * Routes clicks on the password-recovery screen, whose step is held in mode: 100 shows checkLayout
 * with the phone and code, 101 shows forgetLayout. Back steps from 101 to 100 and closes the
 * screen from 100.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;

class ForgetPwdClickListener implements View.OnClickListener {
	final ForgetPWDActivity activity;
	ForgetPwdClickListener(final ForgetPWDActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_rl:
			switch(activity.mode){
			case 100:
				activity.finish();
				break;
			case 101:
				// Returning to step 100 re-enables the phone field and puts the cursor after any
				// typed number; other mode values make back do nothing.
				activity.mode = 100;
				activity.titleBackTv.setText("登录");
				activity.titleTv.setText("找回密码");
				activity.phoneEt.setEnabled(true);
				String phoneNumber = activity.phoneEt.getEditableText().toString();
				if(!TextUtils.isEmpty(phoneNumber)){
					activity.phoneEt.setSelection(phoneNumber.length());
				}
				activity.checkLayout.setVisibility(View.VISIBLE);
				activity.forgetLayout.setVisibility(View.GONE);
				break;
			}
			break;
		case R.id.register_dyna_check_numtv:
			activity.checkAccountExists();
			break;
		case R.id.nextstep_btn:
			String phone = activity.phoneEt.getText().toString();
			// The phone number is checked locally first, so verifyCheckNum only runs for a number
			// that passes isPhoneValid.
			if(!activity.isPhoneValid(phone)){
				Toast.makeText(activity, activity.getString(R.string.phone_num_error), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.verifyCheckNum();
			break;
		case R.id.complete_btn:
			activity.submitNewPassword();
			break;
		}
	}

}
