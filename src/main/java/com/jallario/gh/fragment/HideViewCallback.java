/*
 * On a code-1 reply, reads the response as a count and, from 30 up, posts a HideExplainRunnable to
 * the fragment's handler; other codes do nothing.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class HideViewCallback implements ApiCallback {
   final HomeMonitorFragment fragment;

   HideViewCallback(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(int code, Object response) {
      switch(code) {
      case 1:
         // A non-numeric response throws NumberFormatException here.
         int count = Integer.valueOf(response.toString()).intValue();
         if(count >= 30) {
            this.fragment.handler.post(new HideExplainRunnable(this));
         }
      }

   }
}
