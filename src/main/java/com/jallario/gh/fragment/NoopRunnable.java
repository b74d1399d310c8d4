/*
 * Keeps a fragment reference but does nothing when run.
 */
package com.jallario.gh.fragment;

class NoopRunnable implements Runnable {
   final HomeMonitorFragment fragment;

   NoopRunnable(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
   }
}
