/*
 * Stand-in for the Nordic DFU library's DfuServiceListenerHelper, under the name the callers use
 * (no.nordicsemi.android.dfu.w): a(context, listener) registers a progress listener, b(context,
 * listener) unregisters it. The service reports through it on the main thread. Called members only.
 */
package no.nordicsemi.android.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class w {

	private static final List<s> listeners = new CopyOnWriteArrayList<s>();

	private w() {
	}

	/** registerProgressListener */
	public static void a(Context context, s listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** unregisterProgressListener */
	public static void b(Context context, s listener) {
		listeners.remove(listener);
	}

	static void error(String deviceAddress, int error, String message) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (s listener : listeners) {
				listener.onError(deviceAddress, error, message);
			}
		});
	}
}
