/*
 * Decodes ID frames from each buffer with ToneCodec and reports them to the manager's scan
 * listener. Every call increments a static counter on CommunicationManager. A code containing a
 * fixed marker is reported with a result code and mutes the manager. Other codes are reported as
 * failures. At the end, the manager is marked finished and, unless data is ready, all work is
 * stopped.
 */
package com.lib.audiocommunicate;

import android.util.Log;
import com.lib.audiocommunicate.b.ToneCodec;
import com.lib.audiocommunicate.c.SampleBuffer;

class ReadIdFrameListener implements BufferListener{
	
	final CommunicationManager owner;
	
	ReadIdFrameListener(CommunicationManager communicationManager){
		owner = communicationManager;
	}
	
	@Override
	public void onBuffer(SampleBuffer buffer) {
		CommunicationManager.counter++;
		Log.d(CommunicationManager.TAG, "jdoe---readTimes---" + CommunicationManager.counter );
		for (int i = 0; i < buffer.size(); i++) {					
			String code = ToneCodec.decodeId((short[]) buffer.get(i));
			// Null decodes count as failures only while fewer than ten calls have been counted.
			if(code == null && CommunicationManager.counter < 10){
				if(null != owner.scanListener){
					owner.scanListener.onReadIDFinished(ResultCode.FAILURE, null);
				}
			}
			if(code != null){						
				if(code.contains("484d")){
					if(null != owner.scanListener){
						Log.d("CCommunicationManager", "communicationManager:" + code);
						owner.muted = true;
						// An all-zero id marks a destroyed tag
						owner.scanListener.onReadIDFinished("00000000000000000000000000000000".equals(code) ? ResultCode.DESTROIED : ResultCode.SUCCESS, code);
					}						
					if(!owner.dataReady){
						owner.stopAll();
					}
					break;
				}else{
					if(null != owner.scanListener){
						owner.scanListener.onReadIDFinished(ResultCode.FAILURE, null);
					}
				}
			}
		}
		if(CommunicationManager.counter >= 1){
			owner.finished = true;
			if(!owner.dataReady){
				owner.stopAll();
			}
		}	
	}
}
