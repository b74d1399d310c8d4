/*
 * Handles the popup's camera button: asks the publishing activity to take a photo, then dismisses
 * the PhotoPickPopup that owns it.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.view.View.OnClickListener;

class CameraClickListener implements OnClickListener {

    final PhotoPickPopup owner;

    CameraClickListener(final PhotoPickPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        owner.activity.takePhoto();
        owner.dismiss();
    }
}
