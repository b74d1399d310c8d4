/*
 * Turns each four-value decoded frame into a red/IR pair and feeds the pair to the manager's
 * oximeter. Depending on the manager's attempts value, the pair can be replaced with the latest
 * value of one of the oximeter's derived series. The result goes to the data callback as five
 * values. Frames that are null, or not exactly four values long, are skipped.
 */
package com.lib.audiocommunicate;

import com.lib.audiocommunicate.c.SampleBuffer;

class SampleProcessor implements BufferListener{
	
	final CommunicationManager owner;
	
	SampleProcessor(CommunicationManager communicationManager){
		owner = communicationManager;
	}
	
	@Override
	public void onBuffer(SampleBuffer buffer) {
		for (int i = 0; i < buffer.size(); ++i) {
			short[] samples = (short[]) buffer.get(i);
			if(samples == null || samples.length != 4) continue;
			double[] irData = new double[2];	
			switch (owner.mode) {
			case 1:
				// Joins two byte values low-first, e.g. samples {0x34, 0x12, ...} give 18*256+52 =
				// 4660.
				irData[0] = (samples[1] << 8) + samples[0];
				irData[1] = (samples[3] << 8) + samples[2];
				break;
			case 2:
				if(owner.frequency == 15000){
					// At 15000 Hz the third value carries both high parts. Its upper bits (>>4)
					// top the IR value and its low four bits (% 16) top the red value. For
					// example, samples {5, 7, 0x3A} give IR 3*256+5 = 773 and red 10*256+7 = 2567.
					irData[0] = (samples[2] >> 4 << 8) + samples[0];
					irData[1] = (samples[2] % (int) Math.pow(2, 4 ) << 8) + samples[1];
				}else{
					irData[0] = (samples[1] << 8) + samples[0];
					irData[1] = (samples[3] << 8) + samples[2];
				} 
				break;
			}		
			// The raw values are kept before attempts overwrites the pair, so the callback can
			// send both.
			double origiRData = irData[1],origiIRData=irData[0];
			owner.lastValue = (int)irData[1];
			if(owner.oximeter != null) owner.oximeter.putData(irData[1], irData[0]);
			// Attempts values outside 1 to 9 leave the pair unchanged. Cases 3 to 9 read the last
			// element of an oximeter series and need oximeter to be set.
			switch (owner.attempts) {
			case 2:
				irData[1] = irData[0];
				break;
			case 1:
				irData[0] = irData[1];
			    break;
			case 3:
				irData[0] = owner.oximeter.getSecondIrAt(owner.oximeter.getSecondIrLen()- 1);
				irData[1] = owner.oximeter.getAcIrAt(owner.oximeter.getAcIrLen()- 1);
				break;
			case 4:
				irData[0] = owner.oximeter.getDcIrAt(owner.oximeter.getDcIrLen()- 1);
				irData[1] =  irData[0];
				break;
			case 5:
				irData[0] = owner.oximeter.getDcRedAt(owner.oximeter.getDcRedLen()- 1);
				irData[1] =  irData[0];
				break;
			case 6:
				irData[1] = owner.oximeter.getDcIrAt(owner.oximeter.getDcIrLen()- 1);
				irData[0] = owner.oximeter.getDcRedAt(owner.oximeter.getDcRedLen()- 1);
				break;
			case 7:
				irData[0] = owner.oximeter.getAcIrAt(owner.oximeter.getAcIrLen()- 1);
				irData[1] =  irData[0];
				break;
			case 8:
				irData[0] = owner.oximeter.getAcRedAt(owner.oximeter.getAcRedLen()- 1);
				irData[1] =  irData[0];
			    break;
			case 9:
				irData[1] = owner.oximeter.getAcIrAt(owner.oximeter.getAcIrLen()- 1);
				irData[0] = owner.oximeter.getAcRedAt(owner.oximeter.getAcRedLen()- 1);
			    break;
			}		
			if(owner.dataCallback != null){
				// Order: processed red, processed IR, raw fourth frame value, raw red, raw IR.
				double[] buff = new double[5];  //增加一份原始数据
				buff[0] = irData[1];  //RData
				buff[1] = irData[0];  //IRData
				buff[2] = samples[3];
				buff[3] = origiRData;
				buff[4] = origiIRData;
				owner.dataCallback.onProcessed(buff);
				if(!owner.finished){
					owner.finished = true;
				}
			}
		}
	}
}
