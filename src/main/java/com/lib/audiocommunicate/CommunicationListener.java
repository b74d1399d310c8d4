/*
 * Callbacks that report ID read and write results and single or scanned voltage readings.
 */
package com.lib.audiocommunicate;

public interface CommunicationListener {
	public void onReadIDFinished(ResultCode code, String id);
	public void onScanVoltageFinished(ScanPoint point);
	public void onGetVoltageFinished(ScanPoint point);
	public void onWriteIDFinished(ResultCode code, int id);
	
}
