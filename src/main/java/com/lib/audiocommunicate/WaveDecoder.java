/*
 * Decodes a square-wave bit stream from signed audio samples. encode reduces each sample to a sign
 * and tracks runs of equal signs across calls. It opens a frame after a run of 2 to 7 samples and
 * closes it after a run longer than 11. Inside a frame, each cell yields a bit at its seventh
 * sample, by comparing that sign with the sign at the second sample. On close, encodeBits packs
 * the bits into short words. Run counts and frame state carry over between calls, so blocks must
 * arrive in order.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.c.SampleBuffer;

public class WaveDecoder extends FrameEncoder {
	static {
		// Static, so this turns off the hex word logging in encodeBits for every FrameEncoder once
		// this class loads.
		FrameEncoder.debug = false;
	}

	private static final String TAG = WaveDecoder.class.getName();
	private int positiveRun;
	private int negativeRun;
	private final int baseline = 0;
	private int frameLength = 0;
	private boolean inFrame = false;
	private SampleBuffer frameBits = new SampleBuffer(1000);
	
	private double previousLevel = 0, lastSample = 0;
	
	public WaveDecoder() {
		positiveRun = 0;
		negativeRun = 0;
	}
	
	// Sign of the sample at index, taken from its neighbours when both agree
	private short sign(int index, short[] buf) {
		// The first and last samples use their own sign, and a sample equal to the baseline counts
		// as negative.
		if(index == 0 || index == buf.length - 1) {
			return (short) (buf[index] > baseline ? 1 : -1);
		}
		else if(buf[index - 1] > baseline && buf[index + 1] > baseline) {
			return 1;
		}
		else if(buf[index - 1] < baseline && buf[index + 1] < baseline) {
			return -1;
		}
		else {
			return (short) (buf[index] > baseline ? 1 : -1);
		}	
	}
	
	
	@Override
	protected synchronized void encodeBits(SampleBuffer bitsBuffer, int offset, int length, SampleBuffer outputBuffer) {
		if(isEncodable(bitsBuffer, offset, length)) {
			// Bits beyond a multiple of eight are dropped: 19 bits give two words.
			int num = length / 8;
			int start, index;
			short[] words = new short[num];
			int i, j;
			int bitNum;
		
			for(j = 0; j < length / 8; ++j) {
				start = j * 8;
				bitNum = 0;
				
				int max = Math.min(start + 8, length);
				
				for(i = start; i < max; ++i) {
					if(((Byte) bitsBuffer.get(i)).byteValue() == 1) {
						// The first bit of each group becomes the least significant, so bits
						// 1,0,1,0,0,0,0,0 give 0x5.
						words[j] = (short) (words[j] | (1 << bitNum));
					}
					
					++bitNum;
				}
			}
			
			if(debug) {
				StringBuffer buffer = new StringBuffer();

				for(index = 0; index < words.length; ++index) {
					buffer.append(" 0x" + Integer.toHexString(words[index]));
				}
				
				Log.d(TAG, buffer.toString());
			}

			outputBuffer.add(words);
		}
	}
	
	@Override
	public void encode(short[] buf, int offset, int len, SampleBuffer buffer) {

		short[] signs = new short[offset + len];
		
		for(int i = offset; i < offset + len; ++i) {
			short sign = sign(i, buf);
			signs[i] = sign;
			
			if(inFrame) {
				++frameLength;
			}
			
			if(sign < 0) {
				negativeRun++;
				if(negativeRun >= 2) {
					// After at least two negative samples, a preceding positive run of 2 to 7
					// opens a frame, counted from the negative run. A positive run over 11 closes
					// the frame and emits the bits collected so far as one word array.
					if(positiveRun >= 2 && positiveRun <= 7) {
						if(!inFrame) {
							inFrame = true;
							frameLength = negativeRun;
						}
					}
					else if(positiveRun > 11) {
						if(inFrame && frameBits.size() > 0) {
							encodeBits(frameBits, 0, frameBits.size(), buffer);
							frameBits.clear();
						}
						
						inFrame = false;
						frameLength = 0;
					}
					
					positiveRun = 0;
				}
			}
			else if(sign > 0){
				positiveRun++;
				if(positiveRun >= 2) {
					// Mirror of the negative branch with the signs swapped.
					if(negativeRun >= 2 && negativeRun <= 7) {
						if(!inFrame) {
							inFrame = true;
							frameLength = positiveRun;
						}
					}
					else if(negativeRun > 11) {
						if(inFrame && frameBits.size() > 0) {
							encodeBits(frameBits, 0, frameBits.size(), buffer);
							frameBits.clear();
						}
						
						inFrame = false;
						frameLength = 0;
					}

					negativeRun = 0;
				}
			}
			
			byte bit = 0;

			// The sign at the cell's second sample is the reference that the seventh sample is
			// compared against.
			if(inFrame && frameLength == 2) {
				previousLevel = sign;
			}
			else if(inFrame && frameLength == 7) {
				// The absolute sum is 2 only when the seventh sample has the same sign as the
				// second.
				if(Math.abs(sign + previousLevel) == 2) {
					// |_|‾|_|‾|
					if(i < buf.length - 1 && buf[i] * buf[i+1] > 0) {
						frameBits.add(Byte.valueOf((byte) 0));
					}
					else {
						// Starting at -1, two or three opposite-sign samples among the next six
						// give a count of 1 or 2, which yields bit 1.
						int counter = -1;
						
						for(int j = i + 1; j <= i + 6 && j < buf.length; ++j) {
							if(buf[j] * sign < 0) {
								++counter;
							}
						}
						
						if(counter > 0 && counter <= 2) {
							// |-|‾|-|
							bit = 1;
							frameBits.add(Byte.valueOf((byte) 1));
						}
						else {
							frameBits.add(Byte.valueOf((byte) 0));
						}
					}
				}
				else {
					// A sign that differs from the second sample gives bit 1.
					frameBits.add(Byte.valueOf((byte) 1));
				}
			}
			
			// Past the seventh sample, a sign change on a step that produced no 1 restarts the
			// cell at 1, so cells re-align on edges.
			if(frameLength > 7 && sign + lastSample == 0 && bit == 0) {
				frameLength = 1;
			}
			
			// Caps a cell at eleven samples, so bit sampling goes on through long runs.
			if(frameLength > 11) {
				frameLength = 1;
			}
			
			lastSample = sign;
		}
		
		Log.i(TAG,"framsize= " + frameBits.size());
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < frameBits.size(); i++){
			sb.append(frameBits.get(i));
		}
		
		Log.d(TAG,  " frame =  " + sb.toString());
		
 	}
}
