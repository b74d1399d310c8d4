/*
 * Runs firmware updates through the DFU library's base service and supplies no activity as the
 * notification target.
 */
package com.mimeren.qmjkcloud.service;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Service that performs the DFU.
 */
public class DfuService extends DfuBaseService {

	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return null;
	}
}
