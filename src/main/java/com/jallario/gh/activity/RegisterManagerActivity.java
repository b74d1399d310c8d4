/*
 * Runs a phone-number sign-up screen: the user asks for an SMS code, enters it along with a
 * password typed twice, and the account is posted to the server. Asking for a code first posts the
 * number to getUserAccount.do, and only when that reply carries a msg field does getCheckCode post
 * to getValidCode.do. The code from that reply is kept in the shared SmscodeUtil singleton
 * together with the number and type 1. A resend countdown is driven by mCheckNumHandler posting
 * itself once a second, and onCreate rebuilds it from the shared timer when a type-1 count is
 * still running. Registration compares the typed code with the shared one, clears the shared
 * state, posts to addUserManager.do, and on success hands the account and password back to the
 * calling activity.
 */
package com.jallario.gh.activity;

import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.guardhealth.activity.ServiceTipActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GlobleApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.AppUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.SmscodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterManagerActivity extends GlobalActivity {
	private EditText mRegaccount, mRegpwd, mRegpwdconfirm, mCheckNumEt;
	/**
	 * Set in onCreate on API 19 and later, where it makes the margintopll view visible.
	 */
	private boolean isSDKEnough = false;
	private RelativeLayout mRegaccountclear, mRegpwdclear,
			mRegpwdconfirmclear;
	private ImageView mRegserviceBtn;
	private TextView mReggoservice,checkNumTv;
	private Button mRegexe;
	private Dialog mDialog;
	/**
	 * Counts taps on the terms image. At its starting value of 0 the terms count as accepted; any
	 * odd value blocks registration and shows the unselected image.
	 */
	private int count = 0;
	/**
	 * Holds the last code received from the server or restored from SmscodeUtil. The register
	 * check compares against the shared SmscodeUtil code instead.
	 */
	private String checkCode;
	/**
	 * True while the resend countdown is running. Each tick of mCheckNumHandler reads it and stops
	 * rescheduling once it is false.
	 */
	private boolean isCountingCheckCode = false;
    /**
     * Seconds left before another code may be requested; reset to 60 whenever a countdown ends.
     */
    private int checkCodeCount = 60;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate, so the application-wide activity list does not keep
		// this finished screen.
		GlobleApplication.getInstance().removeActivity(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 4.4
			isSDKEnough = true;
		}
		setContentView(R.layout.activity_reg_manager);
		if (isSDKEnough) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GlobleApplication.getInstance().addActivity(this);
		findViewById(R.id.back_rl).setOnClickListener(mClickListener);
		mRegaccount = ((EditText) findViewById(R.id.reg_account));
		mRegpwd = ((EditText) findViewById(R.id.reg_pwd));
		mRegpwdconfirm = ((EditText) findViewById(R.id.reg_pwd_confirm));
        checkNumTv = (TextView) findViewById(R.id.register_dyna_check_numtv);
		mCheckNumEt = (EditText) findViewById(R.id.register_check_numet);
		mRegaccountclear = ((RelativeLayout) findViewById(R.id.reg_account_clear));
		mRegpwdclear = ((RelativeLayout) findViewById(R.id.reg_pwd_clear));
		mRegpwdconfirmclear = ((RelativeLayout) findViewById(R.id.reg_pwd_confirm_clear));
		mRegserviceBtn = ((ImageView) findViewById(R.id.reg_service_btn));
		mReggoservice = ((TextView) findViewById(R.id.reg_goservice));
		mRegexe = ((Button) findViewById(R.id.reg_exe));
		mRegaccountclear.setOnClickListener(mClickListener);
		mRegpwdclear.setOnClickListener(mClickListener);
		mRegpwdconfirmclear.setOnClickListener(mClickListener);
		mRegserviceBtn.setOnClickListener(mClickListener);
		mReggoservice.setOnClickListener(mClickListener);
		mRegexe.setOnClickListener(mClickListener);
        checkNumTv.setOnClickListener(mClickListener);
		// A type-1 countdown still running in the shared singleton means a code was sent from this
		// screen earlier, so the number and resend button are restored instead of being left idle.
		if(SmscodeUtil.getInstance().isGlobalCounting() && SmscodeUtil.getInstance().getGlobleType() == 1){
			watchGlobleCounting();
		}
	}
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_rl:
				finish();
				break;
			case R.id.reg_exe:
				// Checks run in order and stop at the first failure: terms accepted, number
				// present, number is a mobile number, password valid, both passwords equal, then
				// the SMS code.
				if (count % 2 == 1) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.reg_exe_tip1),
							Toast.LENGTH_SHORT).show();
				} else
				if (TextUtils.isEmpty(mRegaccount.getText().toString())) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.reg_exe_tip5),
							Toast.LENGTH_SHORT).show();
				} else if (!AppUtil.isMobileNO(mRegaccount.getText().toString())) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.reg_exe_tip2),
							Toast.LENGTH_SHORT).show();
				} else if (!AppUtil.isValidPWD(mRegpwd.getText().toString())) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.reg_exe_tip3),
							Toast.LENGTH_SHORT).show();
				} else if (!mRegpwd.getText().toString()
						.equals(mRegpwdconfirm.getText().toString())) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.reg_exe_tip4),
							Toast.LENGTH_SHORT).show();
				}else{
                    String checkString = mCheckNumEt.getEditableText().toString();
                    if(TextUtils.isEmpty(checkString))
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.register_empty_checknum), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // The typed code must match the one held in SmscodeUtil, which may have been
                    // received on an earlier visit to this screen.
                    if(!checkString.equals(SmscodeUtil.getInstance().getGlobalCheckCode()))
                    {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.register_wrong_checknum), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    if(!HttpUtil.isNetworkAvailable(getApplicationContext())){
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // From here the code counts as used: the number is locked, the input is
                    // emptied, the shared timer is cancelled and the shared code is set to empty
                    // before the request goes out. A second tap therefore stops at the empty-code
                    // check.
                    mRegaccount.setEnabled(false);
                    mCheckNumEt.getEditableText().clear();
                    // If a countdown is running, zero makes the next pending tick drop to -1,
                    // reset to 60 and show the resend text.
                    checkCodeCount = 0;
                    if(SmscodeUtil.getInstance().getGlobalTimer() != null){
                        SmscodeUtil.getInstance().getGlobalTimer().cancel();
                    }
                    SmscodeUtil.getInstance().setGlobalCheckCode("");
                    // The shared countdown returns to its full 300 seconds and counting is
                    // switched off, so onCreate will not restore a countdown for this code.
                    SmscodeUtil.getInstance().setGlobalCountdown(300);
                    SmscodeUtil.getInstance().setGlobalCounting(
                            false);
                    doRegister();

                }
				break;
			case R.id.reg_account_clear:
				mRegaccount.setText("");
				break;
			case R.id.reg_pwd_clear:
				mRegpwd.setText("");
				break;
			case R.id.reg_pwd_confirm_clear:
				mRegpwdconfirm.setText("");
				break;
			case R.id.reg_service_btn:
				// Toggles the terms image: odd counts show the unselected image and block
				// registration, even counts show the selected one.
				count++;
				if (count % 2 == 1) {
					mRegserviceBtn
							.setImageResource(R.drawable.service_confirm_unselect);
				} else {
					mRegserviceBtn
							.setImageResource(R.drawable.service_confirm_select);
				}
				break;
			case R.id.reg_goservice:
				// 用户服务条款
				startActivity(new Intent(getApplicationContext(),
						ServiceTipActivity.class));
				break;
            case R.id.register_dyna_check_numtv:
                // The existence check comes first; a code is requested only once the server's
                // reply shows the number is free.
                checkAccount();
                break;
			default:
				break;
			}
		}
	};

	private void doRegister() {
		// The network is checked again here even though the click handler already checked it.
		if (!HttpUtil.isNetworkAvailable(this)) {

			Toast.makeText(this, getString(R.string.common_no_network),
					Toast.LENGTH_SHORT).show();
		} else {
			// The loading dialog stays up until the reply handler runs, and that handler dismisses
			// it before looking at the result.
			mDialog = LoadingDialogHelper.createLoadingDialog(this, "");
			mDialog.show();
			JSONObject obj = new JSONObject();
			try {
				obj.put("userAccount", mRegaccount.getText().toString());
				obj.put("password", mRegpwd.getText().toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpUtil.postRequest(getApplicationContext(), obj,
					"addUserManager.do", new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (mDialog != null
									&& mDialog.isShowing()) {
								mDialog.dismiss();
							}
							JSONObject jObject = null;
							switch (msg.what) {
							// A what value of 1 means the account was created. The typed account
							// and password go back to the starting activity as extras with
							// RESULT_OK before this screen closes.
							case 1: // 注册成功
								Toast.makeText(getApplicationContext(),
										getString(R.string.reg_success),
										Toast.LENGTH_SHORT).show();
								//注册成功后 关闭当前activity
								Intent intent = new Intent();  
								intent.putExtra("userAccount", mRegaccount.getText().toString());
								intent.putExtra("password", mRegpwd.getText().toString());
								setResult(RESULT_OK, intent);  
								finish();
								break;
							// A what value of 2 carries a JSON body. Status 299 is shown as a
							// registration failure; any other status, or an empty body, is shown
							// as a server failure. Other what values only close the dialog.
							case 2:
								try {
 									if(!TextUtils.isEmpty(msg.obj.toString()))
                                    {
                                        jObject = new JSONObject(msg.obj.toString());
                                        int state = jObject.getInt("status");

                                        switch (state) {
                                            case 299: // 注册失败
                                                Toast.makeText(
                                                        getApplicationContext(),
                                                        getString(R.string.reg_fail),
                                                        Toast.LENGTH_SHORT).show();
                                                break;
                                            default:
                                                Toast.makeText(getApplicationContext(),
                                                        getString(R.string.common_server_fail),
                                                        Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }else{
                                         Toast.makeText(getApplicationContext(),
											getString(R.string.common_server_fail),
											Toast.LENGTH_SHORT).show();
                                    }
								} catch (JSONException e) {
									e.printStackTrace();
								}
								break;
							}
						}
					});
		}
	}
	
	private void checkAccount() {
		if (!HttpUtil.isNetworkAvailable(this)) {

			Toast.makeText(this, getString(R.string.common_no_network),
					Toast.LENGTH_SHORT).show();
		} else {
			// These are the same account checks the register button runs, repeated so a code is
			// never requested for an empty or non-mobile number.
			if (TextUtils.isEmpty(mRegaccount.getText().toString())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.reg_exe_tip5),
						Toast.LENGTH_SHORT).show();
			} else if (!AppUtil.isMobileNO(mRegaccount.getText().toString())) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.reg_exe_tip2),
						Toast.LENGTH_SHORT).show();
			} else{
                mDialog = LoadingDialogHelper.createLoadingDialog(this, "");
                mDialog.show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("userAccount", mRegaccount.getText().toString());
                } catch (JSONException e) {
                    Log.e("", e.toString());
                }
                HttpUtil.postRequest(this, obj, "getUserAccount.do", new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Log.e("", "msg+code+" + msg.toString());
                        switch (msg.what) {
                            // A what value of 1 means the number is already registered, so no code
                            // is requested and the dialog is closed here.
                            case 1:
                                Toast.makeText(getApplicationContext(),
                                        getString(R.string.reg_exist),
                                        Toast.LENGTH_SHORT).show();
                                if (mDialog != null&& mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                break;
                            default:
                                // Any other reply is parsed as JSON. A msg field is taken to mean
                                // the number is free, and the dialog is left open for
                                // getCheckCode's handler to close.
                                try {
                                    JSONObject object = new JSONObject(msg.obj.toString());
                                    if (object.has("msg")) {
                                        getCheckCode();
                                    }else{
                                      	Toast.makeText(getApplicationContext(),
	                                			getString(R.string.network_server_socket_time),
	                                			Toast.LENGTH_SHORT).show();
	                        			if (mDialog != null && mDialog.isShowing()) {
	                        				mDialog.dismiss();
										}
                                    }
                                } catch (JSONException e) {
                                    Log.e("", e.toString());
                                    if (mDialog != null && mDialog.isShowing()) {
                                        mDialog.dismiss();
                                    }
                                }
                                break;
                        }
                    }
                });
            }
		}
	}

	/**
	 * Requests an SMS code of type 1 for the number in the account field. Type 1 is the value
	 * onCreate looks for when deciding whether to restore a countdown.
	 */
	private void getCheckCode()
	{
		JSONObject obj = new JSONObject();
		try {
			obj.put("phone", mRegaccount.getText().toString());
			obj.put("type", 1);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		HttpUtil.postRequest(getApplicationContext(), obj, "getValidCode.do", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:// 成功取到数据
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						// On success the code, number and type go into the shared singleton and
						// its timer starts. The first local tick is then scheduled one second out.
						checkCode = object.getString("code");
                        SmscodeUtil.getInstance().setGloblePhone(mRegaccount.getText().toString());
                        SmscodeUtil.getInstance().setGlobleType(1);
                        SmscodeUtil.getInstance().setGlobalCheckCode(checkCode);
                        SmscodeUtil.getInstance().startCountdown();
                        mCheckNumHandler.sendEmptyMessageDelayed(0, 1000);
                        isCountingCheckCode = true;
						mRegaccount.setEnabled(false);
						checkNumTv.setClickable(false);
	                    checkNumTv.setTextColor(getResources().getColor(R.color.maingrey));
	                    // Shows the current checkCodeCount followed by the time-left text; each
	                    // later tick lowers the count by one.
	                    checkNumTv.setText(checkCodeCount +getString(R.string.sms_timeleft));
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), getString(R.string.unknow_fail), Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					// On failure, the server's error_info text is shown when present, otherwise a
					// generic message. Any queued tick is dropped and the request button becomes
					// clickable again.
					String errorinfo = null;
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						if (object.has("error_info")) {
							errorinfo = object.getString("error_info");
						}
					} catch (JSONException e) {
						Log.e("", e.toString());
					}
					if (errorinfo != null) {
						Toast.makeText(getApplicationContext(), errorinfo, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.getchecknumfail),
								Toast.LENGTH_SHORT).show();
					}
					mCheckNumHandler.removeMessages(0);
					checkNumTv.setText(getString(R.string.register_check_num));
					isCountingCheckCode = false;
					checkNumTv.setClickable(true);
					break;
				}
   			// Runs after both branches and closes the dialog that checkAccount opened.
   			if (mDialog != null && mDialog.isShowing()) {
   				mDialog.dismiss();
				}
			}
		});
	}
	/**
	 * A self-rescheduling one-second tick for the resend button. Example: starting at 60, the text
	 * shows 1 after 59 ticks. The 60th tick reaches 0, resets the count to 60, shows the resend
	 * text and makes the button clickable.
	 */
	private Handler mCheckNumHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isCountingCheckCode) {
                        checkCodeCount--;
                        checkNumTv.setText(checkCodeCount
                                + getString(R.string.sms_timeleft));
                        if (checkCodeCount <= 0) {
                            checkCodeCount = 60;
                            checkNumTv.setText(getString(R.string.sms_again));
                            checkNumTv.setTextColor(getResources()
                                    .getColor(R.color.blue_main));
                            isCountingCheckCode = false;
                            checkNumTv.setClickable(true);
                        } else {
                            mCheckNumHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        // Once the flag has been cleared elsewhere, the next tick ends the loop
                        // and drops any tick still queued.
                        mCheckNumHandler.removeMessages(0);
                    }
                    break;
                default:
                    break;
            }
        }
    };
	/**
	 * Restores the resend countdown and the locked number from the shared singleton.
	 */
	private void watchGlobleCounting() {
		// Example with a shared countdown of 270: 30 seconds have passed, leaving 30 here. At 230,
		// 70 seconds have passed, which is more than 60, giving 0. At 240, exactly 60 have passed,
		// giving 60 - 60 = 0.
		checkCode = SmscodeUtil.getInstance().getGlobalCheckCode();
		// resume the 60s resend countdown from the shared 300s code timer
		checkCodeCount = 300 - SmscodeUtil.getInstance().getGlobalCountdown() > 60
				? 0
				: 60 - (300 - SmscodeUtil.getInstance().getGlobalCountdown());	
		// The tick is scheduled even when the count is 0; it then drops to -1, resets to 60 and
		// shows the resend text again.
		mCheckNumHandler.sendEmptyMessageDelayed(0, 1000);
        isCountingCheckCode = true;
        mRegaccount.setText(SmscodeUtil.getInstance().getGloblePhone());
		// A count of zero means the resend wait is over, so the button is active immediately.
		if (checkCodeCount == 0) {
			// the number stays locked while its code is valid, as it does after the countdown ends
			mRegaccount.setEnabled(false);
			checkNumTv.setClickable(true);
            checkNumTv.setTextColor(getResources().getColor(R.color.mainblue));
            checkNumTv.setText(getString(R.string.sms_again));
		}else{
			mRegaccount.setEnabled(false);
			checkNumTv.setClickable(false);
            checkNumTv.setTextColor(getResources().getColor(R.color.maingrey));
            checkNumTv.setText(checkCodeCount +getString(R.string.sms_timeleft));
		}
	}

}
