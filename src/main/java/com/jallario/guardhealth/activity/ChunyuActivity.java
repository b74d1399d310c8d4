/*
 * Shows a remote login page in a WebView and supplies files to the page's upload fields.
 * requestSign asks the server for a sign and a time, builds the login URL from them and loads it;
 * the first page load error repeats this once. When the page asks for a file, its callback is
 * stored in uploadMsg or filePathCallback and ChunyuChooseFileDialog is shown. The dialog's choice
 * reaches responseCallback, which starts the camera, the gallery or a report lookup.
 * onActivityResult then answers the stored callback with the chosen Uri or with null.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.ChunyuChooseFileDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChunyuActivity extends Activity {

	/**
	 * The picker's result comes back to onActivityResult under the given request code, which
	 * responseCallback sets to 1.
	 */
	final void pickImage(int requestCode) {
		Intent i = new Intent();
		i.setAction(Intent.ACTION_PICK);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		this.startActivityForResult(i, requestCode);
	}

	/**
	 * The server reply holds an "infor" string with the sign and the time separated by a comma, so
	 * "abc,123" gives sign "abc" and atime "123". Both go into the login URL along with the user
	 * account. The load is posted to the UI thread because WebView calls must come from the thread
	 * that created it.
	 */
	final void requestSign() {
		JSONObject o = new JSONObject();
		try {
			o.put("userAccount", UserPrefs.getInstance().getUserAccount());
			HttpUtil.postJsonWithCallback(this, o, "getChunyuSign.do", new ApiCallback() {

				@Override
				public void onResponse(int type, Object data) {
					try {
						JSONObject o = new JSONObject(data.toString());
						String brr = o.getString("infor");
						String atime = brr.split(",")[1];
						String sign = brr.split(",")[0];
						final String tam = "https://www.chunyuyisheng.com/cooperation/wap/login?user_id="
								+ UserPrefs.getInstance().getUserAccount() + "&atime=" + atime
								+ "&partner=PARTNER_ID&sign=" + sign;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								webView.loadUrl(tam);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Set by captureImage before the camera starts and read by onActivityResult for request code
	 * 0. The camera is told to write to this file rather than return the picture.
	 */
	private File captureFile;

	/**
	 * Does nothing when external storage is not mounted. The file name is the current time to the
	 * second, so two captures in the same second target the same file.
	 */
	final void captureImage(int requestCode) {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = new File(Environment.getExternalStorageDirectory() + "/gh" + "/" + "pictures");
			if (!sdDir.exists()) {
				sdDir.mkdirs();
			}
			SimpleDateFormat t = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String fileName = t.format(new Date());
			captureFile = new File(sdDir, (fileName + ".jpg"));

			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
			startActivityForResult(i, requestCode);
		}
	}

	/**
	 * Holds the pending callback from onShowFileChooser, which is answered with a Uri array.
	 * uploadMsg is the single-Uri counterpart set by the openFileChooser methods, and each is
	 * reset to null once answered.
	 */
	public ValueCallback filePathCallback;
	ValueCallback uploadMsg;

	/**
	 * Request codes: 0 is the camera, 1 the gallery and 3 the report screen. The camera case takes
	 * captureFile only when resultCode is RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// At least one callback is set past this check. That is why the else branches below can
		// use filePathCallback whenever uploadMsg is null.
		if (uploadMsg == null && filePathCallback == null)
			return;
		Uri uri = null;
		switch (requestCode) {

		case 3:
			if (intent != null) {
				String reportpath = intent.getStringExtra("reportpath");
				File f = new File(reportpath);
				uri = Uri.fromFile(f);
			}
			break;
		case 0:
			if (resultCode == RESULT_OK) {
				uri = Uri.fromFile(captureFile);
			}
			break;
		case 1:
			if (intent != null && resultCode == RESULT_OK) {
				uri = intent.getData();
			}
			break;
		default:
			// An unknown request code leaves uri null, so after the toast the pending callback is
			// still answered with null below.
			ToastUtil.showToast(this.getBaseContext(), "Failed to Upload Image");
			break;
		}
		if (uri == null) {
			if (uploadMsg != null) {
				uploadMsg.onReceiveValue(null);
				uploadMsg = null;
			} else {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			return;
		}
		if (uploadMsg != null) {
			uploadMsg.onReceiveValue(uri);
			uploadMsg = null;
		} else {
			filePathCallback.onReceiveValue(new Uri[] { uri });
			filePathCallback = null;
		}
	}

	static final String TAG = ChunyuActivity.class.getSimpleName();
	WebView webView;
	ChunyuChooseFileDialog chooseFileDialog;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// requestFeature must come before content is set on the window. It enables the window
		// progress that onProgressChanged drives.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chunyuactivity);
		chooseFileDialog = new ChunyuChooseFileDialog(this);
		chooseFileDialog.setListener(responseCallback);
		webView = (WebView) this.findViewById(R.id.mymain_wv);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// Returning true tells the WebView the app handled the URL. Only tel: links do
				// that here; every other URL gets the default answer and loads in the page.
				boolean returnValue = true;
				if (url.contains("mcashier")) {
					// Cashier pages are skipped together with the previous page when going back
					backCount++;
				}
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// Keeps the text after the first colon, so "tel:12345" opens the dialer with
					// 12345.
					Uri data = Uri.parse("tel:" + url.split(":")[1]);
					intent.setData(data);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ChunyuActivity.this.startActivity(intent);
				} else {
					returnValue = super.shouldOverrideUrlLoading(view, url);
				}
				return returnValue;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The first load error fetches a fresh sign and reloads the login page. A later one
				// leaves the error page, so an unreachable server is not reloaded without end.
				if (!signRetried) {
					signRetried = true;
					requestSign();
				}
			}
		});

		backLayout = (RelativeLayout) this.findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back row uses backCount: after a cashier page it jumps back two entries and
				// resets the counter, otherwise it steps back one. With no history left it closes
				// the activity.
				if (webView.canGoBack()) {
					if (backCount >= 1) {
						webView.goBackOrForward(-2);
						backCount = 0;
					} else {
						webView.goBack();
					}
				} else {
					finish();
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView reports progress from 0 to 100 while the window range is 0 to 10000, so
				// 50 becomes 5000.
				ChunyuActivity.this.setProgress(newProgress * 100);
			}

			// android 5.0以上
			@Override
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
					FileChooserParams fileChooserParams) {
				Log.i(TAG,
						"onShowFileChooser(WebView mWebView,ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams)");
				// Any earlier request still pending is answered with null before the new callback
				// replaces it. Returning true means the app shows its own chooser.
				if (ChunyuActivity.this.filePathCallback != null) {
					ChunyuActivity.this.filePathCallback.onReceiveValue(null);
					ChunyuActivity.this.filePathCallback = null;
				}
				ChunyuActivity.this.filePathCallback = filePathCallback;
				chooseFileDialog.show();
				return true;
			}

			// These three methods do not override the public WebChromeClient API. Each stores a
			// single-Uri callback in uploadMsg, answers any earlier one with null first, and shows
			// the same dialog.
			protected void openFileChooser(ValueCallback callback) {
				Log.i(TAG, "openFileChooser(ValueCallback<Uri> uploadMsg)");

				if (uploadMsg != null) {
					uploadMsg.onReceiveValue(null);
					uploadMsg = null;

				}
				uploadMsg = callback;
				chooseFileDialog.show();
			}

			protected void openFileChooser(ValueCallback callback, String acceptType) {
				Log.i(TAG, "openFileChooser(ValueCallback uploadMsg,String acceptType)");

				if (uploadMsg != null) {
					uploadMsg.onReceiveValue(null);
					uploadMsg = null;

				}
				uploadMsg = callback;
				chooseFileDialog.show();
			}

			public void openFileChooser(ValueCallback callback, String acceptType, String capture) {
				Log.i(TAG,
						"openFileChooser(ValueCallback<Uri> uploadMsg,String acceptType, String capture)");
				if (uploadMsg != null) {
					uploadMsg.onReceiveValue(null);
					uploadMsg = null;

				}
				uploadMsg = callback;
				chooseFileDialog.show();
			}
		});

		requestSign();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private RelativeLayout backLayout;

	/**
	 * Counts cashier pages since the last double step back; any value of 1 or more causes the same
	 * two-entry jump.
	 */
	int backCount = 0;
	/**
	 * Limits the error-triggered re-sign in onReceivedError to one attempt for the life of the
	 * activity.
	 */
	boolean signRetried = false;

	/**
	 * Receives the file dialog's choice: 0 is the camera, 1 the gallery, 2 a lookup of per-day
	 * monitoring data before the report screen, and 3 cancel. The request codes passed on match
	 * the cases in onActivityResult.
	 */
	private ApiCallback responseCallback = new ApiCallback() {

		@Override
		public void onResponse(int type, Object data) {
			switch (type) {
			case 0:
				captureImage(0);
				break;
			case 1:
				pickImage(1);
				break;
			case 2:
				try {

					if (HttpUtil.isNetworkConnected(ChunyuActivity.this)) {
						JSONObject o = new JSONObject();
						o.put("userId", UserPrefs.getInstance(ChunyuActivity.this).getUserId());
						o.put("monitorType", 1);
						UserSession.getInstance().getDataPerDay(o, reportCallback);
					} else {
						ToastUtil.showToast(ChunyuActivity.this, "网络连接异常，请检查网络");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				if (uploadMsg != null) {
					uploadMsg.onReceiveValue(null);
					uploadMsg = null;

				}
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(null);
					filePathCallback = null;
				}
				break;
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the back row, the hardware back key always steps back a single entry and ignores
		// backCount.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { // 表示按返回键
			webView.goBack(); // 后退
			return true; // 已处理
		}
		return super.onKeyDown(keyCode, event);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
		}
	};
	/** Answers the pending chooser with null, as the file dialog's cancel choice does. */
	private void cancelPendingChooser() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				responseCallback.onResponse(3, null);
			}
		});
	}

	/**
	 * winCode 1 carries the server reply. If the reply has a "data" key, ChunyuReportShareActivity
	 * starts under request code 3, and its result becomes the upload. Otherwise the user is told
	 * there is no record and the upload is answered with null. Any other code, or a reply that
	 * cannot be parsed, cancels through cancelPendingChooser.
	 */
	ApiCallback reportCallback = new ApiCallback() {

		@Override
		public void onResponse(int winCode, final Object data) {
			switch (winCode) {
			case 1:
				try {
					JSONObject brr = new JSONObject(data.toString());

					if (brr.has("data")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Intent intent = new Intent(ChunyuActivity.this,
										ChunyuReportShareActivity.class);
								ChunyuActivity.this.startActivityForResult(intent, 3);
							}
						});
					} else {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ToastUtil.showToast(ChunyuActivity.this, "亲还未进行过体检，目前没有体检记录哦");
								if (uploadMsg != null) {
									uploadMsg.onReceiveValue(null);
									uploadMsg = null;
								} else {
									filePathCallback.onReceiveValue(null);
									filePathCallback = null;
								}
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancelPendingChooser();
				}
				break;

			default:
				cancelPendingChooser();
				break;
			}

		}

	};

}
