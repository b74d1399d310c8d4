package com.lib.audiocommunicate;

/**
 * Natural order is by left voltage only, ascending.
 */
public class ScanPoint implements Comparable {
	private int frequency;
	private int leftVoltage;
	private int rightVoltage;
	private int width;

	public int getFrequency() {
		return this.frequency;
	}

	public int compareByLeftVoltage(ScanPoint point) {
		// Negative when this point has the lower left voltage.
		return this.leftVoltage - point.leftVoltage;
	}

	public void setFrequency(int paramInt) {
		this.frequency = paramInt;
	}

	public int getLeftVoltage() {
		return this.leftVoltage;
	}

	public void setRightVoltage(int paramInt) {
		this.rightVoltage = paramInt;
	}

	public void setLeftVoltage(int paramInt) {
		this.leftVoltage = paramInt;
	}

	@Override
	public int compareTo(Object paramObject) {
		return compareByLeftVoltage((ScanPoint) paramObject);
	}

	public void setWidth(int paramInt) {
		this.width = paramInt;
	}
}
