/*
 * Lets the user pick one of seven complaint reasons for the HealthRecord passed in the "data"
 * extra. onCreate registers the activity with the application and hands the back row, the add row
 * and all seven radio buttons to one shared ComplaintClickListener. ComplaintResponseHandler is
 * kept in requestCallback. Both are built with this activity as field initializers, so they
 * already exist when onCreate attaches the listener.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.model.HealthRecord;

public class ComplaintActivity extends GlobalActivity {
    private RelativeLayout backLayout, addLayout;
    /**
     * Null when the starting intent carries no "data" extra.
     */
    private HealthRecord complaintData;
    Dialog loadingDialog;

    RadioButton sexRadio, cheatRadio, dirtyWordRadio, boringAdRadio, politicSensitiveRadio, illegalRadio,
            otherRadio;

    /**
     * -1 means no reason has been chosen yet. Each radio button sets a fixed value from 1 to 7, in
     * the order of the cases in ComplaintClickListener.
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

        // Registers the activity with the application object before any views are wired.
        GeneralHealthApplication.getInstance().addActivity(this);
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

    /**
     * A single listener instance serves all nine views, so every click on this screen reaches the
     * same object.
     */
    private View.OnClickListener clickListener = new ComplaintClickListener(this);

    ApiCallback requestCallback = new ComplaintResponseHandler(this);
}
