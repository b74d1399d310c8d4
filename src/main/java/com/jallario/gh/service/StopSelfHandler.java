/*
 * Stops the owning UpdateLocalDataService on message 0, which syncNextMember posts once no member
 * is left to sync; other messages are ignored.
 */
package com.jallario.gh.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class StopSelfHandler extends Handler {
   final UpdateLocalDataService service;

   StopSelfHandler(UpdateLocalDataService service) {
      this.service = service;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         Log.i(UpdateLocalDataService.TAG, "STOP_SELF");
         this.service.stopSelf();
      default:
      }
   }
}
