/*
 * Stand-in for the Nordic DFU library's DfuBaseService (no.nordicsemi.android.dfu): the service
 * that would flash the firmware over BLE. It has no DFU transport, so each update it is asked for
 * fails: it reports through DfuServiceListenerHelper that the firmware file is missing or that the
 * device could not be reached. Called members only.
 */
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;

import java.io.File;

public abstract class DfuBaseService extends IntentService {

	public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.dfu.extra.DEVICE_ADDRESS";
	public static final String EXTRA_FILE_PATH = "no.nordicsemi.android.dfu.extra.FILE_PATH";
	public static final String EXTRA_KEEP_BOND = "no.nordicsemi.android.dfu.extra.KEEP_BOND";

	public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;
	public static final int ERROR_FILE_NOT_FOUND = 0x1001;

	public DfuBaseService() {
		super("DfuBaseService");
	}

	/** The activity a DFU notification opens. */
	protected abstract Class<? extends Activity> getNotificationTarget();

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String address = intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
		String path = intent.getStringExtra(EXTRA_FILE_PATH);
		if (path == null || !new File(path).isFile()) {
			DfuServiceListenerHelper.error(address, ERROR_FILE_NOT_FOUND, "firmware file not found: " + path);
		} else {
			DfuServiceListenerHelper.error(address, ERROR_DEVICE_DISCONNECTED, "device not reachable: " + address);
		}
	}
}
