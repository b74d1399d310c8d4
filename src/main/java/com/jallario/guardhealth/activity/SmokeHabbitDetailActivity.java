/*
 * Smoking-habit detail form. onCreate binds the back and add rows and two groups of radio buttons,
 * two for smoke type and four for quantity, and routes every one of their clicks to a single
 * SmokeHabbitClickListener built with this activity.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

public class SmokeHabbitDetailActivity extends GlobalActivity {

    private RelativeLayout backLayout, addLayout;

    /**
     * Package-visible, so the click listener, which is given this activity, can read and change
     * the buttons.
     */
    RadioButton smokeTypeOne;

    RadioButton smokeTypeTwo;

    RadioButton quantityOne;

    RadioButton quantityTwo;

    RadioButton quantityThree;

    RadioButton quantityFour;

    /**
     * The selected positions in each group, starting at 1; the click listener is given this
     * activity and can update them.
     */
    int smokeTypeIndex = 1;

    int quantityIndex = 1;

    private View.OnClickListener clickListener = new SmokeHabbitClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smokehabbitdetail);
        // On KitKat and later, the top spacer view is made visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);
        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
        smokeTypeOne = (RadioButton) findViewById(R.id.smoketype_rb01);
        smokeTypeOne.setOnClickListener(clickListener);
        smokeTypeTwo = (RadioButton) findViewById(R.id.smoketype_rb02);
        smokeTypeTwo.setOnClickListener(clickListener);
        quantityOne = (RadioButton) findViewById(R.id.smokequantity_rb01);
        quantityOne.setOnClickListener(clickListener);
        quantityTwo = (RadioButton) findViewById(R.id.smokequantity_rb02);
        quantityTwo.setOnClickListener(clickListener);
        quantityThree = (RadioButton) findViewById(R.id.smokequantity_rb03);
        quantityThree.setOnClickListener(clickListener);
        quantityFour = (RadioButton) findViewById(R.id.smokequantity_rb04);
        quantityFour.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
