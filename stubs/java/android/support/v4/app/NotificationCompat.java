/*
 * Stand-in for the support library's NotificationCompat: its Builder only, under the shrunk names
 * the callers use, each passed to the platform's Notification.Builder. The meaning of each name is
 * read from the callers (NotificationUtil) and the order of the real builder's setters:
 * a(RemoteViews) = setContent, a(long) = setWhen, a(int) = setSmallIcon, a(boolean) = setOngoing,
 * a(CharSequence) = setContentTitle, b(CharSequence) = setContentText, c(CharSequence) = setTicker,
 * b(int) = setDefaults, c(int) = setPriority, c(boolean) = setAutoCancel,
 * a(PendingIntent) = setContentIntent, a() = build.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

	public static class Builder {

		private final Notification.Builder builder;

		public Builder(Context context) {
			builder = new Notification.Builder(context);
		}

		/** setContent(views) */
		public Builder a(RemoteViews views) {
			builder.setContent(views);
			return this;
		}

		/** setWhen(when) */
		public Builder a(long when) {
			builder.setWhen(when);
			return this;
		}

		/** setSmallIcon(icon) */
		public Builder a(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/** setOngoing(ongoing) */
		public Builder a(boolean ongoing) {
			builder.setOngoing(ongoing);
			return this;
		}

		/** setContentTitle(title) */
		public Builder a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		/** setContentText(text) */
		public Builder b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/** setTicker(tickerText) */
		public Builder c(CharSequence tickerText) {
			builder.setTicker(tickerText);
			return this;
		}

		/** setDefaults(defaults) */
		public Builder b(int defaults) {
			builder.setDefaults(defaults);
			return this;
		}

		/** setPriority(priority) */
		public Builder c(int priority) {
			builder.setPriority(priority);
			return this;
		}

		/** setAutoCancel(autoCancel) */
		public Builder c(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		/** setContentIntent(intent) */
		public Builder a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/** build() */
		public Notification a() {
			return builder.build();
		}
	}
}
