/*
 * Stand-in for the Nordic DFU library's DfuProgressListener: told how a firmware update went. The
 * stand-in service only ever fails, so the error is all it reports. Called members only.
 */
package no.nordicsemi.android.dfu;

public interface DfuProgressListener {

	/** The update of the device at deviceAddress could not run; error is a DfuBaseService.ERROR_* code. */
	void onError(String deviceAddress, int error, String message);
}
