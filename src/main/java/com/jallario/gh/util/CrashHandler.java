/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes a
 * text report to external storage, shows a toast and then kills the process. getInstance creates
 * the single instance, and init registers it while keeping the previous handler so that
 * closeHandler can restore it. The failing thread starts a Looper-backed worker that does the
 * logging, the toast and a delayed kill, and then the failing thread sleeps.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static CrashHandler crashHandler;
	private DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
	private final String CRASH_PATH = "/assistUtil/crash";
	private final String crashToastStr = "已捕获到异常!";
	private final Long showDelay = 300L;

	private CrashHandler(Context context) {
		init(context);
	}

	/**
	 * Lazily creates the single instance; only the first caller's context is kept, and later
	 * arguments are ignored.
	 */
	public static CrashHandler getInstance(Context context) {
		if (crashHandler == null)
			crashHandler = new CrashHandler(context);
		return crashHandler;
	}

	public void init(Context context) {
		this.mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void closeHandler() {
		if (mDefaultHandler != null && crashHandler != null)
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true whenever both the throwable and the context are non-null,
		// so the previous handler runs only when one of them is null.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
		try {
			// Holds the crashing thread for two seconds while the worker writes the report, shows
			// the toast and schedules the kill.
			Thread.sleep(2000);
		} catch (Exception e) {
		}
	}

	public boolean handleException(final Throwable ex) {
		boolean result = false;
		if (ex == null || mContext == null) {
			return false;
		}
		new Thread() {
			public void run() {
				// Toast needs a prepared Looper on the thread that shows it; loop() then keeps
				// this thread alive to process the toast until the process is killed.
				Looper.prepare();
				submitBugLog(ex);
				showCrashAlertDialog(ex);
				shutDownApp();
				Looper.loop();
			}
		}.start();
		result = true;
		return result;
	}

	private void shutDownApp() {
		new Thread() {
			public void run() {
				Looper.prepare();
				try {
					Thread.sleep(showDelay);
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Looper.loop();
			}
		}.start();
	}

	private void showCrashAlertDialog(Throwable ex) {
		Toast.makeText(mContext, crashToastStr, Toast.LENGTH_SHORT).show();

	}

	private void submitBugLog(Throwable ex) {
		PackageInfo pinfo = null;
		try {
			pinfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
		} catch (Exception e) {
		}
		String appVersionName = "";
		String systemVersionName = "";
		String detailStr = "";
		if (pinfo != null) {
			// If the package lookup fails, both version lines stay empty, so the report then
			// starts with two blank lines.
			appVersionName = pinfo.versionName + "(" + pinfo.versionCode + ")";
			systemVersionName = Build.MODEL + "(" + Build.VERSION.RELEASE + ")";
		}
		String causeStr = "";
		if (ex.getCause() != null) {
			StackTraceElement[] causes = ex.getCause().getStackTrace();
			for (int i = 0; i < causes.length; ++i) {
				causeStr += causes[i]+"\n";
			}
		}
		String errorStr = ex.getMessage();
		String errorTime = formatter.format(new Date());
		StackTraceElement[] st = ex.getStackTrace();
		String[] report = new String[st.length];
		for (int i = 0; i < st.length; i++) {
			report[i] = st[i].toString();
			detailStr += report[i]+"\n";
		}
		// Report layout: app version(code), device model(release), time, message, a blank line,
		// the cause's frames only, a blank line, then the exception's own frames.
		String submitStr = appVersionName + "\n" + systemVersionName + "\n"
				+ errorTime + "\n" + errorStr + "\n\n" + causeStr + "\n\n"
				+ detailStr;

		saveBugToFile(submitStr);
	}

	private File saveBugToFile(String bugStr) {
		File file = null;
		// Nothing is written unless external storage is mounted; null is returned then and on a
		// failed write, and the caller ignores the result.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String bugName = createNameByTime();
			File path = new File(Environment.getExternalStorageDirectory()
					+ CRASH_PATH);
			if (!path.exists()) {
				path.mkdirs();
			}
			try {
				file = new File(path, bugName);
				FileOutputStream bugWriter = new FileOutputStream(file);
				bugWriter.write(bugStr.getBytes());
				bugWriter.close();

			} catch (Exception e) {
				file = null;
			}
		}
		return file;
	}

	private String createNameByTime() {
		return "Crash_" + formatter.format(new Date()) + ".txt";
	}
}
