/*
 * Drives a sensor chip over the audio channel. startListen builds a DataReceiver for incoming
 * buffers, a MessageSender for outgoing command tones and a PowerSupply tone, and stopListen tears
 * them down and resets the shared state. execute acts only while listening: it sets currentState
 * and installs a ReceiveDataHandler for the chosen operation. For every operation except READ_ID
 * and NONE it also starts a thread that may send commands and then polls each second until the
 * handler sets isCurrentWorkFinished or the delay runs out. Incoming buffers reach OnReceiveData,
 * which hands them to the current handler and to a separate ID handler. Results go back through
 * StateChangedListener, while test samples are decoded, fed to an IOximeterCore and passed to
 * OnProcessedListener; the getters read derived values back from that core.
 */
package com.lib.audiocommunicate;

import android.util.Log;

import com.lib.audiocommunicate.protocol.ProtocolUtil;
import com.lib.audiocommunicate.util.Buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理与C芯通信的逻辑处理
 */
public class CCommunicationManager implements DataReceiver.OnReceiveDataListener, AudioStatusListener {
    /**
     * Instance returned by getInstance; it is created on the first call and reused afterwards.
     */
    private static CCommunicationManager mCComm;
    /**
     * Serves two roles: the window length used by calcIR_AC, and the waveType value that makes
     * execTest report the AC values.
     */
    private static final int AC_SAMPLE = 3;
    private OnProcessedListener onProcessedListener;
    /**
     * Poll period in milliseconds for every worker thread's wait loop; timeouts are counted in
     * whole multiples of it.
     */
    private static final int WAIT_INTERVAL = 1 * 1000;
    private static final String TAG = CCommunicationManager.class.getName();
    private DataReceiver mAudioSerialPort;
    /**
     * Volatile because it is written by execute and stopListen on the caller's thread and read by
     * the worker threads and the receive callback; once it no longer matches a worker's operation,
     * that worker's wait loop ends.
     */
    private volatile OperationState currentState = OperationState.NONE;
    /**
     * Set true by a receive handler on an accepted reply or by a worker on timeout, and each
     * worker loop exits once it is true; execute clears it before each operation.
     */
    private volatile boolean isCurrentWorkFinished = false;
    private StateChangedListener mStateChangedListener;
    private AudioStatusListener mAudioInitListener;
    private PowerSupply powerSupply;
    /**
     * Handler of the operation started last by execute; it is replaced on each execute and not
     * cleared here, so an old handler keeps receiving buffers until a new one is installed.
     */
    private ReceiveDataHandler mReceiveDataHandler;
    /**
     * Created once by execReadID and run by OnReceiveData after the general handler while
     * isIdReceived is false.
     */
    private ReceiveDataHandler mReceiveReadIdDataHandler;
    private boolean isListening = false;
    private boolean doFilter;
    private MessageSender messageSender;
    /**
     * Copied in by setWriteID and must be set before WRITE_ID runs, since both the write command
     * and the expected reply are built from it.
     */
    private short[] id;

    /**
     * Shared by the live test path, the BLE and audio entry points and validateData; validateData
     * resets it, which discards any state a running test had built up.
     */
    private IOximeterCore core = new IOximeterCore();

    /**
     * Carrier frequency used for the sender and power supply built in startListen and for command
     * sends; a voltage reply reporting this frequency is held to a narrower range during scans.
     */
    private int highFrequence = 19000;

    private int lowFrequence = 0;
    /**
     * k counts decoded test samples and firstred keeps the red value of the 50th one; in this
     * class both are only logged.
     */
    private int k = 0;
    private int firstred = 0;
    /**
     * Selects how execTest packs each four-value packet into two samples; 1 by default.
     */
    private int deviceType = 1;
    /**
     * Last sample used as the finger reading returned by getFingerSense: the IR value in the audio
     * path, the red value in exeTestByBLE.
     */
    private int fingerSense = 0;

    /**
     * True while a test stream runs; the read-ID handler then keeps listening after it handles a
     * buffer instead of calling stopListen.
     */
    private boolean isExecutingTest = false;

    /**
     * Chooses which pair of values execTest reports in the first two slots; the default selects
     * the AC values.
     */
    private int waveType = AC_SAMPLE;
    /**
     * Once true, the read-ID handler is skipped; stopListen leaves it set, so only
     * setIdReceived(false) turns ID reading back on.
     */
    private boolean isIdReceived = false;

    long t1 = System.currentTimeMillis();
    long t2 = System.currentTimeMillis();

    int err = 0;
    int errSum = 0;

    Thread thread = null;

    /**
     * Text of the last received buffer, rebuilt by OnReceiveData and again by the read-ID handler;
     * it is only used for logging.
     */
    private StringBuilder mReceiverDataBuilder = new StringBuilder();

    /**
     * The callbacks run on the worker thread or receive thread that finished the operation, not on
     * the thread that called execute.
     */
    public interface StateChangedListener {
        void onWriteIDFinished(ResultType resultType, int resultCode);

        void onReadIDFinished(ResultType resultType, String id);

        void onGetVoltageFinished(VoltageInfo info);

        void onScanVoltageFinished(VoltageInfo info);
    }

    public enum ResultType {
        SUCCESS, FAILURE, DESTROIED
    }

    /**
     * Receives five-value arrays from execTest and exeTestByBLE: two display values, an extra
     * value, then two raw samples.
     */
    public interface OnProcessedListener {
        /**
         * 数据处理过的丢出来
         */
        void onProcessed(double[] rawData);
    }

    public interface LogDataListener {
        void onGetLogData(int pi_ir, int heartrate, int spo2);
    }

