/*
 * Application class whose onCreate initializes the Baidu map SDK, registers the Weibo share API
 * and starts JPush with debug logging off. The static initialized flag is set on the first
 * onCreate in a process and has no other effect in this class.
 */
package com.jallario.gh;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import java.util.ArrayList;
import java.util.List;

public class StartApplication extends Application {

	private static StartApplication instance;
	private static IWeiboShareAPI weiboShareApi;
	private static final String externalStorageDir = Environment.getExternalStorageDirectory() + "";

	private static List items = new java.util.ArrayList();
	private static boolean initialized = false;

	private SpeechSynthesizerListener speechListener = new StartSpeechListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		if (null == instance) {
			instance = new StartApplication();
		}

		SDKInitializer.initialize(this);
		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "");
		weiboShareApi.registerApp();

		// Debug mode is turned off before JPush is initialized.
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		Log.i("StartApplication", "aplication oncreate");
		
		if(!initialized){
			initialized = true;
			
		}
		
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
