package com.jallario.gh.fragment;

class HideViewRunnable2 implements Runnable {
   final HideViewCallback callback;

   HideViewRunnable2(HideViewCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      // 8 is View.GONE.
      this.callback.fragment.explainView.setVisibility(8);
   }
}
