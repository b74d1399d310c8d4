/*
 * Reacts to any grid cell tap only by asking the grid adapter to redraw, so cells are rebuilt from
 * the adapter's current state; the tapped position is not used.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ImageGridItemClickListener implements OnItemClickListener {

    final ImageGridActivity activity;

    ImageGridItemClickListener(final ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        activity.adapter.notifyDataSetChanged();
    }
}
