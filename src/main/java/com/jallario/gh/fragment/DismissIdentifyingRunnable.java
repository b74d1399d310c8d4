/*
 * Closes the fragment's identifying dialog; any exception from dismiss, such as a null dialog, is
 * logged under the fragment's tag instead of thrown.
 */
package com.jallario.gh.fragment;

import android.util.Log;

class DismissIdentifyingRunnable implements Runnable {
   final HomeMonitorFragment fragment;

   DismissIdentifyingRunnable(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      try {
         this.fragment.identifyingDialog.dismiss();
      } catch (Exception e) {
         Log.e(HomeMonitorFragment.TAG, e.toString());
      }

   }
}
