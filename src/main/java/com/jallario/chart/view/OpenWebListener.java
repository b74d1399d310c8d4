/*
 * On click, opens WebActivity from the dialog's context, with a fixed page address in the extra
 * named url. The dialog itself stays open.
 */
package com.jallario.chart.view;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.WebActivity;

class OpenWebListener implements View.OnClickListener {
    final PhoneModelCheckDialog dialog;

    OpenWebListener(PhoneModelCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.context, WebActivity.class);
        intent.putExtra("url", "http://203.0.113.10:8001/heartrate/jsp/phoneadapter.html");
        dialog.context.startActivity(intent);
    }
}
