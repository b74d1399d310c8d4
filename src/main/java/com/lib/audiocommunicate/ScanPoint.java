/*
 * Holds one decoded scan result: frequency, left and right voltage, and width. Points are ordered
 * by left voltage ascending, so Collections.sort in selectPoint puts the lowest left voltage
 * first.
 */
package com.lib.audiocommunicate;

public class ScanPoint implements Comparable {
	private int frequency;
	private int leftVoltage;
	private int rightVoltage;
	private int width;

	public int getFrequency() {
		return this.frequency;
	}

	/**
	 * Negative, zero or positive as this left voltage is below, equal to or above the other. For
	 * example, 1400 against 1500 gives -100.
	 */
	public int compareByLeftVoltage(ScanPoint point) {
		return this.leftVoltage - point.leftVoltage;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getLeftVoltage() {
		return this.leftVoltage;
	}

	public void setRightVoltage(int rightVoltage) {
		this.rightVoltage = rightVoltage;
	}

	public void setLeftVoltage(int leftVoltage) {
		this.leftVoltage = leftVoltage;
	}

	@Override
	public int compareTo(Object other) {
		return compareByLeftVoltage((ScanPoint) other);
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
