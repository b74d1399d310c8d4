package com.jallario.gh.fragment;

import android.view.View;

class HideExplainRunnable implements Runnable {
   final HideViewCallback callback;

   HideExplainRunnable(HideViewCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      // 8 is View.GONE.
      this.callback.fragment.explainView.setVisibility(View.GONE);
   }
}
