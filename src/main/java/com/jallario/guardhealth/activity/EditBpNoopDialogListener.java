/*
 * Dialog button handler whose onClick body is empty, so pressing its button runs no code from this
 * class.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class EditBpNoopDialogListener implements DialogInterface.OnClickListener {

    final EditBpClickListener bpListener;

    EditBpNoopDialogListener(EditBpClickListener listener) {
        bpListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
