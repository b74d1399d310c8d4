/*
 * Packet listener whose three callbacks do nothing. startSession installs it on the player, so
 * start, end and ready events are ignored.
 */
package com.lib.audiocommunicate;

class NoopPacketListener implements PacketListener {
	final CommunicationManager manager;

	@Override
	public void onPacketEnd(ToneConfig tone) {
	}

	@Override
	public void onSignalReady(ToneConfig tone) {
	}

	@Override
	public void onPacketStart(ToneConfig tone) {
	}

	
	NoopPacketListener(CommunicationManager communicationManager) {
		super();
		this.manager = communicationManager;
	}
}
