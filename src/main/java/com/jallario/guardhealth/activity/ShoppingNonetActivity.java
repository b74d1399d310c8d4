/*
 * Shows a no-network page under a title passed in the intent's "title" extra, with a back row
 * handled by ShoppingNonetBackListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class ShoppingNonetActivity extends GlobalActivity {

    /** 返回按钮 */
    private RelativeLayout backLayout;

    private boolean immersive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and later, the top spacer view is shown once the layout is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            immersive = true;
        }
        setContentView(R.layout.activity_shopping_no_net);
        if (immersive) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }
        // Registering lets the application's activity list track this screen.
        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(new ShoppingNonetBackListener(this));
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getIntent().getStringExtra("title"));
    }
}
