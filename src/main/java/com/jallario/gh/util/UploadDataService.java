package com.jallario.gh.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jallario.gh.service.UpdateLocalDataService;

import java.util.Timer;

/**
 * 登录后启动：先启动记录同步 UpdateLocalDataService，再以定时器每分钟执行一次 UploadTimerTask；服务销毁时停止定时器。
 */
public class UploadDataService extends Service {
	private static final long PERIOD = 60 * 1000L;
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 登录后的双向记录同步（与登录页启动的同步相同）
		startService(new Intent(this, UpdateLocalDataService.class));
		// 重复启动时只保留一个定时器
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new UploadTimerTask(this), 0, PERIOD);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
}
