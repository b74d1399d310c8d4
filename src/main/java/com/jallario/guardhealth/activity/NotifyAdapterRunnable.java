/*
 * Tells the share activity's health-tip adapter that its data changed, after
 * HealthTipResponseListener has refilled it.
 */
package com.jallario.guardhealth.activity;

/**
 * 通知适配器更新
 * 
 */
class NotifyAdapterRunnable implements Runnable {
	final HealthTipResponseListener holder;

	NotifyAdapterRunnable(HealthTipResponseListener v) {
		holder = v;
	}

	@Override
	public void run() {
		// 通知适配器更新
		holder.activity.healthTipAdapter.notifyDataSetChanged();
	}
}
