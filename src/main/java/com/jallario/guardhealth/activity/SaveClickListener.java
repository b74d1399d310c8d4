/*
 * Handles the "保存" dialog button by simulating a click on the activity's save button, so saving
 * runs through that button's own listener.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener{
    final EditTagClickListener parent;

    SaveClickListener(EditTagClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.activity.saveButton.performClick();
    }
}
