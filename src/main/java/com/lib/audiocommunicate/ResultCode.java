/*
 * Outcome passed to the ID read and write callbacks: SUCCESS, FAILURE or DESTROIED.
 */
package com.lib.audiocommunicate;

public enum ResultCode {
	SUCCESS,
	FAILURE,
	DESTROIED
}
