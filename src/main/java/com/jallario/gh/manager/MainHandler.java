package com.jallario.gh.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread Handler (a singleton), for handing work from any thread to the main thread.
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
