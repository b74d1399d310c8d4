/*
 * Opens an album: passes the tapped bucket's ImageItem list to ImageGridActivity as the
 * serializable extra imagelist, then finishes TestPicActivity.
 */
package com.jallario.gh.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

class TestPicItemClickListener implements OnItemClickListener {

    final TestPicActivity activity;

    TestPicItemClickListener(final TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        final Intent intent = new Intent(activity,
                ImageGridActivity.class);
        final List<ImageItem> list = ((ImageBucket) activity.imageBuckets.get(position)).images;
        intent.putExtra("imagelist", (Serializable) list);
        activity.startActivity(intent);
        // Finishing right after starting the grid takes the album list off the back stack, so
        // going back from the grid skips it.
        activity.finish();
    }
}
