package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint({ "SimpleDateFormat", "ViewConstructor" })
public class AntiChronometer extends MyChronometer{
		
	long remainingSeconds;
	
	private boolean ticking = false;
	
	private SimpleDateFormat timeFormat;
	
	ChronometerTickListener updater = new CountdownTickListener(this);
	
	ViewClickCallback finishListener;
	
	public AntiChronometer(Context context) {
		super(context);
	}
	
	public AntiChronometer(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		setOnTickListener(updater);
	}
	
	// remainingSeconds is in seconds. Subtracting the raw zone offset makes the local-time formatter show
	// elapsed time: 3725 gives "01:02:05", and hours wrap at 24. It needs timeFormat, which only
	// the two-argument constructor sets.
	final String resetBase() {
		SimpleDateFormat format = timeFormat;
		long l = remainingSeconds * 1000;
		String time = format
				.format(new Date(l - TimeZone.getDefault().getRawOffset()));
		Log.i("AntiChronometer", "time text: " + time);
		setText(time);
		return time;
	}
	
	
	@Override
	public void stop() {
		super.stop();
	}
}
