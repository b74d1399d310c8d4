/*
 * Stand-in for the Nordic DFU library's DfuServiceListenerHelper: registerProgressListener and
 * unregisterProgressListener add and remove a progress listener. The service reports through it on
 * the main thread. Called members only.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DfuServiceListenerHelper {

	private static final List<DfuProgressListener> listeners = new CopyOnWriteArrayList<DfuProgressListener>();

	private DfuServiceListenerHelper() {
	}

	public static void registerProgressListener(Context context, DfuProgressListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void unregisterProgressListener(Context context, DfuProgressListener listener) {
		listeners.remove(listener);
	}

	static void error(String deviceAddress, int error, String message) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (DfuProgressListener listener : listeners) {
				listener.onError(deviceAddress, error, message);
			}
		});
	}
}
