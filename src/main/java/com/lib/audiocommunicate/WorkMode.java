/*
 * Operating states of the communication manager, checked by the worker threads and frame
 * listeners.
 */
package com.lib.audiocommunicate;

public enum  WorkMode {
	NONE, READ_ID, WRITE_ID, VOLTAGE, SCAN_VOLTAGE, TEST, DESTROY, SCAN_VOLTAGE_V2
}
