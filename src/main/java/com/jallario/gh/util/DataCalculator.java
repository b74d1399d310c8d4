/*
 * Smooths successive sensor readings and flags runs of out-of-range readings. Each static filter
 * replaces an implausible reading with the previous one and stores it in a shared five-slot
 * buffer. Once five values have been stored, it returns the buffer's median. initBuffers() must
 * run before any filter, since the buffers are null until then. The instance checks compare a
 * reading with alarm limits read at construction and report true once ten consecutive out-of-range
 * readings have been collected.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class DataCalculator {
	private static final String TAG = DataCalculator.class.getSimpleName();
	private Context context;
	/**
	 * Limits are read once here, so preference changes only apply to a new instance.
	 */
	private int lowLimit1, highLimit1, lowLimit2, highLimit2;

	private int lowLimit3, highLimit3, lowLimit4, highLimit4;
	private List outliers1, outliers2, outliers3, outliers4;
	/**
	 * Shared by all callers and null until initBuffers() runs.
	 */
	private static float[] pwttBuffer;
	private static float[] sbpBuffer;
	private static int[] rateBuffer;
	private static int[] pulseBuffer;
	private static float[] awxBuffer;
	private static int[] waveBuffer;

	/**
	 * Number of values stored per buffer. initBuffers() does not reset these, so after
	 * re-initializing, a count already past 4 takes the median at once, zeroed slots included.
	 */
	private static int rateCount = 0, pulseCount = 0, pwttCount = 0, sbpCount = 0, awxCount = 0, waveCount = 0;

	public DataCalculator(Context context) {
		super();
		this.context = context;
		lowLimit1 = UserPrefs.getInstance(context).getOxygenAlarmMin();
		highLimit1 = UserPrefs.getInstance(context).getOxygenAlarmMax();

		lowLimit2 = UserPrefs.getInstance(context).getRateAlarmMin();
		highLimit2 = UserPrefs.getInstance(context).getRateAlarmMax();

		lowLimit3 = UserPrefs.getInstance(context).getLowAlarmMin();
		highLimit3 = UserPrefs.getInstance(context).getLowAlarmMax();

		lowLimit4 = UserPrefs.getInstance(context).getHighAlarmMin();
		highLimit4 = UserPrefs.getInstance(context).getHighAlarmMax();
		outliers1 = new ArrayList();
		outliers2 = new ArrayList();
		outliers3 = new ArrayList();
		outliers4 = new ArrayList();

	}
	/**
	 * Returns sbp untouched and unbuffered when either value is not positive. A value outside
	 * 40..110 is replaced by the previous one before storing. The sort orders the buffer
	 * descending, so index 2 is the median: 90, 95, 100, 85 and 92 yield 92. Sorting is in place,
	 * so the next write replaces whatever sits at index count % 5 after sorting, not necessarily
	 * the oldest value.
	 */
	public static synchronized float filterSbp(float sbp,float presbp){
		if(!(presbp > 0 && sbp > 0))
			return sbp;
		if(sbp > 110 || sbp < 40)
			sbp = presbp;
		sbpBuffer[sbpCount++ % 5] = sbp;
		if (sbpCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (sbpBuffer[i] < sbpBuffer[j]) {
						float temp = sbpBuffer[i];
						sbpBuffer[i] = sbpBuffer[j];
						sbpBuffer[j] = temp;
					}
				}
			}
			sbp = sbpBuffer[2];
			
		}
		return sbp;
	}
	/**
	 * Same scheme with range 20..200: a reading of 250 after 80 stores 80.
	 */
	public static synchronized int filterRate(int heartRate, int preHr) {
		if (preHr <= 0 || heartRate <= 0)
			return heartRate;
		if (heartRate > 200 || heartRate < 20)
			heartRate = preHr;
		else if (heartRate == 0)
			heartRate = preHr;
		rateBuffer[rateCount++ % 5] = heartRate;

		if (rateCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (rateBuffer[i] < rateBuffer[j]) {
						int temp = rateBuffer[i];
						rateBuffer[i] = rateBuffer[j];
						rateBuffer[j] = temp;
					}
				}
			}
			for (int i = 0; i < 5; i++)
				Log.i(TAG, "sorted rates[ " + i + "]= " + rateBuffer[i]);
			heartRate = rateBuffer[2];
		}
		return heartRate;
	}

	public static void initBuffers() {
		pwttBuffer = new float[5];
		sbpBuffer = new float[5];
		rateBuffer = new int[5];
		pulseBuffer = new int[5];
		awxBuffer = new float[5];
		waveBuffer = new int[5];
	}

	/**
	 * Same scheme with range 80..200. A jump of more than 20 from the previous value is also
	 * replaced: previous 120 and new 145 store 120.
	 */
	public static synchronized float filterPwtt(float pwtt,float prepwtt){
		if(!(prepwtt > 0 && pwtt > 0))
			return pwtt;
		if(pwtt > 200 || pwtt < 80)
			pwtt = prepwtt;
		else if(Math.abs(pwtt-prepwtt)> 20)
			pwtt = prepwtt;
		pwttBuffer[pwttCount++ % 5] = pwtt;
		if (pwttCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (pwttBuffer[i] < pwttBuffer[j]) {
						float temp = pwttBuffer[i];
						pwttBuffer[i] = pwttBuffer[j];
						pwttBuffer[j] = temp;
					}
				}
			}
			pwtt = pwttBuffer[2];
			
		}

		return pwtt;
	}

	/**
	 * Same scheme with range 75..100.
	 */
	public static synchronized int filterPulse(int pulse, int prePulse) {

		if (prePulse <= 0 || pulse <= 0)
			return pulse;

		if (pulse > 100 || pulse < 75)
			pulse = prePulse;
		else if (pulse == 0)
			pulse = prePulse;
		pulseBuffer[pulseCount++ % 5] = pulse;
		if (pulseCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (pulseBuffer[i] < pulseBuffer[j]) {
						int temp = pulseBuffer[i];
						pulseBuffer[i] = pulseBuffer[j];
						pulseBuffer[j] = temp;
					}
				}
			}
			pulse = pulseBuffer[2];
		}

		return pulse;
	}
	
	/**
	 * Same scheme; values above 100 are replaced by the previous one.
	 */
	public static synchronized float filterAwx(float awx,float preAwx){
		if(!(preAwx > 0 && awx > 0))
			return awx;
		if(awx > 100 || awx < 0)
			awx = preAwx;
		if(awx == -1)
			awx = preAwx;
		awxBuffer[awxCount++ % 5] = awx;
		if (awxCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (awxBuffer[i] < awxBuffer[j]) {
						float temp = awxBuffer[i];
						awxBuffer[i] = awxBuffer[j];
						awxBuffer[j] = temp;
					}
				}
			}
			awx = awxBuffer[2];
		}
		return awx;
	}
	/**
	 * Same scheme; widths above 60 are replaced by the previous one.
	 */
	public static synchronized int filterWaveWidth(int waveWidth,int preWaveWidth){
		if(preWaveWidth <= 0 || waveWidth <= 0)
			return waveWidth;
		if(waveWidth > 60 || waveWidth < 0)
			waveWidth = preWaveWidth;
		if(waveWidth == -1)
			waveWidth = preWaveWidth;
		waveBuffer[waveCount++ % 5] = waveWidth;
		if (waveCount > 4) {
			for (int i = 0; i < 5; i++) {
				for (int j = i + 1; j < 5; j++) {
					if (waveBuffer[i] < waveBuffer[j]) {
						int temp = waveBuffer[i];
						waveBuffer[i] = waveBuffer[j];
						waveBuffer[j] = temp;
					}
				}
			}
			waveWidth = waveBuffer[2];
		}
		return waveWidth;		
	}
	
	/**
	 * Only consecutive outliers count: a non-positive or in-range reading, with bounds inclusive,
	 * clears the list. The list keeps growing, so every outlier from the tenth on returns true
	 * until an in-range reading arrives. Each of those also vibrates for one second when type is
	 * 6.
	 */
	public boolean checkOxygen(int data, int type) {
		boolean result = false;
		if (data > 0 && (data < lowLimit1 || data > highLimit1)) {
			outliers1.add(data);
			if (outliers1.size() >= 10) {
				if (type == 6) {
					VibratorUtil.getInstance(context).vibrate(1000L);
				}
				result = true;
			}
		} else {
			if (outliers1.size() > 0) {
				outliers1.clear();
			}
		}
		return result;
	}

	/**
	 * Same rule as checkOxygen, using the rate alarm limits.
	 */
	public boolean checkRate(int data, int type) {
		boolean result = false;
		if (data > 0 && (data < lowLimit2 || data > highLimit2)) {
			outliers2.add(data);
			if (outliers2.size() >= 10) {
				if (type == 6) {
					VibratorUtil.getInstance(context).vibrate(1000L);
				}
				result = true;
			}
		} else {
			if (outliers2.size() > 0)
				outliers2.clear();
		}
		return result;
	}

	/**
	 * Same rule as checkOxygen, using the low alarm limits.
	 */
	public boolean checkLow(int data, int type) {
		boolean result = false;
		if (data > 0 && (data < lowLimit3 || data > highLimit3)) {
			outliers3.add(data);
			if (outliers3.size() >= 10) {
				if (type == 6) {
					VibratorUtil.getInstance(context).vibrate(1000L);
				}
				result = true;
			}
		} else {
			if (outliers3.size() > 0)
				outliers3.clear();
		}
		return result;
	}

	/**
	 * Same rule as checkOxygen, using the high alarm limits.
	 */
	public boolean checkHigh(int data, int type) {
		boolean result = false;
		if (data > 0 && (data < lowLimit4 || data > highLimit4)) {
			outliers4.add(data);
			if (outliers4.size() >= 10) {
				if (type == 6) {
					VibratorUtil.getInstance(context).vibrate(1000L);
				}
				result = true;
			}
		} else {
			if (outliers4.size() > 0)
				outliers4.clear();
		}
		return result;
	}
}
