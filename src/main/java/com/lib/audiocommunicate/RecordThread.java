/*
 * Runs one capture session. It builds an AudioRecord from the owner's settings, starts it at
 * urgent-audio priority, reads blocks into a reused array, optionally filters each sample, and
 * passes each block to AudioCapture.feed. The loop ends when the recorder stops recording, when a
 * read returns 0 or throws, or when the owner has moved to a newer thread. The recorder is then
 * stopped and released. Failures are reported through the owner's lastError and
 * CommunicationManager.onAudioInitialFinished(1).
 */
package com.lib.audiocommunicate;

import android.media.AudioRecord;
import android.util.Log;

class RecordThread extends Thread {
	final AudioCapture owner;
    private AudioRecord recorder;

    public RecordThread(AudioCapture thisAudioCapture) {
    	owner=thisAudioCapture;
        this.recorder = new AudioRecord(owner.audioSource, owner.sampleRate, owner.channelConfig, owner.audioFormat, owner.readSize);
    }

    /**
     * Acts only on a recorder that is recording; once it is stopped or nulled, the run loop's
     * condition fails and the thread ends.
     */
    public void stopRecording() {
        if(recorder != null) {
            if(recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
					recorder.stop();
					recorder.release();
		            recorder = null;				
				} catch ( IllegalStateException e) {
					e.printStackTrace();
					Log.d("datareceive","jdoe---mAudioRecord init fail--3");
					owner.lastError = 1;
				}  
            }
        }
    }

    public void run() {
        super.run();       
        Log.i(owner.TAG, " Data Receiver RecvThread start");
        short[] buffer;
        int ret;   
        owner.lastError=0;                
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);       
        // The array holds readSize shorts, the same length every read requests, so a read cannot
        // overrun it.
        buffer = new short[owner.readSize];
        try {
        	// On failure, restartNeeded lets the next start() create a fresh thread. The loop
        	// below is skipped because the recorder is released.
        	recorder.startRecording();
		} catch ( IllegalStateException e) {
			e.printStackTrace();			
			owner.restartNeeded=true;
			Log.d(owner.TAG,"jdoe---mAudioRecord init fail--"+e.toString());
			CommunicationManager.getInstance().onAudioInitialFinished(1);
			owner.lastError = 1;
			recorder.release();
			recorder = null;
		} 

        
        // The identity check ends this thread once AudioCapture.start has replaced it with a new
        // one.
        while((this == owner.recordThread) && (recorder != null) && (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING)) {
            
	        
	        try{
	        	ret = recorder.read(buffer, 0, owner.readSize);
	        	Log.i(owner.TAG, "ret==" + ret);
	        	// A read of zero samples counts as a capture failure and ends the session.
	        	if(ret == 0){
	        		CommunicationManager.getInstance().onAudioInitialFinished(1);
	        		break;
	        	} else {
	        		owner.lastError = 0;
	        	}
	        }catch(Exception e){
	        	Log.i(owner.TAG, "red ret exception: " + e);
	        	owner.lastError = 2;
	        	CommunicationManager.getInstance().onAudioInitialFinished(1);
	        	break;
	        }
	            
            // Negative returns are error codes. Only ERROR_BAD_VALUE changes state here: it clears
            // the owner's recording flag while the loop goes on.
            if (ret >= 0) {
                if(owner.filterEnabled) {
                     for (int i = 0; i < ret; i++) {                    	
                    	 Log.i(owner.TAG, "buffer[" +  i+ "]=  " + buffer[i]);
                         // Each sample becomes the high-band filter output minus the low-band
                         // output. The value is converted to int and then to short, so results
                         // outside the short range wrap.
                         buffer[i] = (short) (int) (owner.highBandFilter.filter(buffer[i]) - owner.lowBandFilter.filter(buffer[i]));
                     }
                }

                // Only the first ret samples of the array were filled by this read.
                owner.feed(buffer, 0, ret);
            } else if(ret == AudioRecord.ERROR_BAD_VALUE) {
                owner.recording = false;
            }
       }

       // Stops and releases the recorder here only if stopRecording has not already done so.
       if(recorder != null) {
            if(recorder.getRecordingState() ==3) {
                try {
					recorder.stop();
					recorder.release();
		            recorder = null;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Log.d("datareceive","jdoe---mAudioRecord init fail--2");
					owner.lastError = 1;
				}        
            }

       }

        super.run();
    }

}
