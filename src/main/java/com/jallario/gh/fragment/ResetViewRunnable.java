/*
 * Clears preparation state once monitoring proceeds: closes the preparing dialog if shown, gets
 * the analyse timer going and hides the wave-type label.
 */
package com.jallario.gh.fragment;

import android.view.View;

class ResetViewRunnable implements Runnable {
   final HomeMonitorFragment fragment;

   ResetViewRunnable(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      if(this.fragment.preparingDialog != null && this.fragment.preparingDialog.isShowing()) {
         this.fragment.preparingDialog.dismiss();
      }

      // A stopped timer is started fresh, a paused one resumed, and a running one left untouched.
      if(!this.fragment.analyseTimer.isRunning()) {
         if(!this.fragment.analyseTimer.isPaused()) {
            this.fragment.analyseTimer.start();
         } else {
            this.fragment.analyseTimer.resume();
         }
      }

      // 0 is View.VISIBLE, so the label is only hidden when currently shown.
      if(this.fragment.waveTypeView.getVisibility() == 0) {
         this.fragment.waveTypeView.setVisibility(View.GONE);
      }

   }
}