    /**
     * Processes one received buffer of packets for one operation; the voltage, scan and write
     * handlers ignore buffers unless the state is still theirs, while the test and destroy
     * handlers do not check.
     */
    private interface ReceiveDataHandler {
        void onReceive(Buffer<short[]> buffer);
    }

    public static class MeasureState {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_FINGER_NOT_INSERT = 1;
        public static final int STATE_WAVE_UNSTABLE = 2;
    }


    /**
     * NONE halts every wait loop; each other value maps to one exec method chosen in execute.
     */
    public enum OperationState {
        NONE, READ_ID, WRITE_ID, VOLTAGE, SCAN_VOLTAGE, TEST, DESTROY, SCAN_VOLTAGE_V2
    }

    public static CCommunicationManager getInstance() {
        if (mCComm == null) {
            mCComm = new CCommunicationManager();
        }
        return mCComm;
    }

    private LogDataListener LogCallback;

    public void setLogDataListener(LogDataListener Callback) {
        LogCallback = Callback;
    }

    public LogDataListener getLogDataListener() {
        return LogCallback;
    }

    public void setmAudioInitListener(AudioStatusListener mAudioInitListener) {
        this.mAudioInitListener = mAudioInitListener;
    }

    public AudioStatusListener getmAudioInitListener() {
        return mAudioInitListener;
    }

    public boolean isExecutingTest() {
        return isExecutingTest;
    }

    public void setExecutingTest(boolean isExeutingTest) {
        this.isExecutingTest = isExeutingTest;
    }

    /**
     * Reads the static initialization status kept by DataReceiver, whether or not this manager is
     * listening.
     */
    public int getAudioStatus() {
        return DataReceiver.getAudioInitStatus();
    }

    /**
     * 设置血压算法参数
     */
    public void setCoefficient(double coefficientA) {
        // Each overload forwards to the core, which keeps the values for its own calculations; the
        // getters below read them back.
        core.setCoefficient(coefficientA);
    }

    /**
     * 设置血压算法参数
     */
    public void setCoefficient(double coefficientA, double coefficientB) {
        core.setCoefficient(coefficientA, coefficientB);
    }

    /**
     * 设置血压算法参数
     */
    public void setCoefficient(double coefficientA, double coefficientB,
                               double coefficientC) {
        core.setCoefficient(coefficientA, coefficientB, coefficientC);
    }

    /**
     * 获得血压仪算法参数
     */
    public double getCoefficientA() {
        return core.getCoefficientA();
    }

    public double getCoefficientB() {
        return core.getCoefficientB();
    }

    public double getCoefficientC() {
        return core.getCoefficientC();
    }

    public int getHighFrequence() {
        return highFrequence;
    }

    /*
    * 获得PI
    * */
    public double getPI() {
        return core.get_pi_ir();
    }


    /*
    * 获得原始呼吸率
    * */
    public int getBreathRate() {
        return core.get_breathe_rate();
    }

    /*
    * 获得收缩压
    * */
    public double getSystolicPressure() {
        return core.get_systolicPressure();
    }


    /*
    * 获得舒张压
    * */
    public double getDiastolicPressure() {
        return core.get_diastolicPressure();
    }

    public void setHighFrequence(int highFrequence) {
        this.highFrequence = highFrequence;
    }

    public StateChangedListener getStateChangedListener() {
        return mStateChangedListener;
    }

    public void setStateChangedListener(
            StateChangedListener stateChangedListener) {
        this.mStateChangedListener = stateChangedListener;
    }

    public OnProcessedListener getOnProcessedListener() {
        return onProcessedListener;
    }

    public void setOnProcessedListener(OnProcessedListener onProcessedListener) {
        this.onProcessedListener = onProcessedListener;
    }

    public boolean isListening() {
        return isListening;
    }

    public OperationState getCurrentState() {
        return currentState;
    }

    /**
     * Dropped unless listening, since messageSender only exists after startListen; the current
     * high and low frequencies are read at send time.
     */
    public void sendMsg(short[] msg) {
        if (isListening) {
            messageSender.sendMsg(msg, highFrequence, lowFrequence);
        }
    }

    /**
     * The flag is also stored so that every DataReceiver created later by startListen or
     * startRecording gets the same setting.
     */
    public void setDoFilter(boolean doFilter) {
        this.doFilter = doFilter;
        if (mAudioSerialPort != null) {
            mAudioSerialPort.setDoFilter(doFilter);
        }
    }

    /**
     * Setting the state and clearing the finished flag first lets a running worker of another
     * operation see the change at its next poll and stop, and the new handler replaces the old
     * one. A state with no case, such as NONE, simply halts whatever was running.
     */
    public void execute(OperationState state, int delay) {
        if (isListening) {
            currentState = state;
            isCurrentWorkFinished = false;
            switch (currentState) {
                case READ_ID:
                    execReadID(delay);
                    break;
                case WRITE_ID:
                    execWriteID(delay);
                    break;
                case TEST:
                    execTest(delay);
                    break;
                case DESTROY:
                    execDestroy(delay);
                    break;
                case VOLTAGE:
                    execVoltage(delay);
                    break;
                case SCAN_VOLTAGE:
                    execScanVoltage(delay);
                    break;
                case SCAN_VOLTAGE_V2:
                    execScanVoltageV2(delay);
                    break;
                default:
                    break;
            }
        }
    }

    public void stopRecording() {
        if (mAudioSerialPort != null && mAudioSerialPort.isRecording()) {
            mAudioSerialPort.stopRecording();
        }
    }

