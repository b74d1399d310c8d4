package com.jallario.gh.util;

import com.jallario.gh.manager.ApiCallback;

import android.os.Handler;
import android.os.Looper;

/**
 * Stopwatch: adds one to the count every second and tells the listener with onResponse(1, "count") (on the main thread, following the main thread's clock).
 * stop()/cancel() only stop the timing and keep the count (pause), resume() counts on; reset() clears it.
 */
public class SecondTicker {
	private ApiCallback listener;
	final Handler handler = new Handler(Looper.getMainLooper());
	/** The task for each second that is queued now; null when stopped. */
	SecondTickTask task;
	private int counter = 0;
	private boolean running = false;
	private boolean paused = false;

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

	public void clearListener() {
		this.listener = null;
	}

	public synchronized void start() {
		if (task != null) {
			handler.removeCallbacks(task);
		}
		task = new SecondTickTask(this);
		handler.postDelayed(task, 1000);
		running = true;
		paused = false;
	}

	void tick() {
		int count;
		synchronized (this) {
			counter++;
			count = counter;
		}
		ApiCallback l = listener;
		if (l != null) {
			l.onResponse(1, String.valueOf(count));
		}
	}

	public synchronized void stop() {
		if (task != null) {
			handler.removeCallbacks(task);
			task = null;
		}
		if (running) {
			paused = true;
		}
		running = false;
	}

	public void cancel() {
		stop();
	}

	public void resume() {
		start();
	}

	public synchronized void reset() {
		counter = 0;
		paused = false;
	}

	public synchronized void resetCounter() {
		counter = 0;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isPaused() {
		return paused;
	}
}
