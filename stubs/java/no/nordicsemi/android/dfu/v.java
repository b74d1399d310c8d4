/*
 * Stand-in for the Nordic DFU library's DfuServiceInitiator, under the name the callers use
 * (no.nordicsemi.android.dfu.v): new v(address).a(keepBond).a(zipPath).a(context, serviceClass)
 * starts the DFU service for that device and firmware file. Called members only.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.content.Intent;

public class v {

	private final String deviceAddress;
	private boolean keepBond;
	private String filePath;

	public v(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	/** setKeepBond */
	public v a(boolean keepBond) {
		this.keepBond = keepBond;
		return this;
	}

	/** setZip(path) */
	public v a(String filePath) {
		this.filePath = filePath;
		return this;
	}

	/** start */
	public void a(Context context, Class<? extends DfuBaseService> service) {
		Intent intent = new Intent(context, service);
		intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, deviceAddress);
		intent.putExtra(DfuBaseService.EXTRA_FILE_PATH, filePath);
		intent.putExtra(DfuBaseService.EXTRA_KEEP_BOND, keepBond);
		context.startService(intent);
	}
}
