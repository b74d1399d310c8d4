/*
 * Screen for entering a referrer's invite code. onCreate uses the "from" extra to decide whether
 * the screen was opened during registration. Outside registration, it prefills the code and locks
 * the field when a referrer code is already stored. submitInviteCode, reached through the shared
 * click listener, checks network and input, shows a loading dialog and posts the code to the
 * server. The reply goes to responseHandler, which is built with this activity.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeActivity extends GlobalActivity {
	private RelativeLayout backLayout;
	private TextView titleText;
	Button confirmButton;
	EditText inviteCodeEdit;
	private String inviteCode;
	TextView tipText;
	private boolean statusBarPadding=false;
	/**
	 * Replaced on each submission, so a second submit creates and shows a new dialog.
	 */
	Dialog loadingDialog;
	/**
	 * True when the "from" extra is non-empty. In that case the title reads registration, no user
	 * id is sent, and the prefill logic in onCreate is skipped.
	 */
	boolean fromRegister=false;

	private View.OnClickListener clickListener = new InviteCodeClickListener(this);

	private Handler responseHandler = new InviteCodeActivityHandler(this);

	final void submitInviteCode() {
		// Checks run in order: network first, then an empty field. Each failure shows a toast and
		// sends nothing.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(inviteCodeEdit.getText().toString())){
			Toast.makeText(getApplicationContext(), "邀请码不能为空", Toast.LENGTH_SHORT).show();
		}else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject replyData = new JSONObject();
			try {
				replyData.put("recommandInviteCode", inviteCodeEdit.getText().toString());
				// During registration only the invite code is sent; otherwise the stored user id
				// is added.
				if(!fromRegister){
					replyData.put("userId", UserPrefs.getInstance(this).getUserId());
				}
			} catch (JSONException e) {
				// On a JSON error the request is still posted with whatever fields were already
				// set.
				Log.e("GlobalActivity", e.toString());
			}
			// Posts to updateRecommandInviteCode.do, and the result arrives on responseHandler.
			HttpUtil.postJsonWithHandler(this.getApplicationContext(), replyData, "updateRecommandInviteCode.do", responseHandler);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			statusBarPadding=true;
		}
		setContentView(R.layout.activity_invite_code);
		String fromStr=getIntent().getStringExtra("from");
		// A null or empty "from" extra leaves fromRegister false.
		if(fromStr!=null&&!TextUtils.isEmpty(fromStr)){
			fromRegister=true;
		}
		titleText = (TextView)this.findViewById(R.id.titleleft_tv);
		titleText.setText("设置");
		if(fromRegister){
			titleText.setText("注册");
		}
		inviteCode = UserPrefs.getInstance(this).getInviteCode();
		tipText = (TextView)findViewById(R.id.signtip_tv);

		GeneralHealthApplication.getInstance().addActivity(this);
		if(statusBarPadding){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		confirmButton = (Button) findViewById(R.id.right_btn);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(clickListener);
		((TextView)findViewById(R.id.title_tv)).setText("填写邀请码");
		inviteCodeEdit = (EditText) findViewById(R.id.invite_code_edit);
		// Prefill order: an "inviteCode" extra is applied first, then a stored referrer code
		// overwrites it, disables editing and hides the confirm button.
		if(!fromRegister){
			final Intent intent = getIntent();
			if(intent.getExtras()!=null&&!TextUtils.isEmpty(intent.getExtras().getString("inviteCode"))){
				inviteCodeEdit.setText(intent.getExtras().getString("inviteCode"));
			}
			String recommandCode=UserPrefs.getInstance(this).getRecommandInviteCode();
			if(!TextUtils.isEmpty(recommandCode)){
				inviteCodeEdit.setText(recommandCode);
				inviteCodeEdit.setEnabled(false);
				tipText.setText("已填写过推荐人邀请码");
				confirmButton.setVisibility(View.GONE);
			}else{
				tipText.setText("请填写推荐人的邀请码");
				confirmButton.setVisibility(View.VISIBLE);
			}
		}
	}

}
