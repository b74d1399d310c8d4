/*
 * A dialog click handler whose onClick is empty, so choosing its button runs no action of its own.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class AdjustParamsEmptyClickListener implements DialogInterface.OnClickListener {
    final AdjustParamsActivity activity;

    AdjustParamsEmptyClickListener(AdjustParamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
