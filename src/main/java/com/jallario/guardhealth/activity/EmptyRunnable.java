/*
 * A Runnable whose run does nothing; it only keeps the UpdateReportRunnable it was built with.
 */
package com.jallario.guardhealth.activity;

/**
 * 空实现
 * 
 */
class EmptyRunnable implements Runnable {
	final UpdateReportRunnable holder;

	EmptyRunnable(UpdateReportRunnable v) {
		holder = v;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
	}
}
