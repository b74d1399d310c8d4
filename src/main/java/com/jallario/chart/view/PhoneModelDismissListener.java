/*
 * Click listener that only dismisses the phone-model check dialog it was built with.
 */
package com.jallario.chart.view;

import android.view.View;

class PhoneModelDismissListener implements View.OnClickListener {
    final PhoneModelCheckDialog dialog;

    PhoneModelDismissListener(PhoneModelCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
