/*
 * Listener for the cancel button of the delete dialog that MessageAdapter builds. Clicking it only
 * dismisses the dialog, so no record is touched.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
    
    final MessageAdapter adapter;
    
    CancelDeleteListener(MessageAdapter messageAdapter) {
        adapter = messageAdapter;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
