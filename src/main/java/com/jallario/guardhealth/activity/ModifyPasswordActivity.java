/*
 * Changes the signed-in user's password. Pressing save checks the network, then submitPassword
 * validates the fields in order and stops with a toast at the first failure. Only when every check
 * passes does updatePassword show a progress dialog and post the user id and new password to
 * updatePassword.do. The reply is handled by updatePwdHandler, and the back row simply finishes
 * the activity.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.SafeProgressDialog;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends GlobalActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private LinearLayout info1Layout, info2Layout, info3Layout, saveLayout;
	private EditText oldPwdEdit, confirmPwdEdit;
	EditText newPwdEdit;
	private Button saveBtn;

	private boolean hasTopMargin = false;
	SafeProgressDialog loadingDialog;
	private Handler updatePwdHandler = new PasswordUpdateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		bindViews();
	}

	private void bindViews() {
		info1Layout = (LinearLayout) findViewById(R.id.info_1_ll);
		info2Layout = (LinearLayout) findViewById(R.id.info_2_ll);
		info3Layout = (LinearLayout) findViewById(R.id.info_3_ll);
		oldPwdEdit = (EditText) findViewById(R.id.modify_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.modify_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.modify_confirm_new_pwd);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		saveLayout = (LinearLayout) findViewById(R.id.save_ll);
		saveBtn = (Button) findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		case R.id.save_btn:
			if (HttpUtil.isNetworkConnected(this)) {
				submitPassword();
			} else {
				Toast.makeText(this, getString(R.string.no_network_sign), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void submitPassword() {
		// The typed old password must exactly equal the one held in UserPrefs, and this check runs
		// before any length check.
		String oldInputPwd = UserPrefs.getInstance(this).getPassword();
		String oldEdit = oldPwdEdit.getText().toString();
		if (!(oldInputPwd.equals(oldEdit))) {
			Toast.makeText(this, getString(R.string.pwd_old_incorrect), Toast.LENGTH_SHORT).show();
			return;
		}

		if (!TextUtils.isEmpty(oldPwdEdit.getText().toString())) {// 不为空
			// Length must be 6 to 16 characters, so "abc12" with 5 characters is rejected.
			if (oldPwdEdit.getText().toString().length() < 6 || oldPwdEdit.getText().toString().length() > 16) {
				Toast.makeText(this, getString(R.string.register_wrong_password), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		String newPwd = newPwdEdit.getText().toString();
		// isValidPassword needs at least one allowed character, so an empty new password fails at
		// this check and shows the invalid-character message.
		if (!isValidPassword(newPwd)) {
			Toast.makeText(this, "密码含有非法字符(不可输入汉字,空格,中文标点)", Toast.LENGTH_SHORT).show();
			return;
		} else if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, getString(R.string.register_empty_new_password), Toast.LENGTH_SHORT).show();
			return;
		}

		if (!TextUtils.isEmpty(newPwdEdit.getText().toString())) {// 不为空
			if (newPwdEdit.getText().toString().length() < 6 || newPwdEdit.getText().toString().length() > 16) {
				Toast.makeText(this, getString(R.string.register_wrong_password), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The confirmation field must match the new password character for character.
		if (!(newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString()))) {
			Toast.makeText(this, getString(R.string.pwd_two_incorrect), Toast.LENGTH_SHORT).show();
			return;
		}
		
		updatePassword();
	}

	private void updatePassword() {
		// With no connection this returns before the progress dialog is created.
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The progress dialog is shown here, and this class never dismisses it.
		loadingDialog = new SafeProgressDialog(this, getString(R.string.network_modify_pwd));
		loadingDialog.show();
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			params.put("password", this.newPwdEdit.getText().toString());
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		HttpUtil.postJson(this, params, "updatePassword.do", this.updatePwdHandler);
	}

	/**
	 * The brackets form one character class, so the parentheses and | inside are allowed
	 * characters rather than grouping. Letters, digits and the listed punctuation are accepted,
	 * and + requires one or more of them. "abc123" matches, "a b" fails on the space, and null or
	 * empty input returns false.
	 */
	public boolean isValidPassword(String pwd) {
		if (pwd == null) {
			return false;
		}
		Pattern p = Pattern.compile("[(a-zA-Z)|(0-9)|(,./<>?;‘:“)]+");
		return p.matcher(pwd).matches();
	}
}
