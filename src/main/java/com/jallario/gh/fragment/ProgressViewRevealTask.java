/*
 * Clears the progress ring and shows the empty image, but only when the fragment is attached and
 * the image is still hidden.
 */
package com.jallario.gh.fragment;

import android.view.View;

/**
 * Resets and reveals the circular progress view.
 */
 class ProgressViewRevealTask implements Runnable {
       final HomeFragment holder;
        ProgressViewRevealTask(HomeFragment holder) {
            this.holder=holder;
        }
        @Override
        public void run() {
            if (holder.isAdded() && holder.emptyImage.getVisibility() != View.VISIBLE) {
                // A ring already at zero is left as is, so the image also stays hidden in that
                // case.
                if (holder.tasksCompletedView.getProgress() != 0) {
                    holder.tasksCompletedView.setProgress(0);
                    holder.tasksCompletedView.invalidate();
                    holder.emptyImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
