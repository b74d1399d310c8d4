package com.jallario.gh.util;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.base.TraceLog;

/**
 * addBPV2.do's reply: what 1 is an upload success, the rest failures, only logged.
 */
class ModelResultHandler extends Handler {

	final CalculationModel model;

	ModelResultHandler(CalculationModel model) {
		this.model = model;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			TraceLog.logWithCaller("jdoe---upload bp model success " + msg.obj);
			break;
		default:
			TraceLog.logWithCaller("jdoe---upload bp model failed " + msg.obj);
			break;
		}
	}
}
