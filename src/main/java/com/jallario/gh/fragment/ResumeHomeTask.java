/*
 * Resets the home screen when a device is connected. It zeroes and redraws the progress ring and
 * shows the empty image. It then stops monitoring and resets the values, and finally clears the
 * ring state.
 */
package com.jallario.gh.fragment;

import android.view.View;

class ResumeHomeTask implements Runnable {
final HomeFragment holder;
        ResumeHomeTask(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void run() {
            // Nothing happens without a connected device, not even the visual reset.
            if (holder.deviceConnected) {
                if (holder.tasksCompletedView != null) {
                    holder.tasksCompletedView.setProgress(0);
                    // postInvalidate is used so the redraw request is also valid off the UI
                    // thread.
                    holder.tasksCompletedView.postInvalidate();
                }

                if (holder.emptyImage.getVisibility() != View.VISIBLE) {
                    holder.emptyImage.setVisibility(View.VISIBLE);
                }

                // Here stopMonitor runs before resetValues, the reverse of the order in
                // HomeDelayHandler.
                holder.stopMonitor();
                holder.resetValues();

                // Null is checked again because stopMonitor or resetValues may run between the two
                // checks.
                if (holder.tasksCompletedView != null) {
                    holder.tasksCompletedView.reset();
                    holder.tasksCompletedView.clear();
                    holder.tasksCompletedView.setStatus(0);
                }

            }
        }
    }
