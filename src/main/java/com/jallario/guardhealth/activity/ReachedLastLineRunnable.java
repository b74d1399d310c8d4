/*
 * On load-more, shows the last-line toast only when busy is set, which RefreshCompleteRunnable
 * does after a refresh that had data.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.util.ToastUtil;

/**
 * 到达最后一行
 * 
 */
class ReachedLastLineRunnable implements Runnable {
	final NextPageListener holder;

	ReachedLastLineRunnable(NextPageListener v) {
		holder = v;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 到达最后一行时提示
		if (holder.activity.busy) {
			ToastUtil.showToast(holder.activity, "已经到达最后一行");
		}
	}
}
