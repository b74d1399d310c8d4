/*
 * Coordinates an audio link. startSession opens an AudioCapture that feeds buffers back through
 * onData, and starts a SignalPlayer and a ToneOutput that play tones. While running, setState
 * picks a WorkMode and installs the matching BufferListener; for most modes it also starts a
 * worker thread that queues packets until finished is set or the thread times out. Handlers and
 * threads share package-private fields such as state, finished, frequency and player, and finished
 * is the flag either side sets to end a mode. stopAll clears running, returns state to NONE and
 * stops every output. getInstance hands out one shared instance.
 */
package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.c.SampleBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommunicationManager implements AudioInitCallback, DataListener {

	static final String TAG = CommunicationManager.class.getName();
	public static boolean debug = false;
	public static int counter = 0;

	private boolean needsCalibration = false;
	CommunicationListener scanListener;
	/**
	 * Worker threads and handlers compare against this and stop acting once it changes.
	 */
	WorkMode state = WorkMode.NONE;
	/**
	 * Set by a handler when a reply is decoded, or by a worker thread on timeout. setState clears
	 * it for the next mode.
	 */
	boolean finished = false;
	private boolean running = false;
	/**
	 * Tone frequency in Hz for the player, ToneOutput and queued packets. ScanVoltageHandler
	 * compares decoded frequencies against it.
	 */
	int frequency = 19000;
	IOximeterCore oximeter = new IOximeterCore();
	SignalPlayer player;
	/**
	 * Passed as the end frequency of destroy packets.
	 */
	int sendParam = 0;
	int mode = 1;
	int lastValue = 0;
	boolean dataReady = false;
	int attempts = 0;
	boolean muted = false;
	long startTime = System.currentTimeMillis();
	long lastTime = System.currentTimeMillis();
	int sampleCount = 0;
	int errorCount = 0;
	/**
	 * Read by WriteIdThread to build the packet it sends and by WriteIdHandler to build the reply
	 * it expects.
	 */
	short[] idBytes;


	Thread worker = null;

	private StringBuilder dataBuffer = new StringBuilder();
	private float volume = 1.0f;
	ProcessedListener dataCallback;
	private AudioCapture sessionRunner;
	private ToneOutput toneOutput;
	private BufferListener handler;
	/**
	 * Kept separate from handler, so after READ_ID it keeps receiving buffers together with
	 * whatever handler a later mode installs.
	 */
	private BufferListener readIdHandler;
	private AudioInitCallback initCallback;
	private static CommunicationManager instance = null;

	private double sumLeft = 0;
	private double sumRight = 0;

	private double accumulator = 0;
	private double accumulatorB = 0;
	private List samples = new ArrayList();
	private List candidates = new ArrayList();
	private List points = new ArrayList();
	private List values = new ArrayList();
	private List results = new ArrayList();

	/**
	 * Returns null for a null or empty list and the only element for a one-element list. Otherwise
	 * the list is sorted and, if the lowest left voltage is at most 1500 and the highest is at
	 * least 1500, the first point above 1400 is chosen. For example, 1300, 1450, 1600 gives 1450.
	 * If all points are below 1500, the highest is chosen, so 1200, 1350 gives 1350. If all points
	 * are above 1500, the lowest is chosen, so 1600, 1700 gives 1600.
	 */
	ScanPoint selectPoint(ArrayList list) {
		ScanPoint point = null;
		if (list != null && !list.isEmpty()) {
			if (list.size() == 1) {
				return (ScanPoint) list.get(0);
			} else {
				// Sorts the caller's list in place, ascending by left voltage through
				// ScanPoint.compareTo.
				Collections.sort(list);
				point = (ScanPoint) list.get(0);
				ScanPoint last = (ScanPoint) list.get(list.size() - 1);
				if (point.getLeftVoltage() <= 1500) {
					if (last.getLeftVoltage() >= 1500) {
						Iterator iterator = list.iterator();
						while (iterator.hasNext()) {
							ScanPoint tmp = (ScanPoint) iterator.next();
							if (tmp.getLeftVoltage() > 1400) {
								return tmp;
							}
						}
						return null;
					} else {
						point = last;
					}
				}
			}
		}
		return point;
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards.
	 */
	public static CommunicationManager getInstance() {
		if (instance == null) {
			instance = new CommunicationManager();
		}
		return instance;
	}

	/**
	 * Drops queued packets and creates readIdHandler once; later calls reuse it. No worker thread
	 * is started for this mode.
	 */
	private void startReadId(long timeout) {
		player.clear();
		Log.i(TAG, "******execReadID******");
		if (readIdHandler == null) {
			readIdHandler = new ReadIdFrameListener(this);
		}
	}

	private void startTest(long timeout) {
		dataReady = true;
		handler = new SampleProcessor(this);
		new TestThread(this, timeout).start();
	}

	private void startScanVoltage(int timeout) {
		handler = new ScanVoltageHandler(this);
		new ScanVoltageThread(this, timeout).start();
	}

	private void startDestroy(long timeout) {
		handler = new IdleHandler(this);
		new DestroyThread(this, timeout).start();

	}

	private void startScanVoltageV2(int timeout) {

		ArrayList voltageList = new ArrayList();
		this.handler = new ScanVoltageFrameListener(this, voltageList);
		new ScanVoltageV2Thread(this, voltageList).start();
	}

	/**
	 * Clears older packets first, so the write packets are not queued behind them.
	 */
	private void startWriteId(long timeout) {
		this.player.clear();
		this.handler = new WriteIdHandler(this);
		new WriteIdThread(this, timeout).start();
	}

	private void startVoltage(int timeout) {
		this.handler = new VoltageFrameListener(this);
		new VoltageThread(this, timeout).start();
	}

	private void resetData() {
		accumulatorB = 0;
		samples.clear();
		accumulator = 0;
	}

	/**
	 * lastValue keeps only the integer part of left. The callback receives five values: left,
	 * right, 0, left, right.
	 */
	public void onSampleData(double left, double right) {
		lastValue = (int) left;

		if (dataCallback != null) {
			double[] output = { left, right, 0, left, right };
			dataCallback.onProcessed(output);
		}
		dataReady = true;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void setInitCallback(AudioInitCallback callback) {
		initCallback = callback;
	}

	@Override
	public void onData(SampleBuffer buffer) {
		// Rebuilt for every buffer as the decimal values of all shorts joined without separators;
		// for example, arrays {12, -3} give "12-3".
		dataBuffer.delete(0, dataBuffer.length());
		for (int i = 0; i < buffer.size(); i++) {
			short[] shorts = (short[]) buffer.get(i);
			for (int j = 0; j < shorts.length; j++) {
				dataBuffer.append(shorts[j]);
			}
		}
		if (running && buffer != null && (handler != null)) {
			handler.onBuffer(buffer);
		}
		// Unlike handler, the read-ID listener is skipped while muted.
		if (running && buffer != null && (readIdHandler != null)&& !muted) {
			readIdHandler.onBuffer(buffer);
		}
	}

	public void setDataCallback(ProcessedListener callback) {
		dataCallback = callback;
	}

	/**
	 * Ignored unless a session is running. Changing state makes threads started for the previous
	 * mode leave their loops at their next check. NONE has no case, so it starts nothing.
	 */
	public void setState(WorkMode state, int timeout) {
		if (running) {
			this.state = state;
			finished = false;
			switch (this.state) {
			case READ_ID:
				startReadId(timeout);
				break;
			case WRITE_ID:
				startWriteId(timeout);
				break;
			case VOLTAGE:
				startVoltage(timeout);
				break;
			case SCAN_VOLTAGE:
				startScanVoltage(timeout);
				break;
			case TEST:
				startTest(timeout);
				break;
			case DESTROY:
				startDestroy(timeout);
				break;
			case SCAN_VOLTAGE_V2:
				startScanVoltageV2(timeout);
				break;
			}
		}
	}

	public void setScanListener(CommunicationListener listener) {
		scanListener = listener;
	}

	public void setDataReady(boolean dataReady) {
		this.dataReady = dataReady;
	}

	@Override
	public void onAudioInitialFinished(int result) {
		Log.i(TAG, "onAudioInitialFinished result = " + result);
		if (initCallback != null) {
			initCallback.onAudioInitialFinished(result);
		}
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public boolean isDataReady() {
		return this.dataReady;
	}

	/**
	 * Returns AudioCapture.getLastError(), not the frequency field.
	 */
	public int getFrequencyValue() {
		return AudioCapture.getLastError();
	}

	public double getPiIr() {
		return this.oximeter.getPiIr();
	}

	public int getBreatheRate() {
		return this.oximeter.getBreatheRate();
	}

	public boolean isRunning() {
		return this.running;
	}

	/**
	 * Stops only the capture, and only if it is recording. running stays true.
	 */
	public void stopSession() {
		if (sessionRunner != null && sessionRunner.isRecording()) {
			sessionRunner.stop();
		}
	}

	/**
	 * Does nothing while already running. Any previous capture and player are stopped before new
	 * ones are built with the current volume and frequency, so setVolume and setFrequency must
	 * come before this call.
	 */
	public void startSession() {
		if (!running) {
			running = true;
			if (sessionRunner != null) {
				sessionRunner.stop();
			}
			sessionRunner = new AudioCapture();
			sessionRunner.setFilterEnabled(needsCalibration);
			sessionRunner.setListener(this);
			sessionRunner.setDecoder(new WaveDecoder());
			sessionRunner.start();
			if (player != null) {
				try {
					player.stop();
				} catch (Exception e) {
					Log.e(TAG, e.toString());
				}
			}
			// Left volume 0, right volume volume. The constructor queues a first packet at
			// frequency, which sets the idle tone.
			player = new SignalPlayer(0f, volume, frequency);
			try {
				player.start();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
			toneOutput = new ToneOutput();
			toneOutput.setFrequency(frequency);
			toneOutput.setVolume(volume);
			toneOutput.start();
			player.setListener(new NoopPacketListener(this));
		}
	}

	/**
	 * Exceptions are caught so the flags are still reset, but an exception skips the remaining
	 * stop calls in the try block.
	 */
	public void stopAll() {
		 if(running){
		 running = false;
		 state = WorkMode.NONE;
		 try {
			 player.clear();
			 player.stop();
			 toneOutput.stop();
			 sessionRunner.stop();
		 }
		 catch (Exception e) {
			 Log.e(TAG, e.toString());
		 }
		 dataReady = false;
		 finished = false;
		 resetData();
			counter = 0;
		 }
	}

	public void resetOximeter() {
		if (oximeter != null) {
			oximeter.reset();
		}
	}

	public int getHeartRate() {
		return this.oximeter.getHeartRate();
	}

	public int getSpo2() {
		// Drops the fractional part of the native value.
		return (int) this.oximeter.getSpo2();
	}

	public double getPwtt() {
		return this.oximeter.getPwtt();
	}

	public double getAwx() {
		return this.oximeter.getAwx();
	}

	public double getWaveWidth() {
		return this.oximeter.getWaveWidth();
	}

	public int getLastValue() {
		return this.lastValue;
	}
}