    /**
     * Acts only when a receiver exists and is idle; it then swaps in a fresh receiver configured
     * the same way as in startListen, so the listener, filter setting and packet frame carry over.
     */
    public void startRecording() {
        if (mAudioSerialPort != null && !mAudioSerialPort.isRecording()) {
            if (null != mAudioSerialPort) {
                mAudioSerialPort.stopRecording();
            }
            mAudioSerialPort = new DataReceiver();
            mAudioSerialPort.setDoFilter(doFilter);
            mAudioSerialPort.setOnReceiveDataListener(this);
            mAudioSerialPort.setPacketFrame(new DifferencePacketFrame());
            mAudioSerialPort.startRecording();
        }
    }


    /**
     * Requests voltage readings over a series of frequencies and accepts the first reply whose
     * left voltage lies in range; the worker reports null if none comes before the delay runs out.
     */
    private void execScanVoltage(final int delay) {
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
                // Checking the state keeps this handler from acting once another operation has
                // begun.
                if (OperationState.SCAN_VOLTAGE == currentState && !isCurrentWorkFinished) {
                    for (int n = 0; n < buffer.size(); n++) {
                        short[] data = buffer.get(n);
                        int[] voltages = ProtocolUtil.validateVoltage(data);
                        if (voltages != null && voltages.length >= 4) {
                            VoltageInfo voltageInfo = new VoltageInfo();
                            voltageInfo.setLeftFrequence(voltages[0]);
                            voltageInfo.setLeftVoltage(voltages[1]);
                            voltageInfo.setRightFrequence(voltages[2]);
                            voltageInfo.setRightVoltage(voltages[3]);
                            // Accept rule: at the high frequency the left voltage must lie
                            // strictly between 1350 and 1500, and at any other frequency strictly
                            // between 1200 and 1850. For example, 1600 reported at the default
                            // 19000 is rejected, but 1600 at 15000 is accepted.
                            if ((voltageInfo.getLeftFrequence() == highFrequence && voltageInfo.getLeftVoltage() > 1350 && voltageInfo.getLeftVoltage() < 1500) ||
                                    (voltageInfo.getLeftFrequence() != highFrequence && voltageInfo.getLeftVoltage() > 1200
                                            && voltageInfo.getLeftVoltage() < 1850)) {

                                isCurrentWorkFinished = true;
                                if (mStateChangedListener != null) {
                                    Log.d(TAG, "communicationManager frequence:" + voltageInfo.getLeftFrequence()
                                            + "  left voltage:" + voltageInfo.getLeftVoltage());
                                    mStateChangedListener.onScanVoltageFinished(voltageInfo);
                                }
                                // Returning stops the rest of this buffer from producing a second
                                // report.
                                return;
                            }
                        }
                    }
                }
            }
        };

        Thread thread = new Thread() {
            public void run() {
                int times = 0;
                // Clearing first drops requests left over from the previous operation, so this
                // scan's requests are sent at once.
                messageSender.clear();
                for (int i = 0; i < 3; i++) {
                    short[] msgArray = ProtocolUtil.genReadVoltage(
                            highFrequence, highFrequence);
                    messageSender.sendMsg(msgArray, highFrequence, 0, 600, 200, 300);
                }
                // Steps through 13000, 13500 and so on up to 17500: ten frequencies, thirteen
                // requests together with the three at the high frequency.
                for (int f = 13000; f < 18000; f += 500) {
                    short[] msgArray = ProtocolUtil.genReadVoltage(f, f);
                    messageSender.sendMsg(msgArray, f, 0, 600, 200, 300);
                }
                // With delay 3000 the checks for times 0 to 3 pass, so about four seconds of
                // one-second sleeps pass before the timeout at times 4; a delay of 0 still allows
                // one sleep.
                while (OperationState.SCAN_VOLTAGE == currentState
                        && !isCurrentWorkFinished) {
                    if (times * WAIT_INTERVAL <= delay) {

                        times++;
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        // The flag is set before the null report, so a reply that arrives late is
                        // ignored by the handler.
                        isCurrentWorkFinished = true;
                        if (mStateChangedListener != null) {
                            mStateChangedListener.onScanVoltageFinished(null);
                        }
                        break;
                    }
                }
                // Drops any requests still queued, whether the scan ended by a reply or by
                // timeout.
                messageSender.clear();
            }
        };
        thread.start();
    }

    /**
     * Keeps every validated reading and, if none is accepted early, picks one with getBestVoltage
     * once the sender has drained its queue; delay is not used, so the wait lasts as long as the
     * queued requests take.
     */
    private void execScanVoltageV2(final int delay) {
        // Written by the receive thread and read by the worker, so both sides lock on it.
        final ArrayList<VoltageInfo> voltages = new ArrayList<VoltageInfo>();
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
                if (OperationState.SCAN_VOLTAGE_V2 == currentState && !isCurrentWorkFinished) {
                    for (int n = 0; n < buffer.size(); n++) {
                        short[] data = buffer.get(n);
                        int[] voltage = ProtocolUtil.validateVoltage(data);
                        if (voltage != null && voltage.length >= 4) {
                            VoltageInfo voltageInfo = new VoltageInfo();
                            voltageInfo.setLeftFrequence(voltage[0]);
                            voltageInfo.setLeftVoltage(voltage[1]);
                            voltageInfo.setRightFrequence(voltage[2]);
                            voltageInfo.setRightVoltage(voltage[3]);
                            synchronized (voltages) {
                                voltages.add(voltageInfo);
                            }
                            if ((voltageInfo.getLeftFrequence() == highFrequence && voltageInfo.getLeftVoltage() > 1350 && voltageInfo.getLeftVoltage() < 1500) ||
                                    (voltageInfo.getLeftFrequence() != highFrequence && voltageInfo.getLeftVoltage() > 1200
                                            && voltageInfo.getLeftVoltage() < 1850)) {

                                isCurrentWorkFinished = true;
                                if (mStateChangedListener != null) {
                                    Log.d("CCommunicationManager", "communicationManager frequence:" + voltageInfo.getLeftFrequence()
                                            + "  left voltage:" + voltageInfo.getLeftVoltage());
                                    mStateChangedListener.onScanVoltageFinished(voltageInfo);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        };

        Thread thread = new Thread() {
            public void run() {
                messageSender.clear();
                for (int i = 0; i < 3; i++) {
                    short[] msgArray = ProtocolUtil.genReadVoltage(
                            highFrequence, highFrequence);
                    messageSender.sendMsg(msgArray, highFrequence, 0, 600, 200, 300);
                }
                // Steps of 300 from 13000 to 17800: seventeen frequencies, twenty requests
                // together with the three at the high frequency.
                for (int f = 13000; f < 18000; f += 300) {
                    short[] msgArray = ProtocolUtil.genReadVoltage(f, f);
                    messageSender.sendMsg(msgArray, f, 0, 600, 200, 300);
                }
                while (OperationState.SCAN_VOLTAGE_V2 == currentState
                        && !isCurrentWorkFinished) {
                    // Ends when the sender's queue is empty rather than after a fixed time.
                    if (!messageSender.isEmpty()) {
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        isCurrentWorkFinished = true;
                        if (mStateChangedListener != null) {
                            VoltageInfo info;
                            synchronized (voltages) {
                                // Selection runs under the lock, so no reading is added while the
                                // list is being sorted.
                                info = getBestVoltage(voltages);
                            }
                            // Final bounds: a chosen reading with left voltage above 2000 or below
                            // 1100 is reported as null, so 2050 gives null while 1450 is passed
                            // on.
                            if (info != null &&
                                    (info.getLeftVoltage() > 2000 || info.getLeftVoltage() < 1100)) {
                                info = null;
                            }
                            mStateChangedListener.onScanVoltageFinished(info);
                        }
                        break;
                    }
                }
                messageSender.clear();
            }
        };
        thread.start();
    }

    /**
     * Sends one request at the high frequency and reports the first validated reply whatever its
     * value; a null report means the delay ran out.
     */
    private void execVoltage(final int delay) {
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
                if (OperationState.VOLTAGE == currentState && !isCurrentWorkFinished) {
                    for (int n = 0; n < buffer.size(); n++) {
                        short[] data = buffer.get(n);
                        int[] voltages = ProtocolUtil.validateVoltage(data);
                        if (voltages != null && voltages.length >= 4) {
                            VoltageInfo voltageInfo = new VoltageInfo();
                            voltageInfo.setLeftFrequence(voltages[0]);
                            voltageInfo.setLeftVoltage(voltages[1]);
                            voltageInfo.setRightFrequence(voltages[2]);
                            voltageInfo.setRightVoltage(voltages[3]);
                            Log.d("CCommunicationManager", "communicationManager Voltage:" + voltageInfo.getLeftFrequence());
                            isCurrentWorkFinished = true;
                            if (mStateChangedListener != null) {
                                mStateChangedListener.onGetVoltageFinished(voltageInfo);
                            }
                            return;
                        }
                    }
                }
            }
        };

        Thread thread = new Thread() {
            public void run() {
                int times = 0;
                messageSender.clear();
                short[] msgArray = ProtocolUtil.genReadVoltage(highFrequence, highFrequence);
                // Only one request is queued, and the wait loop below does not send it again.
                messageSender.sendMsg(msgArray, highFrequence, 0, 600, 200, 200);
                while (OperationState.VOLTAGE == currentState
                        && !isCurrentWorkFinished) {
                    if (times * WAIT_INTERVAL <= delay) {
                        times++;
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        isCurrentWorkFinished = true;
                        if (mStateChangedListener != null) {
                            mStateChangedListener.onGetVoltageFinished(null);
                        }
                        break;
                    }
                }
                messageSender.clear();
            }
        };
        thread.start();
    }

    /**
     * Only prepares for reading: it clears pending messages and installs the ID handler if none
     * exists yet.
     */
    private void execReadID(final long delay) {

        messageSender.clear();
        Log.i(TAG, "******execReadID******");
        // The handler is built once and kept across calls. It runs from OnReceiveData only while
        // isIdReceived is false, and it stands aside while an operation other than a test runs. No request is sent and no
        // timeout thread runs here, so delay is unused.
        if (mReceiveReadIdDataHandler == null) {
            mReceiveReadIdDataHandler = new ReceiveDataHandler() {
                @Override
                public void onReceive(Buffer<short[]> buffer) {
                    if (currentState != OperationState.READ_ID && currentState != OperationState.NONE
                            && currentState != OperationState.TEST) {
                        return;
                    }

                    //------------------Log输出接受一次的数据-------------------------
                    mReceiverDataBuilder.delete(0, mReceiverDataBuilder.length());
                    for (int i = 0; i < buffer.size(); i++) {
                        short tem[] = buffer.get(i);
                        for (int j = 0; j < tem.length; j++) {
                            mReceiverDataBuilder.append(tem[j]);
                        }
                    }

                    Log.i(TAG, "receive id value= "
                            + mReceiverDataBuilder.toString());

                    // readTimes is static and counts the buffers this handler has seen since the
                    // last stopListen.
                    readTimes = readTimes + 1;
                    Log.d(TAG, "tester---readTimes---" + readTimes);
                    //----------------------------------------------------

                    for (int n = 0; n < buffer.size(); n++) {
                        short[] data = buffer.get(n);
                        // Each packet in the buffer is checked separately, so one buffer can
                        // trigger several callbacks.
                        String deviceid = ProtocolUtil.validateReadID(data);

                        // A packet without an ID reports FAILURE only while fewer than ten buffers
                        // have been handled; readTimes starts again from 0 after each stopListen.
                        if (deviceid == null && readTimes < 10) {
                            if (mStateChangedListener != null) {
                                mStateChangedListener.onReadIDFinished(ResultType.FAILURE, null);
                            }
                        }
                        if (deviceid != null) {
                            // Only IDs containing this substring count as received; any other ID
                            // is reported as FAILURE and checking moves on to the next packet.
                            if (deviceid.contains("484d")) {

                                if (mStateChangedListener != null) {
                                    Log.d("CCommunicationManager", "communicationManager:" + deviceid);
                                    // The flag is set only when a listener exists, so without a
                                    // listener the handler keeps running on later buffers.
                                    isIdReceived = true;
                                    mStateChangedListener
                                            .onReadIDFinished(
                                                    "00000000000000000000000000000000"
                                                            .equals(deviceid) ? ResultType.DESTROIED : ResultType.SUCCESS,
                                                    deviceid);
                                }

                                // During a test, listening continues so the sample stream is not
                                // cut off.
                                if (isExecutingTest == false) {
                                    stopListen();
                                }
                                break;
                            } else {
                                if (mStateChangedListener != null) {
                                    mStateChangedListener
                                            .onReadIDFinished(
                                                    ResultType.FAILURE,
                                                    null);
                                }
                            }
                        }
                    }

                    // readTimes is reset to 0 by stopListen and increased above, so this holds
                    // from the first buffer: outside a test, one buffer ends the read and stops
                    // listening whether or not an ID was found.
                    if (readTimes >= 1) {
                        isCurrentWorkFinished = true;
                        if (isExecutingTest == false) {
                            stopListen();
                        }
                    }
                }
            };
        }
    }

    /**
     * Samples arrive already decoded here. Red goes to the core first and also becomes the finger
     * reading, and the listener gets red and IR as both the display and raw values, with 0 in the
     * middle slot.
     */
    public void exeTestByBLE(double testRed, double testIR) {
        fingerSense = (int) testRed;
        core.putData(testRed, testIR);

        if (onProcessedListener != null) {
            double[] data = {testRed, testIR, 0, testRed, testIR};
            onProcessedListener.onProcessed(data);
        }
    }

    /**
     * Feeds the core without calling any listener.
     */
    public void exeTestByAudio(double testRed, double testIR) {
        core.putData(testRed, testIR);
    }

    /**
     * Each record supplies [0] as the first core input and [1] as the second, fed in order. The
     * core is reset after PWTT is read, so with an empty list the PWTT comes from whatever the
     * core held beforehand.
     */
    public double validateData(List<double[]> records) {

        int length = records.size();
        for (int i = 0; i < length; i++) {
            double ir = records.get(i)[0];
            double r = records.get(i)[1];
            core.putData(ir, r);
        }
        double pwtt = core.getPWTT();
        core.reset();
        return pwtt;
    }

    /**
     * Streams samples. The handler decodes every four-value packet whatever the state, and the
     * worker only waits, ending once the first sample is delivered or the delay passes.
     * isExecutingTest stays true until stopListen.
     */
    private void execTest(final long delay) {
        isExecutingTest = true;
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
                for (int n = 0; n < buffer.size(); n++) {
                    short[] data = buffer.get(n);
                    // Packets of any other length are ignored.
                    if (data != null && data.length == 4) {
                        double[] Data = new double[2];
                        // A deviceType other than 1 or 2 leaves both values at 0.
                        switch (deviceType) {
                            case 1:
                                // Type 1: each value is built from two parts, low part first. For
                                // data {52, 18, 120, 86} this gives Data[0] = 18*256+52 = 4660 and
                                // Data[1] = 86*256+120 = 22136.
                                Data[0] = (data[1] << 8) + data[0];
                                Data[1] = (data[3] << 8) + data[2];
                                break;
                            case 2:
                                // Type 2 at 15000 packs both values into three entries, and
                                // data[2] is shared: its high nibble extends Data[0] and its low
                                // nibble extends Data[1], since % binds before <<. With data[2] =
                                // 171, Data[0] gets 10*256 added and Data[1] gets 11*256 added.
                                if (highFrequence == 15000) {
                                    Data[0] = (data[2] >> 4 << 8) + data[0];
                                    Data[1] = (data[2]
                                            % (int) Math.pow(2, 4) << 8)
                                            + data[1];
                                } else {
                                    Data[0] = (data[1] << 8) + data[0];
                                    Data[1] = (data[3] << 8) + data[2];
                                }
                                break;
                        }

                        final double ir = Data[1];
                        final double r = Data[0];
                        k++;
                        if (k == 50) {
                            firstred = (int) r;
                        }

                        Log.i("redcount", "% redcount=" + k);
                        Log.i("count", "% count=" + (int) r + "firstred=" + firstred);
                        final double rawIR = Data[1];
                        final double rawR = Data[0];
                        fingerSense = (int) Data[1];
                        // The IR value goes to the core first here, in the opposite order to
                        // exeTestByBLE.
                        core.putData(Data[1], Data[0]);
                        Log.i("finger", "finger=" + fingerSense);
                        double showIR = 0;
                        double showR = 0;

                        // showR is sent as the first value and showIR as the second
                        switch (waveType) {
                            // Types 1 and 2 show one raw channel twice: type 1 repeats IR and type
                            // 2 repeats red.
                            case 1://ir red
                                showIR = Data[1];
                                showR = ir;
                                break;
                            case 2://r red
                                showIR = Data[0];
                                showR = r;
                                break;
                            // The AC and DC cases read the newest entry the core has just computed
                            // from this sample; each index is that list's length minus one.
                            case AC_SAMPLE: //for AC only
                                showIR = core.get_second_ir_at(core.get_second_ir_len()-1); //second_ir ac
                                showR = core.get_ac_ir_at(core.get_ac_ir_len()-1);
                                break;
                            case 4: //for DC only
                                showIR = core.get_dc_ir_at(core.get_dc_ir_len()-1); //dc
                                showR = showIR;//dc
                                break;
                            case 5:
                                showIR = core.get_dc_red_at(core.get_dc_red_len()-1);
                                showR = showIR;
                                break;
                            case 6:
                                showR = core.get_dc_ir_at(core.get_dc_ir_len()-1);
                                showIR = core.get_dc_red_at(core.get_dc_red_len()-1);
                                break;
                            case 7:
                                showIR = core.get_ac_ir_at(core.get_ac_ir_len()-1);
                                showR = showIR;
                                break;
                            case 8:
                                showIR = core.get_ac_red_at(core.get_ac_red_len()-1);
                                showR = showIR;
                                break;
                            case 9:
                                showR = core.get_ac_ir_at(core.get_ac_ir_len()-1);
                                showIR = core.get_ac_red_at(core.get_ac_red_len()-1);
                                break;
                            // Unknown types send IR first and red second.
                            default:
                                showR = ir;
                                showIR = r;
                                break;

                        }

                        if (onProcessedListener != null) {
                            // The fourth value of the packet passes through unchanged as the third
                            // element.
                            double[] data1 = {showR, showIR, data[3], rawIR, rawR};
                            onProcessedListener.onProcessed(data1);
                            // The first delivered sample marks the operation finished, which lets
                            // the waiting worker exit; the stream goes on because this handler
                            // does not check that flag.
                            if (!isCurrentWorkFinished) {
                                isCurrentWorkFinished = true;
                            }
                        }
                    }
                }
            }
        };

        // Only waits and sends nothing; it stops at the first delivered sample, when the delay
        // passes, or when the state changes.
        Thread thread = new Thread() {
            public void run() {
                int times = 0;
                messageSender.clear();
                while (OperationState.TEST == currentState
                        && !isCurrentWorkFinished) {
                    if (times * WAIT_INTERVAL <= delay) {
                        times++;
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        isCurrentWorkFinished = true;
                        break;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Picks one reading from a scan. A single entry is returned as it is, and a null or empty list
     * gives null. Otherwise the list is sorted by VoltageInfo's own ordering: a first entry above
     * 1500 is taken; else, if the last entry is at least 1500, the first entry above 1400 is
     * taken, and the loop always finds one because the last entry qualifies; otherwise the last
     * entry is taken.
     */
    private VoltageInfo getBestVoltage(ArrayList<VoltageInfo> voltages) {
        VoltageInfo info = null;
        if (voltages != null && !voltages.isEmpty()) {
            if (voltages.size() == 1) {
                info = voltages.get(0);
            } else {
                // Sorts the caller's list in place.
                Collections.sort(voltages);
                VoltageInfo firstVol = voltages.get(0);
                VoltageInfo lastVol = voltages.get(voltages.size() - 1);
                if (firstVol.getLeftVoltage() > 1500) {
                    info = firstVol;
                } else if (lastVol.getLeftVoltage() >= 1500) {
                    for (VoltageInfo v : voltages) {
                        if (v.getLeftVoltage() > 1400) {
                            info = v;
                            break;
                        }
                    }
                } else {
                    info = lastVol;
                }
            }
        }
        return info;
    }

    /**
     * Sends the destroy command once per second until the delay passes and reports no result; the
     * installed handler discards replies. With delay 2000, three commands go out.
     */
    private void execDestroy(final long delay) {
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
            }
        };
        Thread thread = new Thread() {
            public void run() {
                int times = 0;
                messageSender.clear();
                while (OperationState.DESTROY == currentState
                        && !isCurrentWorkFinished) {
                    if (times * WAIT_INTERVAL <= delay) {
                        messageSender.sendMsg(
                                ProtocolUtil.genDestroyCommannd(), highFrequence,
                                lowFrequence);
                        Log.d("CCommunicationManager", "send destroy");
                        times++;
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        isCurrentWorkFinished = true;
                        break;
                    }
                }
            }
        };
        thread.start();
    }

    private void execWriteID(final long delay) {
        messageSender.clear();
        mReceiveDataHandler = new ReceiveDataHandler() {
            @Override
            public void onReceive(Buffer<short[]> buffer) {
                if (OperationState.WRITE_ID == currentState && !isCurrentWorkFinished) {
                    // only the first packet of the buffer is checked
                    if (buffer.size() > 0) {
                        short[] data = buffer.get(0);
                        // The reply is compared with a validation command built from the same id;
                        // -1 means the packet is not a write reply and the wait goes on.
                        int resultCode = ProtocolUtil.getWriteIDResult(data, ProtocolUtil.genValidateCommand(id));
                        if (resultCode != -1) {
                            isCurrentWorkFinished = true;
                            if (mStateChangedListener != null) {
                                // A code of 0 is reported as SUCCESS; any other code is reported
                                // as DESTROIED and passed along.
                                mStateChangedListener.onWriteIDFinished(resultCode != 0 ? ResultType.DESTROIED : ResultType.SUCCESS, resultCode);
                            }
                        }
                    }
                }
            }
        };
        // Sends the write command again on every poll until a reply is accepted. With delay 3000
        // it sends five times: once before each of the sleeps for times 0 to 3, and a fifth time
        // just before the timeout.
        Thread thread = new Thread() {
            public void run() {
                int times = 0;
                // Built once before the loop, so changing id during the write does not change what
                // is sent.
                short[] idArray = ProtocolUtil.genWriteIdCommand(id);
                while (OperationState.WRITE_ID == currentState
                        && !isCurrentWorkFinished) {
                    messageSender.sendMsg(idArray, highFrequence, 0);
                    if (times * WAIT_INTERVAL <= delay) {
                        times++;
                        try {
                            Thread.sleep(WAIT_INTERVAL);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.toString());
                        }
                    } else {
                        isCurrentWorkFinished = true;
                        if (mStateChangedListener != null) {
                            // 3: time out
                            mStateChangedListener
                                    .onWriteIDFinished(
                                            ResultType.FAILURE,
                                            3);
                        }
                        break;
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Does nothing if already listening. A fresh receiver is started, the old sender is stopped,
     * and a new sender is built from the current volume and high frequency, followed by the power
     * supply tone at the same frequency. Volume and high frequency therefore take effect only if
     * they are set before this call.
     */
    public void startListen() {
        if (!isListening) {
            isListening = true;
            if (mAudioSerialPort != null) {
                mAudioSerialPort.stopRecording();
            }
            mAudioSerialPort = new DataReceiver();
            mAudioSerialPort.setDoFilter(doFilter);
            mAudioSerialPort.setOnReceiveDataListener(this);
            mAudioSerialPort.setPacketFrame(new DifferencePacketFrame());
            mAudioSerialPort.startRecording();
            if (messageSender != null) {
                // Failures to stop are logged and ignored so that setup continues.
                try {
                    messageSender.stop();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
            messageSender = new MessageSender(0f, volunm, highFrequence);
            try {
                messageSender.start();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }


            powerSupply = new PowerSupply();
            powerSupply.setRate(highFrequence);
            powerSupply.setPowerSupplyVolumn(volunm);
            powerSupply.supply();
            messageSender
                    .setOnMessageSendListener(new MessageSender.OnMessageSendListener() {
                        @Override
                        public void onSending(Message msg) {
                            if (isListening) {
                            }
                        }

                        @Override
                        public void onSendFinished(Message msg) {
                        }

                        @Override
                        public void onBeginSend(Message msg) {
                        }
                    });
        }
    }

    /**
     * Does nothing if not listening. It resets the state to NONE, which ends every wait loop,
     * stops the sender, power supply and receiver, and clears the AC filter and the read counter;
     * isIdReceived and the core keep their values.
     */
    public void stopListen() {
        if (isListening) {
            isListening = false;
            currentState = OperationState.NONE;
            messageSender.clear();
            try {
                messageSender.stop();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            isExecutingTest = false;
            // Both objects exist here because isListening only becomes true in startListen, which
            // creates them.
            powerSupply.stop();
            mAudioSerialPort.stopRecording();
            isCurrentWorkFinished = false;

            clearACDC();
            readTimes = 0;
        }
    }

    public void resetCore() {
        core.reset();
    }

    public int getHeartBeatRate() {
        int beat = core.getHeartRate();
        return beat;
    }

    public int getSPO2() {
        // Math.round rounds to the nearest integer with halves going up, so 97.5 gives 98 and 97.4
        // gives 97.
        int o2 = (int) Math.round(core.getSpo2());
        return o2;

    }

    public double getRealSPO2() {
        return core.getSpo2();
    }

    public double getR() {
        return core.getR();
    }

    public double getK() {
        return core.getK();
    }

    public double getPWTT() {
        return core.getPWTT();
    }

    public double getAWX() {
        return core.getAWX();
    }

    public double getWaveWidth() {
        return core.getWaveWidth();
    }

    public double getSD1() {
        return core.getSD1();
    }

    public double getSlopeU() {
        return core.getSlopeU();
    }

    public int getState() {
        return core.getState();
    }

    public int getFingerSense() {
        return fingerSense;
    }

    /**
     * Called by the DataReceiver for each received buffer. The general handler runs first, then
     * the read-ID handler while no ID has been accepted, so during a test both see the same
     * buffer.
     */
    @Override
    public void OnReceiveData(Buffer<short[]> buffer) {
        mReceiverDataBuilder.delete(0, mReceiverDataBuilder.length());
        for (int i = 0; i < buffer.size(); i++) {

            short tem[] = buffer.get(i);
            for (int j = 0; j < tem.length; j++) {
                mReceiverDataBuilder.append(tem[j]);
            }
        }

        if (isListening && buffer != null && mReceiveDataHandler != null) {
            mReceiveDataHandler.onReceive(buffer);
        }

        if (isListening && buffer != null && mReceiveReadIdDataHandler != null && !isIdReceived) {
            mReceiveReadIdDataHandler.onReceive(buffer);
        }
    }

    public static boolean isReal = false;

    public boolean isIdReceived() {
        return isIdReceived;
    }

    public void setIdReceived(boolean isIdReceived) {
        this.isIdReceived = isIdReceived;
    }

    /**
     * Static and public, so it is shared across instances; the read-ID handler counts buffers in
     * it and stopListen sets it back to 0.
     */
    public static int readTimes = 0;

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Given to the sender and power supply in startListen; later changes wait for the next
     * startListen.
     */
    private float volunm = 1f;

    public void setMessageSenderVolumn(float volunm) {
        this.volunm = volunm;
    }

    public void setWriteID(short[] id) {
        // A copy is kept so that later changes to the caller's array do not alter the pending
        // write; a null argument throws when it is cloned.
        this.id = id.clone();
    }

    public void setWaveType(int type) {
        this.waveType = type;
    }


    /**
     * Sliding window of recent AC values for calcIR_AC; clearACDC empties it.
     */
    private List<Double> ir_ac_list = new ArrayList<Double>();
    private List<Double> fingerMiddleIR = new ArrayList<Double>();
    private List<Double> fingerMiddleRED = new ArrayList<Double>();
    private List<Double> fingerMiddleIRHandle = new ArrayList<Double>();
    private List<Double> fingerMiddleREDHandle = new ArrayList<Double>();

    private double ir_filter = 0;
    private double red_filter = 0;
    /**
     * Running DC estimate carried between calcIR_AC calls; clearACDC sets it back to 0.
     */
    private double old_ir_filter = 0;
    private double ir_ac = 0;

    private double calcIR_AC(double ir) {
        double ir_ac_avg = 0;
        // First-order low-pass: the DC estimate moves one sixteenth of the way toward each sample.
        // Starting from 0 with ir = 160, the DC estimate becomes 10 and the AC part 150.
        double ir_dc_filter = old_ir_filter + (ir - old_ir_filter) / 16.0;
        double ir_ac_filter = ir - ir_dc_filter;
        old_ir_filter = ir_dc_filter;
        ir_ac_list.add(ir_ac_filter);
        // Returns 0 for the first two samples. From the third sample on, the list holds AC_SAMPLE
        // entries when summed, then drops the oldest, so the window slides by one sample per call.
        // ir_ac is recomputed from the window on each call.
        if (ir_ac_list.size() == AC_SAMPLE) {
            ir_ac = 0;
            for (double val : ir_ac_list) {
                ir_ac += val;
            }
            ir_ac_list.remove(0);
            // For AC parts 150, 140 and 130 the sum is 420, giving 420 / 3 = 140.
            ir_ac_avg = ir_ac / AC_SAMPLE;
        }
        return ir_ac_avg;
    }

    /**
     * Returns 0 for a pwtt of 0. Without age or sex a single line is used, so pwtt 200 gives -93.2
     * + 207.678 = 114.478; otherwise the line depends on the age band and, for age 35 or under,
     * also on sex.
     */
    public double calculatorBPHigh(int age, int sex, double pwtt) {

        double userhighBPvalue = 0d;// 血压
        // 根据血压算法函数得到血压值

        if (pwtt == 0) {
            userhighBPvalue = 0;
            return userhighBPvalue;
        }

        double a = 0d;
        double b = 0d;
        if (age == 0 || sex == 0) {

            Log.w("", "tester--calculatorBPHigh--no age or sex");
            Log.w("", "tester:-0.466 * pwtt + 207.678=" + (-0.466 * pwtt + 207.678));
            return -0.466 * pwtt + 207.678;
        } else {

            Log.w("", "tester--calculatorBPHigh--use age and sex to calculate");

            // For age 35 or under, a sex other than 1 or 2 matches no branch and the result stays
            // 0.
            if (age <= 35) {
                if (sex == 1) {
                    a = -0.330;
                    b = 176.464;
                    Log.w("", "tester:-0.33 * pwtt + 176.464=" + (a * pwtt + b));
                    userhighBPvalue = a * pwtt + b;
                } else if (sex == 2) {
                    a = -0.206;
                    b = 144.133;
                    Log.w("", "tester:-0.206 * pwtt + 144.133=" + (a * pwtt + b));
                    userhighBPvalue = a * pwtt + b;
                }
            } else if (age > 35 && age <= 40) {
                a = -0.201;
                b = 147.714;
                Log.w("", "tester:-0.201 * pwtt + 147.714=" + (a * pwtt + b));
                userhighBPvalue = a * pwtt + b;
            } else if (age > 40 && age <= 50) {
                a = -0.263;
                b = 156.968;
                Log.w("", "tester:-0.263 * pwtt + 156.968=" + (a * pwtt + b));
                userhighBPvalue = a * pwtt + b;
            } else {
                a = -1.281;
                b = 335.742;
                Log.w("", "tester:-1.281 * pwtt + 335.742=" + (a * pwtt + b));
                userhighBPvalue = a * pwtt + b;
            }
        }

        return userhighBPvalue;
    }

    /**
     * Linear in the high value, so 120 gives 0.56908*120 + 5.39439 = 73.68399, while 0 stays 0.
     */
    public double calculatorBPLow(double highPressure) {
        if (highPressure != 0) {

            return 0.56908 * highPressure + 5.39439;
        } else {

            return 0;
        }
    }

    /**
     * Resets the state of calcIR_AC so that the filter of the next session starts from zero.
     */
    private void clearACDC() {
        this.ir_ac = 0;
        this.ir_ac_list.clear();
        this.old_ir_filter = 0;
    }

    /**
     * Forwards the receiver's initialization result to the registered listener, if one is set.
     */
    @Override
    public void onAudioInitialFinished(int isDeviceSupport) {
        Log.i(TAG, "onAudioInitialFinished result = " + isDeviceSupport);
        if (mAudioInitListener != null) {
            mAudioInitListener.onAudioInitialFinished(isDeviceSupport);
        }
    }

}
