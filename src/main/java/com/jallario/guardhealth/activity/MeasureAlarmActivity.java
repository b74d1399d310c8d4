/*
 * Shows the measurement reminder prompt when an alarm fires. onCreate reads the message, sound and
 * vibration extras. If sound is requested while a device monitoring session runs, it vibrates
 * instead of playing; otherwise it loops a bundled mp3, optionally with vibration. Cancelling
 * calls finish, which stops feedback, switches off one-shot type-3 alarms whose time has passed
 * today, pushes the list back to ReminderScheduler, restarts MeasureAlarmService from the saved
 * preferences and broadcasts the refresh action the alarm list screen listens for. "Go measure"
 * instead broadcasts a monitor-measure action, stops feedback and closes every activity except the
 * main one.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AlarmBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.service.MeasureAlarmService;
import com.jallario.gh.util.ReminderScheduler;
import com.jallario.gh.util.VibratorUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 闹铃提示
 */
public class MeasureAlarmActivity extends Activity implements View.OnClickListener{
	   
   private static final String TAG = MeasureAlarmActivity.class.getSimpleName();
   private MediaPlayer mediaPlayer;   //播放器
   /**
    * Both flags come from the "sound" and "vib" extras; onCreate forces vibrationEnabled to true
    * when monitoring replaces sound with vibration, so the cancel calls later match.
    */
   boolean soundEnabled = false;
   boolean vibrationEnabled = false;  
   private TextView alarmContentText;  //提示框文本
   private TextView gomeasureText; //立即测量
   private TextView cancelText; //取消
   	
   /**
    * 取消响铃
    */
   @Override
   public void finish(){
	   // super.finish only schedules the close, so the cleanup below still runs in this call.
	   super.finish();
	   if(mediaPlayer != null && mediaPlayer.isPlaying()){
		   mediaPlayer.stop();
		   // The player is nulled after release, so a later finish or click skips this block.
		   mediaPlayer.release();
		   mediaPlayer = null;
	   }
	   if(vibrationEnabled){
		   VibratorUtil.getInstance().cancel();
	   }
	   List<AlarmBean> alarmList = CacheManager.getExistingInstance().queryAlarmList();
      Calendar cal = Calendar.getInstance();
      for(AlarmBean alarm : alarmList){
   	   // Example: an alarm at 08:00 checked at 08:01 gives a calendar time earlier than now, so it
   	   // is muted, marked non-repeating and passed to startReminder; at 07:59 it is left alone.
   	   if(alarm.getRepeatType() == 3 && alarm.isRepeat()){
   		  // The same Calendar is reused; hour, minute and second are overwritten each pass, while
   		  // the date stays today.
   		  cal.set(Calendar.HOUR_OF_DAY, alarm.getHour());
			cal.set(Calendar.MINUTE, alarm.getMinute());
			cal.set(Calendar.SECOND, 0);
			if(cal.getTimeInMillis()<new Date().getTime()){
				alarm.setSoundEnabled(false);
				alarm.setVibrateEnabled(false);
				alarm.setRepeat(false);
				ReminderScheduler.startReminder(alarm);
			}
   	   }
      }
      // The whole list, including alarms changed above, is handed over so scheduled reminders
      // reflect the new flags.
      ReminderScheduler.updateReminders(alarmList);
      Intent measureAlarmServiceIntent = new Intent(MeasureAlarmActivity.this, MeasureAlarmService.class);
	   // The service gets its hour, minute, vibration and sound from UserPrefs, not from the alarm
	   // list above.
	   measureAlarmServiceIntent.putExtra("alarmHour", UserPrefs.getInstance().getAlarmHour());
	   measureAlarmServiceIntent.putExtra("alarmMinute", UserPrefs.getInstance().getAlarmMinute());
	   measureAlarmServiceIntent.putExtra("isVib", UserPrefs.getInstance().isAlarmVib());
	   measureAlarmServiceIntent.putExtra("isSound",UserPrefs.getInstance().isAlarmSound());
	   startService(measureAlarmServiceIntent);
	   // MeasureAlarmMainActivity registers for this action and reloads its list when it arrives.
	   Intent refreshintent = new Intent("com.jallario.gh.refresh.alarm");
		sendBroadcast(refreshintent);
   }
   
   @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.gomeasure_tv:
			Intent measureIntent = new Intent("com.jallario.gh.goMonitorMeasure");
			sendBroadcast(measureIntent);
			// This path does not call finish, so it stops sound and vibration itself.
			if(mediaPlayer != null && mediaPlayer.isPlaying()){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(vibrationEnabled){
				VibratorUtil.getInstance().cancel();
			}
			GeneralHealthApplication.getInstance().finishActivitiesExceptMain();
			break;
		default:
			break;
		}
   }
   
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.measurealarm);
  	    alarmContentText = (TextView) findViewById(R.id.alarm_content_tv);
  	    Intent intent = getIntent();
  	    String data = intent.getStringExtra("data");
  	    soundEnabled = intent.getBooleanExtra("sound",false);
  	    vibrationEnabled = intent.getBooleanExtra("vib",false);
	    if(!TextUtils.isEmpty(data)){
	    	alarmContentText.setText(data);
	    }
	    if(soundEnabled){
	    	// During monitoring, sound is replaced by vibration, and the flag is set so finish and
	    	// onClick cancel it.
	    	if(DeviceManager.requireInstance().isMonitoring()){
	    		vibrationEnabled = true;
	    		VibratorUtil.getInstance().vibrate(new long[]{100L, 10L, 100L, 10L},true);
	    	}else{
	    		AssetFileDescriptor afd = null;
	    		try{
		    		// AssetManager.openFd only works for assets stored uncompressed in the
		    		// package.
		    		afd = this.getAssets().openFd("measurealarmsound.mp3");
			        mediaPlayer = new MediaPlayer();  
			        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd  
			                    .getStartOffset(), afd.getLength());
				    // Looping keeps the sound going until finish or "go measure" stops it.
				    mediaPlayer.setLooping(true);
				    mediaPlayer.prepare();
				    mediaPlayer.start();
				    if(vibrationEnabled){
				    	VibratorUtil.getInstance().vibrate(new long[]{100L, 10L, 100L, 10L},true);
				    }
	    		}catch(Exception e){
	    			e.printStackTrace();
	    			Log.e(TAG,"player error: " + e.toString());
	    		}finally{
	    			// MediaPlayer keeps its own reference after setDataSource, so the asset
	    			// descriptor can be closed as soon as setup ends.
	    			if(afd != null){
	    				try{
	    					afd.close();
	    				}catch(Exception e){
	    					Log.e(TAG,"close error: " + e.toString());
	    				}
	    			}
	    		}
	    	}
	    }else{
	    	if(vibrationEnabled){
		    	VibratorUtil.getInstance().vibrate(new long[]{100L, 10L, 100L, 10L},true);
		    }
	    }
	    // Registration lets finishActivitiesExceptMain reach this screen; onDestroy removes it
	    // again.
	    GeneralHealthApplication.getInstance().addActivity(this);
	    gomeasureText = (TextView) findViewById(R.id.gomeasure_tv);
	    cancelText = (TextView) findViewById(R.id.cancel_tv);
	    gomeasureText.setOnClickListener(MeasureAlarmActivity.this);
	    cancelText.setOnClickListener(MeasureAlarmActivity.this);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		GeneralHealthApplication.getInstance().removeActivity(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
