/*
 * Handles the trend API reply for the health record screen. The loading dialog is closed through
 * runOnUiThread for every result code. Then code 1 goes to showTrendResult, code 2 shows the
 * response text as a toast, and any other code goes to showLoadError.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

class MyHealthRecordSumCallback implements com.jallario.gh.manager.ApiCallback {
	
	
	
	MyHealthRecordSumCallback(MyHealthRecordSumActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordSumActivity owner;
	
	@Override
	public void onResponse(int resCode, Object response) {
		owner.runOnUiThread(new MyHealthRecordDismissTask(this));
		Log.i("MyHealthRecordSumActivity", response.toString());
		switch (resCode) {
		case 1:
			// 加载成功，显示数据
			Log.i("MyHealthRecordSumActivity",
					"today result : " + response.toString());
			// Called directly on the callback's thread, not through runOnUiThread.
			owner.showTrendResult(response);
			break;
		case 2:
			owner.runOnUiThread(new MyHealthRecordMessageTask(this, response));
			break;
		default:
			owner.showLoadError();
			break;
		}

	}
}
