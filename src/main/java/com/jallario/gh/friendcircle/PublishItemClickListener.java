/*
 * Handles taps on the publish screen's picture grid. The cell at index bitmaps.size() is the add
 * cell, which hides the keyboard and opens PhotoPickPopup over the grid; any other cell opens
 * PhotoActivity with its index as ID, using request code 1.
 */
package com.jallario.gh.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PublishItemClickListener implements OnItemClickListener {

    final PublishedActivity activity;

    PublishItemClickListener(final PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // With three pictures loaded, positions 0 to 2 are pictures and position 3 is the add
        // cell, matching PublishedImageAdapter's layout.
        if (position == SelectedImages.bitmaps.size()) {
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            new PhotoPickPopup(activity, activity, activity.pictureGrid);
        } else {
            final Intent intent = new Intent(activity,
                    PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivityForResult(intent, 1);
        }
    }
}
