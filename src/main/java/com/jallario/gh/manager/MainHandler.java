package com.jallario.gh.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler（单例），用来从任何线程把任务交给主线程。
 */
public class MainHandler extends Handler {
	private static MainHandler instance;

	private MainHandler() {
		super(Looper.getMainLooper());
	}

	public static synchronized MainHandler getInstance() {
		if (instance == null) {
			instance = new MainHandler();
		}
		return instance;
	}
}
