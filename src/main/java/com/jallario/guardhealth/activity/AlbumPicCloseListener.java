/*
 * Click handler that finishes AlbumPicActivity, closing the album screen.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class AlbumPicCloseListener implements View.OnClickListener {
    final AlbumPicActivity activity;

    AlbumPicCloseListener(AlbumPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
