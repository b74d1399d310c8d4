/*
 * Click listener that finishes the file management activity on any click, whatever view it is
 * attached to.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FileManageFinishClickListener implements View.OnClickListener {
    final FileManageActivity activity;
    
    FileManageFinishClickListener(FileManageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
