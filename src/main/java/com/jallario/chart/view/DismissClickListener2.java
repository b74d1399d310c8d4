package com.jallario.chart.view;

import android.view.View;

/**
 * Click handler that only closes the phone model check dialog.
 */
class DismissClickListener2 implements View.OnClickListener {
    final PhoneModelCheckDialog dialog;

    DismissClickListener2(PhoneModelCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
