/*
 * Click listener for the file management screen. Its switch on the view id has only a default
 * branch, so clicks change nothing.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FileManageNoopClickListener implements View.OnClickListener {
    final FileManageActivity activity;
    
    FileManageNoopClickListener(FileManageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
