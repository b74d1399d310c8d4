/*
 * Keeps a measurement alarm running by registering a TimeTickReceiver for the minute-tick
 * broadcast and handing it the alarm hour, minute, vibrate and sound settings. Each start command
 * takes those settings from the intent extras and saves them in the alarmmeasure preferences. When
 * the intent is null or lacks them, it reloads them from those preferences instead. The static
 * alarmRunning flag guards registration, and onDestroy unregisters the receiver, clears the flag
 * and starts the service again.
 */
package com.jallario.gh.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.jallario.gh.broadcast.TimeTickReceiver;

public class MeasureAlarmService extends Service {
   private static final String TAG = MeasureAlarmService.class.getSimpleName();
   /**
    * The flag is static, so the guard spans service instances.
    */
   private static boolean alarmRunning = false;
   private int alarmHour;
   private int alarmMinute;
   private SharedPreferences preferences;
   private boolean sound;
   private TimeTickReceiver timeTickReceiver;
   private boolean vibrate;

   public IBinder onBind(Intent intent) {
      return null;
   }

   public void onCreate() {
      super.onCreate();
   }

   public void onDestroy() {
      Log.i(TAG, "onDestroy");
      super.onDestroy();
      // Clearing the flag before the restart below lets the new start command register a fresh
      // receiver.
      alarmRunning = false;
      this.unregisterReceiver(this.timeTickReceiver);
      // Restart itself so the alarm keeps running
      Intent restartIntent = new Intent(this, MeasureAlarmService.class);
      this.startService(restartIntent);
   }

   public void onLowMemory() {
      super.onLowMemory();
   }

   public int onStartCommand(Intent intent, int flags, int startId) {
      Log.i(TAG, "onStartCommand");
      this.preferences = this.getSharedPreferences("alarmmeasure", MODE_PRIVATE);
      // Later start commands skip registration while the flag is set.
      if (!alarmRunning) {
         IntentFilter filter = new IntentFilter();
         this.timeTickReceiver = new TimeTickReceiver();
         // Minute-tick broadcasts reach only receivers registered in code, which is why
         // registration happens here.
         filter.addAction("android.intent.action.TIME_TICK");
         this.registerReceiver(this.timeTickReceiver, filter);
         alarmRunning = true;
      }

      if (intent != null) {
         // Only alarmHour is checked for presence: a missing minute becomes -1, vibrate defaults
         // to true and sound to false.
         if (intent.hasExtra("alarmHour")) {
            this.alarmHour = intent.getIntExtra("alarmHour", -1);
            this.alarmMinute = intent.getIntExtra("alarmMinute", -1);
            this.vibrate = intent.getBooleanExtra("isVib", true);
            this.sound = intent.getBooleanExtra("isSound", false);
            SharedPreferences.Editor editor = this.preferences.edit();
            // Each commit writes the editor's pending changes synchronously, so saving the four
            // values takes four writes.
            editor.putInt("malarmh", this.alarmHour).commit();
            editor.putInt("malarmminute", this.alarmMinute).commit();
            editor.putBoolean("misvib", this.vibrate).commit();
            editor.putBoolean("missound", this.sound).commit();
         } else {
            this.alarmHour = this.preferences.getInt("malarmh", -1);
            this.alarmMinute = this.preferences.getInt("malarmminute", -1);
            this.vibrate = this.preferences.getBoolean("misvib", true);
            this.sound = this.preferences.getBoolean("missound", false);
         }
      } else {
         this.alarmHour = this.preferences.getInt("malarmh", -1);
         this.alarmMinute = this.preferences.getInt("malarmminute", -1);
         this.vibrate = this.preferences.getBoolean("misvib", true);
         this.sound = this.preferences.getBoolean("missound", false);
      }
      // The receiver gets the settings again on every start command, so new extras take effect at
      // once.
      this.timeTickReceiver.setHour(this.alarmHour);
      this.timeTickReceiver.setMinute(this.alarmMinute);
      this.timeTickReceiver.setVibrate(this.vibrate);
      this.timeTickReceiver.setSound(this.sound);
      return super.onStartCommand(intent, flags, startId);
   }
}
