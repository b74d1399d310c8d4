package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lib.audiocommunicate.util.SampleQueue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Live pulse waveform: samples go into a queue of points to draw; the refresh thread takes them every refreshInterval ms and scrolls them in.
 * historyA is the main waveform, historyB the second one (shown or not by setSecondLineVisible).
 */
public class GraphDraw extends SurfaceView {
	public static final String TAG = GraphDraw.class.getSimpleName();

	SurfaceHolder surfaceView;
	final WaveRenderer renderer = new WaveRenderer(this);
	long refreshInterval = 80;
	volatile boolean drawingPaused = false;
	SampleQueue historyA;
	SampleQueue historyB;

	private final ConcurrentLinkedQueue<double[]> pending = new ConcurrentLinkedQueue<double[]>();
	private GraphRefreshThread refreshThread;
	boolean secondLineVisible = true;
	boolean autoScale = false;
	boolean heartMode = false;
	boolean vertical = false;
	float pixelDensity = 1.0f;
	int viewWidth = 0;

	public GraphDraw(Context context) {
		super(context);
		init();
	}

	public GraphDraw(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		surfaceView = getHolder();
		surfaceView.addCallback(new GraphSurfaceCallback(this));
		surfaceView.setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
	}

	/**
	 * Starts drawing the waveform; does nothing when it already draws.
	 */
	public synchronized void startDraw() {
		drawingPaused = false;
		if (refreshThread != null && !refreshThread.isStopped()) {
			return;
		}
		refreshThread = new GraphRefreshThread(this);
		refreshThread.startDrawing();
		refreshThread.start();
	}

	/**
	 * Stops drawing the waveform and clears the canvas.
	 */
	public synchronized void stopDraw() {
		if (refreshThread != null) {
			refreshThread.destroy();
			refreshThread = null;
		}
		pending.clear();
	}

	public void start() {
		clear();
		startDraw();
	}

	public void stop() {
		stopDraw();
	}

	/**
	 * Idle while no refresh thread runs.
	 */
	public synchronized boolean isIdle() {
		return refreshThread == null || refreshThread.isStopped();
	}

	public boolean isPaused() {
		return drawingPaused;
	}

	public void setDrawEnabled(boolean enabled) {
		drawingPaused = !enabled;
	}

	public void addPoint(double a, double b) {
		pending.add(new double[] { a, b });
	}

	public void appendPoints(double a, double b) {
		addPoint(a, b);
	}

	/**
	 * Clears the points to draw and the waveform history (back to a flat line).
	 */
	public void clear() {
		pending.clear();
		synchronized (this) {
			int n = getWidth();
			historyA = new SampleQueue(n);
			historyB = new SampleQueue(n);
			for (int i = 0; i < n; i++) {
				historyA.add(0.00d);
				historyB.add(0.00d);
			}
		}
	}

	/**
	 * Clears the waveform and resets the scale.
	 */
	public void reset() {
		clear();
		renderer.reset();
	}

	public void setSecondLineVisible(boolean visible) {
		secondLineVisible = visible;
	}

	public void setAutoScale(boolean autoScale) {
		this.autoScale = autoScale;
	}

	public void setPixelDensity(float density) {
		pixelDensity = density;
	}

	public void setScreenWidth(int width) {
		viewWidth = width;
	}

	public void setViewWidth(int width) {
		viewWidth = width;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * ECG style: draws a grid background like ECG paper.
	 */
	public void setHeartMode(boolean heartMode) {
		this.heartMode = heartMode;
	}

	/**
	 * Draws one frame. While paused, takes no new points and only redraws the current waveform.
	 */
	void drawFrame(boolean paused) {
		synchronized (this) {
			if (historyA == null || historyB == null) {
				return;
			}
			if (!paused) {
				double[] p;
				while ((p = pending.poll()) != null) {
					historyA.add(p[0]);
					historyB.add(p[1]);
					renderer.sampleAdded();
				}
			}
		}
		if (surfaceView.getSurface() == null || !surfaceView.getSurface().isValid()) {
			return;
		}
		Canvas canvas = null;
		try {
			canvas = surfaceView.lockCanvas();
			if (canvas != null) {
				synchronized (this) {
					renderer.draw(canvas);
				}
			}
		} finally {
			if (canvas != null) {
				surfaceView.unlockCanvasAndPost(canvas);
			}
		}
	}
}
