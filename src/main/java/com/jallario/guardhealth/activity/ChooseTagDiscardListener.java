/*
 * Discard button of the save prompt. It finishes the chooser activity without storing the
 * selection, so pending checks are dropped.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class ChooseTagDiscardListener implements DialogInterface.OnClickListener {
    final ChooseTagClickListener clickListener;

    ChooseTagDiscardListener(ChooseTagClickListener chooseTagClickListener) {
        this.clickListener = chooseTagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.clickListener.activity.finish();
    }
}
