/*
 * Sets up app-wide helpers when the process starts and keeps a shared list of open activities so
 * they can be finished together. onCreate builds the crash handler, cloud helper, preferences,
 * WeChat helper and database helper with this context, and hooks a callback that only logs
 * bind-login results. Activities join the list through addActivity and leave through
 * removeActivity; the finish methods walk the list, finish entries, then empty it.
 */
package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.gh.activity.UserActivity;
import com.jallario.gh.config.Preferences;
import com.jallario.gh.db.DatabaseUtil;
import com.jallario.gh.util.CrashHandler;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.view.WechatUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobleApplication extends Application{
	private static GlobleApplication instance;
	private static final String TAG = GlobleApplication.class.getSimpleName();
	/**
	 * Static, so every GlobleApplication object reads and writes this same list, including objects
	 * created by getInstance.
	 */
	private static List<Activity> activityList = new ArrayList<Activity>();
	
	public static GlobleApplication getInstance(){
		if(instance == null){
			instance = new GlobleApplication();
		}
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// 全局异常处理
		CrashHandler.getInstance(this);
		
		//云服务
		QMJKCloudUtil qmjkUtil = QMJKCloudUtil.getInstance(this);
		qmjkUtil.setListener(new ApiCallback() {
			@Override
			public void onResponse(int breathRate, Object object) {
				// Only a first argument of 6 is handled, and for it the object's text must parse
				// as an integer: 1000 logs success, 1001 logs failure, and any other value is
				// ignored.
				switch(breathRate){
					case 6:
						switch(Integer.parseInt(object.toString())){
							case 1000:
								Log.i("bindLogin", "success");
								break;
							case 1001:
								Log.i("bindLogin", "failed");
								break;
						}
						break;
				}
			}
		});
		
		//SharedPreferenced
		Preferences.getInstance(this);
		
		//微信AppId
		WechatUtil.getInstance(this);
		
		//数据库
		DatabaseUtil.getInstance(this);
	}
	
	public void addActivity(Activity a) {
		Log.i(TAG,a.getComponentName().getClassName()+"  add");
		activityList.add(a);
	}

	/**
	 * 清空所有Activity
	 */
	public void finishActivitys() {
		for (int i = 0; i < activityList.size(); i++) {
			Log.i(TAG, "activities size = " + activityList.size());
			Log.i(TAG, activityList.get(i).getComponentName().getClassName()+"finish");
			activityList.get(i).finish();
		}
		
		activityList.clear();
	}
	
	public void finishActivitysExceptMainActivity(){
		for (int i = 0; i < activityList.size(); i++) {
			Log.i(TAG, "activities size = " + activityList.size());
			Log.i(TAG, activityList.get(i).getComponentName().getClassName()+"finish");
			// Entries whose class is UserActivity stay open, but the clear below still drops them
			// from the list.
			if (!activityList.get(i).getComponentName().getClassName().equals(UserActivity.class.getName())) {
				activityList.get(i).finish();
			}
		}
		activityList.clear();
	}
	
	public void removeActivity(Activity activity) {
		// Removal matches by equals, and an activity that is not in the list is ignored without
		// logging.
		if (activityList != null && activityList.contains(activity)) {
			Log.i(TAG, "remove activities size = " + activityList.size());
			Log.i(TAG, activity.getComponentName().getClassName()+"removed");
			activityList.remove(activity);
		}
	}
}
