/*
 * Counts steps from accelerometer samples. The three axes are scaled and averaged into one value,
 * and each turn from rising to falling or back marks an extreme. A step counts when the swing
 * between opposite extremes exceeds SENSITIVITY, is comparable in size to the previous swing, and
 * comes at least 500 ms after the last counted step. Counts are kept in static fields, which
 * MidnightResetTask also writes when the date changes.
 */
package com.jallario.gh.stepsensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.NotificationUtil;

public class StepDetector implements SensorEventListener {

    public static int SESSION_SETP = 0; //session的总步数
    public static int CURRENT_SETP = 0;  //此时此刻当前步数
    public static int TARGET = 0;
    /**
     * Minimum swing of the averaged signal for a step to count; loaded from UserPrefs as a whole
     * number.
     */
    public static float SENSITIVITY = 0;
    public static boolean notify = false;
    /**
     * start holds the time of the last counted step and is static, so the 500 ms spacing carries
     * across detector instances; it begins at 0, letting the first step pass.
     */
    private static long end = 0;
    private static long start = 0;
    private float mLastValues[] = new float[3 * 2];

    private float mScale[] = new float[2];

    private float mYOffset;

    private float mLastDirections[] = new float[3 * 2];

    private float mLastExtremes[][] = {new float[3 * 2], new float[3 * 2]};

    private float mLastDiff[] = new float[3 * 2];

    private int mLastMatch = -1;
    private NotificationUtil notificationUtil;

    public StepDetector(Context context) {
        // With h = 480 the signal is centred at 240, and an accelerometer axis is scaled by -240 /
        // (2 × 9.80665) ≈ -12.24, so one g on one axis moves that axis by about -122.
        int h = 480;
        mYOffset = h * 0.5f;
        mScale[0] = -(h * 0.5f * (1.0f / (SensorManager.STANDARD_GRAVITY * 2)));
        mScale[1] = -(h * 0.5f * (1.0f / (SensorManager.MAGNETIC_FIELD_EARTH_MAX)));

        // CURRENT_SETP resumes from the stored value, while SESSION_SETP keeps whatever count the
        // process already holds.
        SENSITIVITY = UserPrefs.getInstance(context).getStepSensitivity().intValue();
        CURRENT_SETP = UserPrefs.getInstance(context).getCurrentStep();
        TARGET = UserPrefs.getInstance(context).getTargetStep();
        notificationUtil = NotificationUtil.getInstance(context);
        notify = UserPrefs.getInstance(context).isOpenNotify();
        if (notify) {
            notificationUtil.showStepNotification();
        }
    }

    /**
     * Cancels through the NotificationUtil singleton regardless of the notify setting.
     */
    public void clearNotification(Context context) {
        NotificationUtil.getInstance(context).cancelNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        Sensor sensor = event.sensor;
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
            } else {
                // Only accelerometer events (j = 1) are processed, and k stays 0, so the
                // detector's state lives in slot 0 of each array.
                int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
                if (j == 1) {
                    float vSum = 0;
                    for (int i = 0; i < 3; i++) {
                        final float v = mYOffset + event.values[i] * mScale[j];
                        vSum += v;
                    }
                    int k = 0;
                    // Example: a phone at rest with 9.81 on one axis and 0 on the others gives
                    // axis values of about 120, 240 and 240, averaging about 200.
                    float v = vSum / 3;

                    // direction is 1 while rising, -1 while falling and 0 when unchanged from the
                    // last sample.
                    float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
                    if (direction == -mLastDirections[k]) {
                        // Direction changed
                        int extType = (direction > 0 ? 0 : 1); // minumum or
                        // maximum?
                        mLastExtremes[extType][k] = mLastValues[k];
                        // diff is the height of the swing between the newest extreme and the last
                        // one of the opposite kind.
                        float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

                        if (diff > SENSITIVITY) {

                            // The new swing must exceed two thirds of the previous one, and the
                            // previous must exceed a third of the new one. For example, previous
                            // 30 and new 25 pass (25 > 20, 30 > 8.3), while previous 30 and new 15
                            // fail.
                            boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
                            boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
                            // After a step is counted on one kind of extreme, a step on the other
                            // kind is rejected until a failed comparison resets mLastMatch to -1.
                            boolean isNotContra = (mLastMatch != 1 - extType);

                            if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                                end = System.currentTimeMillis();
                                // Steps closer than 500 ms to the last counted one are dropped
                                // without changing mLastMatch or start.
                                if (end - start > 500) {
                                    Log.i("StepDetector", "daitm---CURRENT_SETP:" + SESSION_SETP);
                                    SESSION_SETP++;
                                    CURRENT_SETP++;
                                    if (notify) {
                                        // The second argument is the percentage of TARGET reached,
                                        // truncated; for example, 2500 steps of 10000 gives 25.
                                        notificationUtil.updateSteps(CURRENT_SETP, (int) (CURRENT_SETP * 1.0 / TARGET * 100));
                                    }
                                    mLastMatch = extType;
                                    start = end;
                                }
                            } else {
                                mLastMatch = -1;
                            }
                        }

                        // The swing is recorded at every direction change, including those below
                        // SENSITIVITY, so the next comparison uses it.
                        mLastDiff[k] = diff;
                    }
                    mLastDirections[k] = direction;
                    mLastValues[k] = v;
                }
            }
        }
    }

}
