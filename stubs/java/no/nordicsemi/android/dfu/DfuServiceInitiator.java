/*
 * Stand-in for the Nordic DFU library's DfuServiceInitiator: new DfuServiceInitiator(address)
 * .setKeepBond(keepBond).setZip(zipPath).start(context, serviceClass) starts the DFU service for
 * that device and firmware file. Called members only.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.content.Intent;

public class DfuServiceInitiator {

	private final String deviceAddress;
	private boolean keepBond;
	private String filePath;

	public DfuServiceInitiator(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public DfuServiceInitiator setKeepBond(boolean keepBond) {
		this.keepBond = keepBond;
		return this;
	}

	public DfuServiceInitiator setZip(String filePath) {
		this.filePath = filePath;
		return this;
	}

	public void start(Context context, Class<? extends DfuBaseService> service) {
		Intent intent = new Intent(context, service);
		intent.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, deviceAddress);
		intent.putExtra(DfuBaseService.EXTRA_FILE_PATH, filePath);
		intent.putExtra(DfuBaseService.EXTRA_KEEP_BOND, keepBond);
		context.startService(intent);
	}
}
