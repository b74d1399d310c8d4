/*
 * Album button of PhotoPickPopup: starts TestPicActivity, whose bucket list leads on to the
 * picture grid, then dismisses the popup.
 */
package com.jallario.gh.friendcircle;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PhotoPickClickListener implements OnClickListener {

    final PhotoPickPopup owner;

    PhotoPickClickListener(final PhotoPickPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(owner.activity,
                TestPicActivity.class);
        owner.activity.startActivity(intent);
        owner.dismiss();
    }
}
