/*
 * Shows two kinds of status-bar notifications. A custom-layout step notification uses the fixed id
 * 101, and updateSteps rewrites it in place. Message notifications take ids counting up from 1000,
 * so each one stays separate. showStepNotification must run before updateSteps, because it creates
 * the RemoteViews, manager and notification that updateSteps reuses. getInstance keeps one shared
 * object built from the first Context passed.
 */
package com.jallario.gh.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.guardhealth.activity.MessageMainActivity;
import com.jallario.guardhealth.activity.SplashActivity;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.stepsensor.StepDetector;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationUtil {
	
	private static NotificationUtil instance;
	
	private Context context;
	private RemoteViews remoteViews;
	public NotificationManager notificationManager;
	private Notification notification;
	NotificationCompat.Builder builder;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		
	/**
	 * notificationId never changes and names the step notification; messageId is the next id for a
	 * message and grows by one per message.
	 */
	int notificationId = 101, messageId = 1000;
	public boolean enabled = false, autoCancel = false;

	public NotificationUtil() {
		super();
	}
	
	public NotificationUtil(Context context) {
		super();
		this.context = context;
	}

	public static NotificationUtil getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationUtil(context);
		}
		return instance;
	}
	
	public void showStepNotification() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification);
        remoteViews.setImageViewResource(R.id.custom_icon, R.drawable.logo);
        
        remoteViews.setTextViewText(R.id.tv_custom_step, StepDetector.CURRENT_SETP + "");
        // Percent of the target, truncated: 3500 steps of a 10000 target give (int) 35.0, shown as
        // "35%".
        remoteViews.setTextViewText(R.id.tv_custom_target, (int) (1.0 * StepDetector.CURRENT_SETP / StepDetector.TARGET * 100.0) + "%"); //进度百分比
        remoteViews.setTextViewText(R.id.tv_custom_time, timeFormat.format(new Date()));
		
        builder = new NotificationCompat.Builder(context);
        builder.setContent(remoteViews)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setSmallIcon(R.drawable.logo);
        notification = builder.build();

        notification.contentView = remoteViews;
        // Plain assignment replaces every flag the builder set, leaving only FLAG_ONGOING_EVENT.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(notificationId, notification);
	}
	
	/**
	 * Does nothing until showStepNotification has run; here the caller supplies the percent
	 * instead of it being computed from StepDetector.
	 */
	public void updateSteps(int steps, int percent) {
		if (remoteViews == null || notificationManager == null) {
			return;
		} else {
			remoteViews.setTextViewText(R.id.tv_custom_step, steps + "");
	        remoteViews.setTextViewText(R.id.tv_custom_target, percent + "%"); //进度百分比
	        
	        notification.contentView = remoteViews;
	        // Posting again with the same id replaces the step notification already shown.
	        notificationManager.notify(notificationId, notification);
		}
	}
	
	public void showMessageNotification(String title, String content) {
		TraceLog.logWithCaller("dev---showNotify---" + title + "---" + content);
		Intent intent = null;
		// A non-empty activity list sends the tap straight to MessageMainActivity; with none,
		// SplashActivity starts in a new, cleared task with the noti2Msg extra set.
		int count = GeneralHealthApplication.getInstance().getActivities().size();
		if (count > 0) {
			intent = new Intent(context, MessageMainActivity.class);
		} else {
			intent = new Intent(context, SplashActivity.class);
			intent.putExtra("noti2Msg", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Request code 0 with FLAG_UPDATE_CURRENT makes every message share one PendingIntent, so
		// older notifications open the intent of the latest call.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		builder = new NotificationCompat.Builder(context);
		
		builder.setContentTitle("全民健康")
		.setContentText(TextUtils.isEmpty(title) ? content : title)
		.setTicker("您有一条消息")
		.setWhen(System.currentTimeMillis())
		.setPriority(0)
		.setAutoCancel(true)
		.setOngoing(false)
		.setDefaults(3)
		.setSmallIcon(R.drawable.logo)
		.setContentIntent(pi);
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(messageId, builder.build());
		messageId ++;
	}
	
	/**
	 * Cancels only the step notification; message notifications stay.
	 */
	public void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancel(notificationId);
		}
	}
}
