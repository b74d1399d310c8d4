package com.jallario.gh.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jallario.gh.service.UpdateLocalDataService;

import java.util.Timer;

/**
 * Started after login: first starts the record sync UpdateLocalDataService, then runs UploadTimerTask once a minute on a timer; the timer stops when the service is destroyed.
 */
public class UploadDataService extends Service {
	private static final long PERIOD = 60 * 1000L;
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// the two-way record sync after login (the same as the one the login screen starts)
		startService(new Intent(this, UpdateLocalDataService.class));
		// started again, it keeps only one timer
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new UploadTimerTask(this), 0, PERIOD);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
