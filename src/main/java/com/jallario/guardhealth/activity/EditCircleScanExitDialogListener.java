/*
 * Dialog button handler that closes the circle-visibility screen without setting a result, so the
 * selection made there is not returned.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class EditCircleScanExitDialogListener implements DialogInterface.OnClickListener{

    final EditCircleScanActivity activity;

    EditCircleScanExitDialogListener(EditCircleScanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
