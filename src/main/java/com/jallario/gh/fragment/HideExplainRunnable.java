/*
 * Hides the explain view of the fragment reached through the callback; GONE also frees its layout
 * space.
 */
package com.jallario.gh.fragment;

import android.view.View;

class HideExplainRunnable implements Runnable {
   final HideViewCallback callback;

   HideExplainRunnable(HideViewCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.fragment.explainView.setVisibility(View.GONE);
   }
}
