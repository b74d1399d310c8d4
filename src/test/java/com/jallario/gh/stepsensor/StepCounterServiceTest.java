package com.jallario.gh.stepsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jallario.gh.base.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The step counter service counts steps from the accelerometer events the phone gives it. */
@RunWith(RobolectricTestRunner.class)
public class StepCounterServiceTest {

	private static void shake(ShadowSensorManager sensors, Sensor accel, float swing, int cycles) throws InterruptedException {
		shake(sensors, accel, swing, cycles, 270); // a walking pace: one step in a little over half a second
	}

	private static void shake(ShadowSensorManager sensors, Sensor accel, float swing, int cycles, long halfCycleMs) throws InterruptedException {
		for (int i = 0; i < cycles * 2; i++) {
			float z = SensorManager.STANDARD_GRAVITY + (i % 2 == 0 ? swing : -swing);
			sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
					.setValues(new float[] {0f, 0f, z}).setTimestamp(System.nanoTime()).build());
			Thread.sleep(halfCycleMs);
		}
	}

	private ShadowSensorManager sensors;
	private Sensor accel;

	/** Steps start at 0, and the sensor manager has an accelerometer. */
	@Before
	public void addAccelerometer() {
		Context app = RuntimeEnvironment.getApplication();
		UserPrefs.getInstance(app).setCurrentStep(0);
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accel);
	}

	/** Walking swings count about one step per cycle; small jiggles below the sensitivity count none. */
	@Test
	public void countsStepsFromAccelerometer() throws Exception {
		Robolectric.buildService(StepCounterService.class).create().startCommand(0, 1);
		assertTrue(StepCounterService.isRunning);
		assertTrue(!sensors.getListeners().isEmpty());

		shake(sensors, accel, 0.3f, 4);
		assertEquals(0, StepDetector.CURRENT_SETP);

		shake(sensors, accel, 6f, 8);
		assertTrue("steps " + StepDetector.CURRENT_SETP, StepDetector.CURRENT_SETP >= 5 && StepDetector.CURRENT_SETP <= 8);
	}

	/** The service started a second time (a second start intent) still counts each step once. */
	@Test
	public void secondStartCountsEachStepOnce() throws Exception {
		Robolectric.buildService(StepCounterService.class).create().startCommand(0, 1).startCommand(0, 2);

		// a slow stroll: one step every 1.3 s
		shake(sensors, accel, 6f, 6, 650);
		assertTrue("steps " + StepDetector.CURRENT_SETP, StepDetector.CURRENT_SETP >= 3 && StepDetector.CURRENT_SETP <= 5);
		assertEquals(1, sensors.getListeners().size());
	}
}
