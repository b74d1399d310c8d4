package com.jallario.gh.util;

import com.jallario.gh.manager.ApiCallback;

import android.os.Handler;
import android.os.Looper;

/**
 * 秒表：每秒计数加一，并以 onResponse(1, "计数") 通知监听者（在主线程上，随主线程的时钟走）。
 * stop()/cancel() 只停计时、保留计数（暂停），resume() 接着计；reset() 清零。
 */
public class SecondTicker {
	private ApiCallback listener;
	final Handler handler = new Handler(Looper.getMainLooper());
	/** 当前在排的每秒任务；停了为 null。 */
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
