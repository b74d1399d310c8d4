/*
 * Cancel button of PhotoPickPopup: dismisses the popup without starting the camera or the picture
 * picker.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.view.View.OnClickListener;

class CancelPopupListener implements OnClickListener {

    final PhotoPickPopup owner;

    CancelPopupListener(final PhotoPickPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.dismiss();
    }
}
