package com.mimeren.qmjkcloud.manager;

/**
 * Callback of the system's Bluetooth broadcasts, called by BluetoothReceiver.
 */
public interface BluetoothStateListener {

	/** Bonding state: 4 bonding, 5 bonded, 6 not bonded. */
	void onBondStateChanged(int state);

	/** Bluetooth adapter state: 1 turning on, 2 on, 3 turning off, 4 off. */
	void onAdapterStateChanged(int state);
}
