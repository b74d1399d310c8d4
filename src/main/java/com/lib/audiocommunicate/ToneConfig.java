/*
 * Holds tone playback settings: start and end values, tone, silence and trailing-gap lengths
 * (defaulting to 600, 200 and 200), and a sample array. Each numeric setter throws
 * IllegalArgumentException for negative values but accepts zero. The sample array reference is
 * stored without any check.
 */
package com.lib.audiocommunicate;

public class ToneConfig {
	private int start, end, toneLength = 600, silenceLength = 200, trailingGap = 200;
	private short[] samples;
	
	public void setStart(int start) {
		if(start < 0) {
			throw new IllegalArgumentException();
		}
		
		this.start = start;
	}
	
	public void setSamples(short[] samples) {
		this.samples = samples;
	}
	
	public short[] getSamples() {
		return samples;
	}
	
	public int getStart() {
		return start;
	}
	
	public void setEnd(int end) {
		if(end < 0) {
			throw new IllegalArgumentException();
		}
		
		this.end = end;
	}
	
	public int getEnd() {
		return end;
	}
	
	public void setToneLength(int length) {
		if(length < 0) {
			throw new IllegalArgumentException();
		}
		
		this.toneLength = length;
	}
	
	public int getToneLength() {
		return toneLength;
	}
	
	public void setSilenceLength(int length) {
		if(length < 0) {
			throw new IllegalArgumentException();
		}
		
		this.silenceLength = length;
	}
	
	public int getSilenceLength() {
		return silenceLength;
	}
	
	public void setTrailingGap(int length) {
		if(length < 0) {
			throw new IllegalArgumentException();
		}
		
		this.trailingGap = length;
	}
	
	public int getTrailingGap() {
		return trailingGap;
	}
}
