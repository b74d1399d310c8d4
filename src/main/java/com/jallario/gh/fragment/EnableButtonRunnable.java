/*
 * Re-enables the fragment's control button and then starts monitoring, so the button is usable
 * before monitoring begins.
 */
package com.jallario.gh.fragment;

class EnableButtonRunnable implements Runnable {
   final HomeMonitorFragment fragment;

   EnableButtonRunnable(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.controlButton.setEnabled(true);
      this.fragment.startMonitoring();
   }
}
