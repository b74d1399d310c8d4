/*
 * On a code-1 reply, reads the response as a count and posts EndMonitorTask to the fragment's
 * handler once it reaches 60, otherwise CountdownTask with that count.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class ThresholdCallback implements ApiCallback {
   final HomeMonitorFragment fragment;

   ThresholdCallback(HomeMonitorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(int code, Object response) {
      switch(code) {
      case 1:
         // A count of 59 posts CountdownTask; 60 or more posts EndMonitorTask.
         int count = Integer.valueOf(response.toString());
         if(count >= 60) {
            this.fragment.handler.post(new EndMonitorTask(this));
         } else {
            this.fragment.handler.post(new CountdownTask(this, count));
         }
         break;
      default:
         break;
      }
   }
}
