/*
 * Save button of the back prompt. It performs a click on addLayout, so saving goes through
 * whatever click handling addLayout has, just as a tap would.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class ChooseTagSaveListener implements DialogInterface.OnClickListener {
    final ChooseTagClickListener clickListener;

    ChooseTagSaveListener(ChooseTagClickListener chooseTagClickListener) {
        this.clickListener = chooseTagClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.clickListener.activity.addLayout.performClick();
    }
}
