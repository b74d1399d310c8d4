/*
 * Posted only after a successful delete (code 1). It clears the selected ids and reloads the list
 * through the activity's loadMessages.
 */
package com.jallario.guardhealth.activity;

class DeleteRefreshRunnable implements Runnable {
    
    final DeleteCallback parent;
    
    DeleteRefreshRunnable(DeleteCallback parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.activity.selectedIds.clear();
        parent.activity.loadMessages();
    }
    
}
