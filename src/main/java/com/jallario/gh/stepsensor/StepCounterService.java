/*
 * Keeps a step counter running in the background. Each start command builds a fresh StepDetector
 * and registers it for accelerometer events. It also holds a partial wake lock and launches a
 * single thread that resets the daily count when the date changes. onDestroy undoes each of these,
 * and the static isRunning flag is true between a start command and destruction.
 */
package com.jallario.gh.stepsensor;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.jallario.gh.util.NetStatusChangeReceiver;
import com.jallario.gh.util.NotificationUtil;

import java.text.SimpleDateFormat;

public class StepCounterService extends Service {

    public static Boolean isRunning = false;
    /**
     * MidnightResetTask formats the clock with these; it compares dateFormat strings between
     * polls, so only a change of day triggers a reset.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SensorManager sensorManager;
    private StepDetector stepDetector;
    private NotificationUtil notificationUtil;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private NetStatusChangeReceiver netStatusReceiver;
    private Thread midnightThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;

        // stepDetector is only set in onStartCommand right after sensorManager, so a non-null
        // detector means a manager is there to unregister it.
        if (stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            stepDetector.clearNotification(this);
        }
        if (netStatusReceiver != null) {
            unregisterReceiver(netStatusReceiver);
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (midnightThread != null) {
            // Interrupting wakes the reset task from its one-second sleep and makes it return.
            midnightThread.interrupt();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        // A repeated start command unregisters the previous detector first, so only one listener
        // receives events; the new detector reloads the step count and settings from UserPrefs.
        if (stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
        }
        stepDetector = new StepDetector(this);
        notificationUtil = NotificationUtil.getInstance(getApplicationContext());

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(stepDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // An earlier lock is released before a new one is acquired, so repeated starts do not
        // leave old locks held.
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "S");
        wakeLock.acquire();
        /**
         * 监听午夜12点
         */
        if (midnightThread == null) {
            // The thread is created once per service instance; later start commands reuse it.
            midnightThread = new Thread(new MidnightResetTask(this));
            midnightThread.start();
        }

        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

}
