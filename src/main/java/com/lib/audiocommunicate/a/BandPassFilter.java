package com.lib.audiocommunicate.a;

/**
 * Second-order band-pass filter for 44.1 kHz samples, passing lowHz to highHz with unit gain at
 * the centre. Each instance keeps its own history, so one filter serves one stream.
 */
public class BandPassFilter {
	private static final double SAMPLE_RATE = 44100;
	private final double b0, b2, a1, a2;
	private double x1, x2, y1, y2;

	public BandPassFilter(int lowHz, int highHz) {
		double centre = Math.sqrt((double) lowHz * highHz);
		double q = centre / (highHz - lowHz);
		double w = 2 * Math.PI * centre / SAMPLE_RATE;
		double alpha = Math.sin(w) / (2 * q);
		double a0 = 1 + alpha;
		b0 = alpha / a0;
		b2 = -alpha / a0;
		a1 = -2 * Math.cos(w) / a0;
		a2 = (1 - alpha) / a0;
	}

	public double filter(short sample) {
		double y = b0 * sample + b2 * x2 - a1 * y1 - a2 * y2;
		x2 = x1;
		x1 = sample;
		y2 = y1;
		y1 = y;
		return y;
	}
}
