/*
 * Shows the complaintdone layout, registers itself with the application and wires the back and add
 * rows to one listener. Either row simply closes the screen with finish.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class ComplaintDoneActivity extends GlobalActivity {
    private RelativeLayout backLayout, addLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintdone);

        // Shows the top spacer on KitKat and later, as the other screens here do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        }

        GeneralHealthApplication.getInstance().addActivity(this);
        backLayout = (RelativeLayout) findViewById(R.id.back_rl);
        backLayout.setOnClickListener(clickListener);

        addLayout = (RelativeLayout) findViewById(R.id.add_rl);
        addLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both known ids call finish, so the add row behaves exactly like back. Clicks from any other
     * view are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_rl:
                    finish();
                    break;
                case R.id.add_rl:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };


}
