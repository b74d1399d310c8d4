/*
 * Callbacks that PlaybackThread fires for each packet, in the order start, end, signal ready.
 */
package com.lib.audiocommunicate;

public interface PacketListener {
	public void onSignalReady(ToneConfig tone);

	public void onPacketStart(ToneConfig tone);

	public void onPacketEnd(ToneConfig tone);
}
