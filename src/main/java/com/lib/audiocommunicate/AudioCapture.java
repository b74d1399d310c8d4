/*
 * Captures mono 16-bit microphone audio at 44100 Hz on a background RecordThread, which reads
 * blocks, can reshape them through two band filters, and passes them to feed. feed hands each
 * block to the configured FrameEncoder, which adds decoded frames to a shared SampleBuffer. Once
 * five or more frames are held, the DataListener receives the buffer, and the buffer is then
 * cleared. The thread reads the recording flag, the filter switch, the filters and the audio
 * settings straight from this object. After a failed start, restartNeeded lets the next start
 * create a new thread.
 */
package com.lib.audiocommunicate;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import com.lib.audiocommunicate.a.BandPassFilter;
import com.lib.audiocommunicate.a.RingBuffer;
import com.lib.audiocommunicate.c.SampleBuffer;

public class AudioCapture {
    static final String TAG = AudioCapture.class.getSimpleName();

    /**
     * Fifteen times the platform minimum buffer for this fixed format; it serves as the recorder
     * buffer size, the per-read sample count and the sample buffer capacity.
     */
    public static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 15;
    /**
     * Shared by all instances: RecordThread sets 0 on a good read, 1 when starting or stopping the
     * recorder fails, and 2 when a read throws.
     */
    public static int lastError = 0;
    RecordThread recordThread;
    boolean recording;
    int sampleRate;
    int channelConfig;
    int audioFormat;
    int audioSource;
    int readSize;
    boolean filterEnabled;
    boolean restartNeeded;
    private RingBuffer scratchBuffer;
    BandPassFilter lowBandFilter;
    BandPassFilter highBandFilter;
    private FrameEncoder decoder;
    private DataListener listener;
    private SampleBuffer sampleBuffer;
    private int frameThreshold;
    
    public static int getLastError() {
        return lastError;
    }

    public AudioCapture() {
        this.frameThreshold = 5;
        this.sampleBuffer = new SampleBuffer(BUFFER_SIZE);
        this.sampleRate = 44100;
        this.channelConfig = AudioFormat.CHANNEL_IN_MONO;
        this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        this.audioSource = MediaRecorder.AudioSource.MIC;
        this.readSize = BUFFER_SIZE;
        this.filterEnabled = false;
        this.restartNeeded = false;
        this.scratchBuffer = new RingBuffer(1 + 3);
        this.lowBandFilter = new BandPassFilter(2000, 2500);
        this.highBandFilter = new BandPassFilter(12000, 12500);
    }
    
    /**
     * Without a decoder the block is dropped. The encoder adds frames to sampleBuffer, so frames
     * from several blocks can build up before the threshold is reached.
     */
    final synchronized void feed(short[] buffer, int offset, int num) {
        if(decoder != null) {
            decoder.encode(buffer, offset, num, sampleBuffer);

            // Hand the decoded frames over once enough have been collected
            if(sampleBuffer.size() >= frameThreshold) {
                if(listener != null) {
                    listener.onData(sampleBuffer);
                }

                // Cleared even when no listener is set, so undelivered frames are discarded rather
                // than kept.
                sampleBuffer.clear();
            }
        }
    }

    public void setDecoder(FrameEncoder decoder) {
        this.decoder = decoder;
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }
    
    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }
    
    public boolean isRecording() {
        return recording;
    }

    public void start() {
        // Once a thread exists, a new one is made only after a failed start has set restartNeeded;
        // otherwise only the recording flag changes.
        if(recordThread == null) {
            recordThread = new RecordThread(this);
            recordThread.start();
        }
        else if(restartNeeded) {
        	
            restartNeeded = false;
            // Replacing recordThread also ends any older thread's loop, because a RecordThread
            // keeps reading only while it is still owner.recordThread.
            recordThread = new RecordThread(this);
            recordThread.start();
        }
        
        recording = true;
    }

    public void stop() {
        if(recordThread != null) {
            recordThread.stopRecording();
        }

        recording = false;
    }
    
    
}
