/*
 * Handles the list API reply for the health record screen. The loading dialog is closed for every
 * code. Code 1 passes the response to showListResult, code 2 shows the no-data layout with the
 * response text, and any other code calls showLoadError.
 */
package com.jallario.guardhealth.activity;

class MyHealthRecordTrendCallback implements com.jallario.gh.manager.ApiCallback {
	
	
	
	MyHealthRecordTrendCallback(MyHealthRecordSumActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyHealthRecordSumActivity owner;
	
	@Override
	public void onResponse(int resCode, Object response) {
		owner.runOnUiThread(new MyHealthRecordTrendDismissTask(this));
		switch (resCode) {
		case 1:
			// 加载成功，显示数据
			owner.showListResult(response);
			break;
		case 2:
			owner.runOnUiThread(new MyHealthRecordTrendShowTask(this, response));
			break;
		default:
			// 出错，提示
			owner.showLoadError();
			break;
		}

	}
}
