/*
 * Login screen. initViews prefills the account and password from the "data" extra or stored prefs,
 * and loads cached accounts into a popup picker opened from the history icon. It also wires the
 * auto-login checkbox and adjusts views by the "type" and "from" extras. login validates input in
 * a fixed order, then starts a cloud bind request whose result goes to LoginValidationCallback.
 * The activity watches the username field and clears the password when a focused edit makes the
 * account differ from currentAccount.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.chart.view.SpinnerPopup;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.OnItemClickListener;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ItemComparator;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends GlobalActivity implements TextWatcher {
	static final String TAG = LoginActivity.class.getSimpleName();
	EditText usernameEdit;
	EditText passwordEdit;
	TextView autoLoginText;
	boolean pendingFlag = false;
	ImageView historyIcon;
	private Button loginButton;	
	boolean autoLoginChecked = false;
	Dialog loadingDialog;
	ImageView seePwdIcon;
	private TextView forgetText;
	SpinnerPopup accountDialog;
	/**
	 * Account last submitted by login. It starts as a single space, so any focused edit differs
	 * from it and clears a prefilled password.
	 */
	private String currentAccount;
	private RelativeLayout backLayout;

	private LinearLayout wholeLayout;

	ApiCallback loginCallback = new LoginResponseHandler(this);

	private CompoundButton.OnCheckedChangeListener autoLoginListener = new AutoLoginCheckedListener(this);

	private View.OnClickListener clickListener = new LoginClickListener(this);

	private OnItemClickListener accountItemListener =  new LoginAccountItemClickListener(this);

	private boolean isValidPhone(String phone) {
		// Matches 11 digits starting with 1 and a second digit from 3 to 9; 13812345678 passes and
		// 12812345678 fails. The pattern is compiled on each call.
		Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();

	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.log_username);
		passwordEdit = (EditText) findViewById(R.id.log_password);
		seePwdIcon = (ImageView)findViewById(R.id.seepwd_iv);
		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		seePwdIcon.setOnClickListener(clickListener);
		Intent intent = getIntent();
		String accountFromIntent = intent.getStringExtra("data");
			// A null "data" extra prefills the stored account and password. The value "none"
			// clears both fields. Any other non-empty value becomes the username only, and an
			// empty string changes nothing.
			if (accountFromIntent == null) {
				String username = UserPrefs.getInstance(this).getUserAccount();
				if (!TextUtils.isEmpty(username)) {
					usernameEdit.setText(username);
					usernameEdit.setSelection(username.length());
				}
				String password = UserPrefs.getInstance(this).getPassword();
				if (!TextUtils.isEmpty(password)) {
					passwordEdit.setText(password);
					passwordEdit.setSelection(password.length());
				}
			} else {
				if(!TextUtils.isEmpty(accountFromIntent)){
					if(!accountFromIntent.equals("none")){
						usernameEdit.setText(accountFromIntent);
						usernameEdit.setSelection(accountFromIntent.length());
					}else{
						usernameEdit.getEditableText().clear();
						passwordEdit.getEditableText().clear();
					}
				}
			}
		autoLoginText = (TextView) findViewById(R.id.autologin_text);
		wholeLayout = (LinearLayout) findViewById(R.id.login_whole_ll);
		wholeLayout.setOnClickListener(clickListener);
		forgetText = (TextView) findViewById(R.id.forgetKey);
		forgetText.setOnClickListener(clickListener);
		loginButton = (Button) findViewById(R.id.loginButton);
		loginButton.setOnClickListener(clickListener);
		currentAccount = " ";
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.loginging));
		accountDialog = new SpinnerPopup(this, 1);
		List<String> accounts = new ArrayList<String>();
		List<AccountBean> users = CacheManager.getInstance(this).queryAccounts();
		// The cached AccountBean list is sorted in place, so the popup receives it in sorted
		// order. The dismiss listener gets the parallel list of account strings.
		if (users.size() > 0) {
			Collections.sort(users, new ItemComparator());
			for (int i = 0; i < users.size(); i++) {
				AccountBean accountBean = users.get(i);
				accounts.add(accountBean.getAccount());
			}
		}
		accountDialog.setData(users, 0);
		accountDialog.setItemListener(accountItemListener);
		accountDialog.setOnDismissListener(new AccountPopupDismissListener(this,accounts));

		historyIcon = (ImageView) findViewById(R.id.history_account_iv);
		// The history icon shows only with at least one cached account; the "addaccount" type or
		// "none" data below hide it again.
		if (accounts.size() > 0) {
			historyIcon.setVisibility(View.VISIBLE);
			historyIcon.setOnClickListener(clickListener);
		} else {
			historyIcon.setVisibility(View.GONE);
		}
		  CheckBox autoLoginCheckBox = (CheckBox) findViewById(R.id.login_auto_cb);
		boolean isAuto = UserPrefs.getInstance(this).isAutologin();
		// Attached before setChecked, so the listener also sees the change when the stored value
		// is true. The text colour is set directly here for both cases.
		autoLoginCheckBox.setOnCheckedChangeListener(autoLoginListener);
		if(isAuto){
			autoLoginText.setTextColor(getResources().getColor(R.color.login_btn_bg));
		}else{
			autoLoginText.setTextColor(getResources().getColor(R.color.autologin_text_color));
		}
		autoLoginCheckBox.setChecked(isAuto);
		// Added after prefilling, so the initial setText calls above do not trigger password
		// clearing.
		usernameEdit.addTextChangedListener(this);
		String action = intent.getStringExtra("type");
		String from = intent.getStringExtra("from");
		if (action != null) {
			if(action.equals("switchaccount")){
				// For an account switch, focus moves to the password field when an account came in
				// the intent.
				if (accountFromIntent != null) {
					passwordEdit.requestFocus();
				}
			}else if(action.equals("addaccount")){
				historyIcon.setVisibility(View.GONE);
			}
		}
		if(from!=null){
			// After logout the back row is hidden, and the password is cleared even if it was
			// prefilled above.
			if(from.equals("logout")){
				backLayout.setVisibility(View.GONE);
				passwordEdit.getEditableText().clear();
			}
		}
		String accounStr = getIntent().getStringExtra("data");
		if(accounStr!=null&&accounStr.equals("none")){
			historyIcon.setVisibility(View.GONE);
		}
	}


	private void clearSession() {
		UserSession session = UserSession.getInstance();
		// Only the phone number is reset before registration starts.
		session.setPhoneNumber(null);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}


	public void doRegister(View v) {
		clearSession();
		startActivity(new Intent(this, RegisterActivity_v2.class));
	}
	public void doServerTip(View v) {
		startActivity(new Intent(this, ServiceTipActivity.class));
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void login() {
		// Checks run in order: empty account, empty password, network, then phone format. The
		// first failure shows a toast and returns.
		String userAccount = usernameEdit.getText().toString();
		if(TextUtils.isEmpty(userAccount)){
			ToastUtil.showToast(LoginActivity.this, "请先输入手机号");
			return;
		}
		String password = passwordEdit.getText().toString();
		if(TextUtils.isEmpty(password)){
			ToastUtil.showToast(LoginActivity.this, "请先输入密码");
			return;
		}
		if(!HttpUtil.isNetworkConnected(this)){
			ToastUtil.showToast(LoginActivity.this, getString(R.string.common_no_network));
			return;
		}
		if(!isValidPhone(userAccount)){
			ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号");
			return;
		}
		if (!TextUtils.isEmpty(usernameEdit.getText().toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())) {
			loadingDialog.show();
			// Records the submitted account, so later edits that restore this exact text do not
			// clear the password.
			this.currentAccount = usernameEdit.getText().toString();
			JSONObject replyData = new JSONObject();
			try {
				replyData.put("userAccount", usernameEdit.getText().toString());
				// The listener is set on the shared cloud utility before bindDevice is called.
				// Only the account, not the password, goes into this request.
				QMJKCloudUtil.getInstance(getApplicationContext()).setListener(new LoginValidationCallback(this));
				QMJKCloudUtil.getInstance(getApplicationContext()).bindDevice(replyData);
			} catch (JSONException e) {
				loadingDialog.show();
			}
		} else{
			ToastUtil.showToast(LoginActivity.this, getString(R.string.error_username_or_password));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		GeneralHealthApplication.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a showing dialog before the window goes away.
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, and the event is then still passed to super.
		case KeyEvent.KEYCODE_BACK:
				finish();
			break;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only edits made while the field has focus count. For example, with currentAccount
		// 13800000000, deleting one digit empties the password, while text set programmatically
		// without focus keeps it.
		if (!currentAccount.equals(usernameEdit.getText().toString()) && usernameEdit.isFocused()) {
			if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
				passwordEdit.setText("");
			}
		}
	}
}
