/*
 * Uploads one file to uploadFile.do through HttpUtil and reports to the edit screen's
 * updateCallback. A missing file is skipped without any callback, and protocol or I/O failures are
 * only logged under the MyInforEditActivity tag.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.jallario.gh.util.HttpUtil;

class MyInforEditUploadTask implements Runnable {
	
	
	
	MyInforEditUploadTask(MyInforEditActivity argOwner, String argFilePath, String argFileName) {
		owner = argOwner;
		filePath = argFilePath;
		fileName = argFileName;
	}
	
	
	

	final MyInforEditActivity owner;
	
	private final String filePath;
	
	private final String fileName;
	
	@Override
	public void run() {
		try {
			File file = new File(filePath);
			if (file.exists()) {
				HttpUtil.uploadSingleFile(fileName, file, "uploadFile.do",
						owner, owner.updateCallback);
			}
		} catch (ClientProtocolException e) {
			Log.e("MyInforEditActivity", e.toString());
		} catch (IOException e) {
			Log.e("MyInforEditActivity", e.toString());
		}
	}

}
