/*
 * Posted after any delete response, whatever its result code. It clears the activity's selected
 * ids and dismisses its progress dialog.
 */
package com.jallario.guardhealth.activity;

class DeleteDismissRunnable implements Runnable {
    
    final DeleteCallback parent;
    
    DeleteDismissRunnable(DeleteCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.selectedIds.clear();
        parent.activity.progressDialog.dismiss();
    }
    
}
