package com.jallario.gh.util;

import com.jallario.gh.manager.ApiCallback;

import java.util.Timer;

/**
 * 秒表：每秒计数加一，并以 onResponse(1, "计数") 通知监听者（在计时线程上）。
 * stop()/cancel() 只停计时、保留计数（暂停），resume() 接着计；reset() 清零。
 */
public class SecondTicker {
	private ApiCallback listener;
	private Timer timer;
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
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new SecondTickTask(this), 1000, 1000);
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
		if (timer != null) {
			timer.cancel();
			timer = null;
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
