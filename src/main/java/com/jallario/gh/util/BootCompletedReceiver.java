/*
 * Keeps the daily step count across restarts. On boot-completed or media-mounted, today's date is
 * compared with the stored day. The same day restores the saved count into StepDetector's static
 * counter, and a new day zeroes it and stores the new date. The stored track mode and level are
 * then copied into TrackModeService's static fields and the service is started. On shutdown a
 * cached head.png is deleted and the current count and date are saved.
 */
package com.jallario.gh.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.stepsensor.StepDetector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// The day key is a yyyy-MM-dd string in the default time zone, so "same day" below is
		// plain string equality with the stored value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currday = sdf.format(new Date());
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")
				|| intent.getAction().equals("android.intent.action.MEDIA_MOUNTED")) {
			Log.d("", "jdoe--boot--start");
			Log.d("", "jdoe--boot--currday--" + currday + "--Preferences.getInstance(ctx).getCurrentDay()--"
					+ UserPrefs.getInstance(context).getCurrentDay());

			if (currday.equals(UserPrefs.getInstance(context).getCurrentDay())) {
				Log.d("", "jdoe--boot--same");
				// 同一天内重启，恢复已保存的步数
				StepDetector.CURRENT_SETP = UserPrefs.getInstance(context).getCurrentStep();
			} else {
				Log.d("", "jdoe--boot--different");
				StepDetector.CURRENT_SETP = 0;
				UserPrefs.getInstance(context).setCurrentStep(0);
				UserPrefs.getInstance(context).setCurrentDay(currday);
			}

			// These statics are assigned before startService, so they already hold the stored
			// values when the service is started.
			TrackModeService.trackMode = UserPrefs.getInstance(context).getTrackMode();
			TrackModeService.trackInterval = UserPrefs.getInstance(context).getTrackLevel();

			context.startService(new Intent(context, TrackModeService.class));
		} else if (intent.getAction().equals("android.intent.action.ACTION_SHUTDOWN")) {
			Log.d("", "jdoe--shutdown");
			File hFile = new File(AppConstants.cacheDir + "head.png");
			if(hFile.exists())
				hFile.delete();
			
			int cs = StepDetector.CURRENT_SETP;

			Log.d("", "jdoe--shutdown--step--" + cs);

			// The date is saved with the count so that a boot later the same day matches it and
			// restores this count, while a boot on a later day resets to zero.
			UserPrefs.getInstance(context).setCurrentStep(StepDetector.CURRENT_SETP);
			UserPrefs.getInstance(context).setCurrentDay(currday);
		}
	}
}
