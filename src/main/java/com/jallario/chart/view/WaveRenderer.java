package com.jallario.chart.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;

import com.lib.audiocommunicate.util.SampleQueue;

/**
 * Draws GraphDraw's sample history. Without auto scale the range is fixed from the first frame
 * whose whole width holds samples added since reset() (not the flat start), until reset().
 */
class WaveRenderer {
	private final GraphDraw graph;
	private final Paint linePaint = new Paint();
	private final Paint gridPaint = new Paint();
	private double fixedMin;
	private double fixedMax;
	private boolean fixed = false;
	private int samplesSinceReset = 0;

	WaveRenderer(GraphDraw graph) {
		this.graph = graph;
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStyle(Paint.Style.STROKE);
	}

	void reset() {
		fixed = false;
		samplesSinceReset = 0;
	}

	void sampleAdded() {
		samplesSinceReset++;
	}

	void draw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		int w = graph.getWidth();
		int h = graph.getHeight();
		canvas.save();
		if (graph.vertical) {
			// portrait drawing: the waveform runs from top to bottom
			canvas.rotate(90, 0, 0);
			canvas.translate(0, -w);
			int t = w;
			w = h;
			h = t;
		}
		if (graph.heartMode) {
			drawGrid(canvas, w, h);
		}
		SampleQueue a = graph.historyA;
		SampleQueue b = graph.historyB;
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		int n = a.size();
		for (int i = 0; i < n; i++) {
			min = Math.min(min, a.get(i));
			max = Math.max(max, a.get(i));
			if (graph.secondLineVisible) {
				min = Math.min(min, b.get(i));
				max = Math.max(max, b.get(i));
			}
		}
		if (!graph.autoScale) {
			if (!fixed && n > 0 && samplesSinceReset >= n && max > min) {
				fixedMin = min;
				fixedMax = max;
				fixed = true;
			}
			if (fixed) {
				min = fixedMin;
				max = fixedMax;
			}
		}
		linePaint.setStrokeWidth(1.5f * graph.pixelDensity);
		linePaint.setColor(graph.heartMode ? Color.rgb(0x22, 0x22, 0x22) : Color.rgb(0xff, 0x55, 0x55));
		drawLine(canvas, a, n, min, max, w, h);
		if (graph.secondLineVisible) {
			linePaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
			drawLine(canvas, b, n, min, max, w, h);
		}
		canvas.restore();
	}

	private void drawLine(Canvas canvas, SampleQueue q, int n, double min, double max, int w, int h) {
		if (n < 2) {
			return;
		}
		float step = graph.viewWidth > 0 ? (float) w / graph.viewWidth : (float) w / (n - 1);
		// leave 10% blank above and below
		double range = max > min ? max - min : 1;
		float top = h * 0.1f;
		float height = h * 0.8f;
		Path path = new Path();
		for (int i = 0; i < n; i++) {
			float x = i * step;
			float y = (float) (top + height - (q.get(i) - min) / range * height);
			if (max <= min) {
				y = h / 2f;
			}
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, linePaint);
	}

	private void drawGrid(Canvas canvas, int w, int h) {
		canvas.drawColor(Color.rgb(0xff, 0xf4, 0xf4));
		float cell = 5 * graph.pixelDensity;
		for (int i = 0; i * cell <= w; i++) {
			gridPaint.setColor(i % 5 == 0 ? Color.rgb(0xf0, 0x90, 0x90) : Color.rgb(0xfa, 0xd0, 0xd0));
			canvas.drawLine(i * cell, 0, i * cell, h, gridPaint);
		}
		for (int i = 0; i * cell <= h; i++) {
			gridPaint.setColor(i % 5 == 0 ? Color.rgb(0xf0, 0x90, 0x90) : Color.rgb(0xfa, 0xd0, 0xd0));
			canvas.drawLine(0, i * cell, w, i * cell, gridPaint);
		}
	}
}
