/*
 * Posted task that asks the gallery to lay out its children again through requestLayoutChildren.
 */
package com.jallario.chart.view;

class GalleryLayoutRunnable implements Runnable {

    final TosGallery gallery;

    GalleryLayoutRunnable(TosGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.requestLayoutChildren();
    }
}
