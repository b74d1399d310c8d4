/*
 * Posted task that clears the gallery's pendingReset flag first and then runs layoutChildren.
 */
package com.jallario.chart.view;

class GalleryResetRunnable implements Runnable {

    final TosGallery gallery;

    GalleryResetRunnable(TosGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.pendingReset = false;

        gallery.layoutChildren();
    }
}
