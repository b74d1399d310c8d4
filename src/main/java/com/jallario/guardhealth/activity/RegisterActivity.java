/*
 * Registers a new account from the form fields. doReg runs validateInput, which checks the fields
 * in a fixed order and toasts the first problem found. Only when all checks pass does
 * submitRegister check connectivity, show a progress dialog and post the fields to
 * addUserInfoV2.do, with RegisterHandler receiving the reply. ActionBarFactory builds the header
 * with a back icon bound to RegisterFinishListener. Clicks on the sex radios and the terms text go
 * to RegisterOptionClickListener.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.CustomActionBar;
import com.jallario.chart.view.SafeProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  注册界面
 */

public class RegisterActivity extends GlobalActivity {
    RadioButton maleRadio, femaleRadio;
    private FrameLayout headerLayout;
    private CustomActionBar actionBar;
    private EditText accountEdit, passwordEdit, rePasswordEdit, birthEdit, weightEdit, heightEdit;
    SafeProgressDialog registerDialog;
    /**
     * Sent unchanged as the "sex" field; it starts at 1.
     */
    int sex = 1;
    private TextView serviceText;

    private View.OnClickListener clickListener = new RegisterOptionClickListener(this);

    private void initActionBar() {
        headerLayout = (FrameLayout) this.findViewById(R.id.header_reg);
        actionBar = ActionBarFactory
                .createActionBar(
                        this,
                        R.drawable.back,
                        new RegisterFinishListener(this), getString(R.string.title_register), null, null);
        // The action bar is inserted into the header_reg frame, so that frame must exist in
        // activity_register.
        headerLayout.addView(actionBar);
    }

    private void initViews() {
        serviceText = (TextView) findViewById(R.id.reg_service);
        // setPaintFlags replaces the view's existing paint flags with only UNDERLINE_TEXT_FLAG.
        serviceText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        accountEdit = (EditText) findViewById(R.id.reg_username);
        passwordEdit = (EditText) findViewById(R.id.reg_pwd);
        rePasswordEdit = (EditText) findViewById(R.id.reg_re_pwd);
        birthEdit = (EditText) findViewById(R.id.reg_age);
        heightEdit = (EditText) findViewById(R.id.reg_height);
        weightEdit = (EditText) findViewById(R.id.reg_weight);

        maleRadio = (RadioButton) findViewById(R.id.reg_male);
        femaleRadio = (RadioButton) findViewById(R.id.reg_female);

        // The male radio starts checked while sex starts at 1.
        maleRadio.setChecked(true);

        maleRadio.setOnClickListener(clickListener);
        femaleRadio.setOnClickListener(clickListener);


        serviceText.setOnClickListener(clickListener);

        initActionBar();
    }


    /**
     * 验证用户输入
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // Checks run top to bottom and stop at the first failure, so each attempt shows at most
        // one toast.
        if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_empty_account),
                    Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(accountEdit.getText().toString())
                && accountEdit.getText().toString().length() != 11) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_wrong_account),
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_empty_password),
                    Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(passwordEdit.getText().toString())
                && (!(passwordEdit.getText().toString().length() >= 6 && passwordEdit.getText()
                .toString().length() <= 15))) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_wrong_password),
                    Toast.LENGTH_SHORT).show();
        } else if (!rePasswordEdit.getText().toString()
                .equals(passwordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.pwd_two_incorrect), Toast.LENGTH_SHORT)
                    .show();
        } else if (!TextUtils.isEmpty(birthEdit.getText().toString())
                && birthEdit.getText().toString().length() != 4) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_error_birth), Toast.LENGTH_SHORT)
                    .show();
        } else if (!TextUtils.isEmpty(weightEdit.getText().toString())
                && UserInfoDetailActivity.invalidNumber(weightEdit.getText().toString(), false)) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_error_weight),
                    Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(heightEdit.getText().toString())
                && UserInfoDetailActivity.invalidNumber(heightEdit.getText().toString(), true)) {
            Toast.makeText(RegisterActivity.this,
                    getString(R.string.register_error_height),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when every check above has passed.
            return true;
        }
        return false;
    }

    /**
     * 注册结果Handler
     */
    private Handler resultHandler = new RegisterHandler(this);

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        if (!HttpUtil.isNetworkConnected(this)) {
            Toast.makeText(this,
                    getString(R.string.common_no_network), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The dialog is created and shown only after the connectivity check passes.
        registerDialog = new SafeProgressDialog(this,
                getString(R.string.network_register_data));
        registerDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userAccount", accountEdit.getText().toString());
            jsonObject.put("password", passwordEdit.getText().toString());
            // Optional fields are sent as their raw text, so an empty field goes out as an empty
            // string.
            jsonObject.put("birth", birthEdit.getText().toString());
            jsonObject.put("sex", sex);
            jsonObject.put("height", heightEdit.getText().toString());
            jsonObject.put("weight", weightEdit.getText().toString());
            // the manager edition adds a user (type 2): the new account belongs to the current manager
            if (getIntent().getIntExtra("type", 1) == 2) {
                jsonObject.put("managerId", Preferences.getInstance(this).getManagerId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even if a put above threw; in that case the fields after the failing put are
        // missing from the body.
        HttpUtil.postJsonWithHandler(this, jsonObject,
                "addUserInfoV2.do", resultHandler);
    }

    /**
     * Public with a single View parameter, which is the signature Android requires for a method
     * named in a layout's android:onClick attribute.
     */
    public void doReg(View view) {
        if (validateInput()) {
            submitRegister();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }
}
