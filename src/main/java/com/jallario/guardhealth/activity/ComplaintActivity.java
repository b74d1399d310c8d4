package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.json.JSONObject;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.ResponseCallback;
import com.jallario.gh.model.HealthRecord;

/**
 * Lets the user pick exactly one complaint reason before submitting. A successful submit opens
 * ComplaintDoneActivity and closes this screen.
 */
public class ComplaintActivity extends GlobalActivity {
    private RelativeLayout backLayout, addLayout;
    private HealthRecord complaintData;
    Dialog progressDialog2;

    RadioButton sexRadio, cheatRadio, dirtyWordRadio, boringAdRadio, politicSensitiveRadio, illegalRadio,
            otherRadio;

    /**
     * -1 means no reason has been chosen yet. Each radio button sets a fixed value from 1 to 7, in
     * the order of the cases below.
     */
    int selectedIndex = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        GeneralHealthApplication.getInstance().addActivity(this);
        // This is null when the launching intent carries no "data" extra.
        complaintData = (HealthRecord) getIntent().getSerializableExtra(
                "data");
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);

        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);

        sexRadio = (RadioButton) findViewById(R.id.sex_rb);
        sexRadio.setOnClickListener(clickListener);

        cheatRadio = (RadioButton) findViewById(R.id.cheat_rb);
        cheatRadio.setOnClickListener(clickListener);

        dirtyWordRadio = (RadioButton) findViewById(R.id.dirtyword_rb);
        dirtyWordRadio.setOnClickListener(clickListener);

        boringAdRadio = (RadioButton) findViewById(R.id.boringad_rb);
        boringAdRadio.setOnClickListener(clickListener);

        politicSensitiveRadio = (RadioButton) findViewById(R.id.politicsensitive_rb);
        politicSensitiveRadio.setOnClickListener(clickListener);

        illegalRadio = (RadioButton) findViewById(R.id.illegal_rb);
        illegalRadio.setOnClickListener(clickListener);

        otherRadio = (RadioButton) findViewById(R.id.other_rb);
        otherRadio.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_rl:
                    finish();
                    break;
                case R.id.add_rl:
                    // With nothing selected, a submit tap only shows a prompt and returns.
                    if (selectedIndex == -1) {
                        Toast.makeText(ComplaintActivity.this, "请选择投诉原因", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                // Each case checks its own button and clears the other six by hand. This keeps
                // exactly one checked, with selectedIndex matching it.
                case R.id.sex_rb:
                    selectedIndex = 1;
                    sexRadio.setChecked(true);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(false);
                    break;
                case R.id.cheat_rb:
                    selectedIndex = 2;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(true);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(false);
                    break;
                case R.id.dirtyword_rb:
                    selectedIndex = 0x03;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(true);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(false);
                    break;
                case R.id.boringad_rb:
                    selectedIndex = 0x04;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(true);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(false);
                    break;
                case R.id.politicsensitive_rb:
                    selectedIndex = 0x05;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(true);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(false);
                    break;
                case R.id.illegal_rb:
                    selectedIndex = 0x06;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(true);
                    otherRadio.setChecked(false);
                    break;
                case R.id.other_rb:
                    selectedIndex = 0x07;
                    sexRadio.setChecked(false);
                    cheatRadio.setChecked(false);
                    dirtyWordRadio.setChecked(false);
                    boringAdRadio.setChecked(false);
                    politicSensitiveRadio.setChecked(false);
                    illegalRadio.setChecked(false);
                    otherRadio.setChecked(true);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Any code other than 1, or a response without an int "code", shows the same failure toast and
     * keeps the screen open.
     */
    ResponseCallback requestCallback = new ResponseCallback(
            ComplaintActivity.this) {
        @Override
        protected void onResponse(JSONObject response) {
            try {
                if (response.getInt("code") == 1) {
                    startActivity(new Intent(ComplaintActivity.this,
                            ComplaintDoneActivity.class));
                    finish();
                } else {
                    Toast.makeText(ComplaintActivity.this, "提交投诉失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(ComplaintActivity.this, "提交投诉失败", Toast.LENGTH_SHORT).show();
            }
            // Runs after every branch, including both failure paths.
            progressDialog2.dismiss();
        }
    };
}
