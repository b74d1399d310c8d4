/*
 * Opens UserInfoDetailActivity for one of ten info rows, passing which row as the "type" extra and
 * waiting for a result under request code 10.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class UserInfoItemClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoItemClickListener(UserInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        int type = 0;
        Intent intent = new Intent(activity, UserInfoDetailActivity.class);
        // Rows info_1_ll to info_10_ll map to types 1 to 10, so info_3_ll gives 3; any other view
        // keeps type 0 and still opens the screen.
        switch (v.getId()) {
            case R.id.info_1_ll:
                type = 1;
                break;
            case R.id.info_2_ll:
                type = 2;
                break;
            case R.id.info_3_ll:
                type = 3;
                break;
            case R.id.info_4_ll:
                type = 4;
                break;
            case R.id.info_5_ll:
                type = 5;
                break;
            case R.id.info_6_ll:
                type = 6;
                break;
            case R.id.info_7_ll:
                type = 7;
                break;
            case R.id.info_8_ll:
                type = 8;
                break;
            case R.id.info_9_ll:
                type = 9;
                break;
            case R.id.info_10_ll:
                type = 10;
                break;
        }
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 10);
    }
}
