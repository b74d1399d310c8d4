/*
 * Keeps a TimeTickReceiver registered for the minute-tick broadcast. It also publishes the
 * tracking interval and mode from UserPrefs in static fields that other code can read. onDestroy
 * unregisters the receiver and starts the service again.
 */
package com.jallario.gh.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.broadcast.TimeTickReceiver;

public class TrackModeService extends Service {
   /**
    * These defaults hold until onCreate runs, and the stored values are reloaded only when a new
    * instance is created.
    */
   public static int trackInterval = 1;
   public static int trackMode = 0;
   private TimeTickReceiver timeTickReceiver;

   public IBinder onBind(Intent intent) {
      return null;
   }

   public void onCreate() {
      super.onCreate();
      trackInterval = UserPrefs.getInstance(this).getTrackLevel();
      trackMode = UserPrefs.getInstance(this).getTrackMode();
      this.timeTickReceiver = new TimeTickReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.TIME_TICK");
      this.registerReceiver(this.timeTickReceiver, filter);
   }

   public void onDestroy() {
      super.onDestroy();
      this.unregisterReceiver(this.timeTickReceiver);
      // Restart itself so tracking keeps running
      Intent restartIntent = new Intent(this, TrackModeService.class);
      this.startService(restartIntent);
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      // The received flags are replaced by 1 before the base call, and its return value is passed
      // on.
      return super.onStartCommand(intent, 1, startId);
   }

   public void onTaskRemoved(Intent rootIntent) {
      super.onTaskRemoved(rootIntent);
   }
}
