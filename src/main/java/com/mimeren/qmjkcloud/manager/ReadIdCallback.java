/*
 * Handles the device-ID read. The first successful read of an ID with one of the two accepted
 * prefixes records it as bleAddress and may set measureMode to 2. It also stops the engine when no
 * measurement is running. readyFlag is set after every call, whatever the outcome.
 */
package com.mimeren.qmjkcloud.manager;

import com.lib.audiocommunicate.CommunicationListener;
import com.lib.audiocommunicate.ResultCode;
import com.lib.audiocommunicate.ScanPoint;
import com.mimeren.qmjkcloud.common.AppConstants;

class ReadIdCallback implements CommunicationListener {
	final QmjkDeviceManager owner;
	ReadIdCallback(QmjkDeviceManager owner){this.owner = owner;}
	@Override
	public void onReadIDFinished(ResultCode resultCode, String deviceId) {
		if (resultCode==ResultCode.SUCCESS&&!owner.stopped&&deviceId!=null&&(deviceId.startsWith("484d0001")||deviceId.startsWith("484d0002"))) {
			// Setting stopped makes later reads fail the check above, and it is the flag
			// ReadIdTimeoutTask polls.
			owner.stopped=true;
			owner.bleAddress=deviceId;
			// Characters 6 and 7, the last two of the matched prefix: "01" or "02".
			String readCode = deviceId.substring(6, 8);
			if (readCode.equals(AppConstants.codes[0])||readCode.equals(AppConstants.codes[1])){
				owner.measureMode = 2;
			}
			if (!owner.measuring) {
				owner.paused = false;
				owner.stopEngine();
			}
		}
		owner.readyFlag = true;
	}

	@Override
	public void onGetVoltageFinished(ScanPoint scanPoint) {

	}

	@Override
	public void onScanVoltageFinished(ScanPoint scanPoint) {

	}

	@Override
	public void onWriteIDFinished(ResultCode resultCode, int i) {

	}
}
