/*
 * Confirms the grid selection: copies each path held in the values of the grid adapter's cache map
 * into SelectedImages.selectedPaths, adding nothing past nine entries, then finishes the grid
 * screen.
 */
package com.jallario.gh.friendcircle;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class ImageGridDoneListener implements OnClickListener {

    final ImageGridActivity activity;

    ImageGridDoneListener(final ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final ArrayList<String> list = new ArrayList<String>();
        final Collection<String> c = activity.adapter.cache.values();
        for (final Iterator<String> it = c.iterator(); it.hasNext();) {
            list.add(it.next());
        }

        if (SelectedImages.needsReload) {
            SelectedImages.needsReload = false;
        }

        for (int i = 0; i < list.size(); i++) {
            // The size check runs per item, so with six paths already selected and five new ones
            // only the first three are added, making nine in total.
            if (SelectedImages.selectedPaths.size() < 9) {
                SelectedImages.selectedPaths.add(list.get(i));
            }
        }
        activity.finish();
    }
}
