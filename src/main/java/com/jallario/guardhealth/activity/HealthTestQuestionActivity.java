/*
 * Hosts a web-based health questionnaire. onCreate reads the intent's type extra, plus seri or
 * questionType for some types, and picks a question page on the question server. It appends user
 * profile values from UserPrefs as query parameters and may show a reminder dialog over the page.
 * The page calls back into FunctionAnaylise, registered under the name "anaylise", which turns the
 * submitted answers into intent extras, opens the matching report activity and finishes this one.
 * Back presses from the title bar or the back key show the abandon dialog instead of leaving, and
 * only links with the server's scheme, host and port stay in the WebView.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.chart.view.ProgressWebView;
import com.jallario.chart.view.SelfDefineAlertDialog;

public class HealthTestQuestionActivity extends GlobalActivity {

	ProgressWebView webView;
	private RelativeLayout backLayout;
	private TextView titleLeftText;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread, where WebView calls must be made.
	 */
	Handler handler = new Handler();

	// 是否是kitkat版本
	private boolean isKitKat = false;

	/**
	 * Origin that isQuestionPage compares links with; the page URLs in onCreate spell it out again
	 * literally, so changing the server means changing both.
	 */
	private static final String QUESTION_SERVER = "http://203.0.113.10:8001/";

	/**
	 * Path and query are ignored. Uri.getPort returns -1 when a link has no explicit port, so a
	 * link to the same host without ":8001" does not count as a question page. A link without a
	 * scheme gives null, and equalsIgnoreCase(null) returns false.
	 */
	private static boolean isQuestionPage(String url) {
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(QUESTION_SERVER);
		return base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getPort() == target.getPort();
	}
	
	private SelfDefineAlertDialog alertDialog;
	/**
	 * Shown right after the page starts loading. "下次再说" closes the dialog and finishes the
	 * activity, while "测评" only closes it so the user stays on the questionnaire.
	 */
	private void showReminderDialog(String message) {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
				this);
		builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
				return;
			}
		});
		builder.setPositiveButton("测评", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();				
				return;
			}
		});
		builder.setTitle(null);
		builder.setMessage(message);
		alertDialog = builder.create();
		alertDialog.show();
	}
	
	SelfDefineAlertDialog  abandonDialog;
	
	/**
	 * Builds the dialog but does not show it. onCreate must call this before the back button or
	 * back key can reach abandonDialog.show(). "放弃答题" finishes the activity, and "继续答题" just lets
	 * the dialog close.
	 */
	private void showAbandonDialog() {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
				this);
		builder.setNegativeButton("放弃答题", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				return;
			}
		});
		builder.setPositiveButton("继续答题", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.setTitle(null);
		builder.setMessage("您还未提交测评，是否放弃提交？");
		abandonDialog = builder.create();		
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Later used to reveal the margin view, so the page content is not drawn under a
		// translucent status bar on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isKitKat = true;
		}

		this.setContentView(R.layout.activity_health_test_question);
		
		GeneralHealthApplication.getInstance().addActivity(this);

		if (isKitKat) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		
		// Must run before the click listener below and before any back key press, since both
		// dereference abandonDialog.
		showAbandonDialog();

		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		// The intent must carry extras with backHint, title and type; getExtras() returning null
		// would throw here.
		titleLeftText.setText(this.getIntent().getExtras().getString("backHint"));
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				abandonDialog.show();
			}
		});
		findViewById(R.id.right_btn).setVisibility(View.GONE);

		((TextView) findViewById(R.id.title_tv)).setText(this.getIntent()
				.getExtras().getString("title"));

		webView = (ProgressWebView) findViewById(R.id.webView);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new FunctionAnaylise(this),
				"anaylise");

		// Type chooses the questionnaire. Types 2 and 3 also read seri, and an unknown seri loads
		// no page. Type 2 still shows its reminder, while type 3 shows one only for seri 1.
		switch (getIntent().getExtras().getInt("type")) {
		case 1:
			webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_zytzpg.jsp?type="
					+ getIntent().getExtras().getInt("type")+"&sex="+UserPrefs.getInstance(HealthTestQuestionActivity.this).getSex());
			// The reminder depends on the stored sex; values other than 1 and 2 get no dialog.
			if(UserPrefs.getInstance(HealthTestQuestionActivity.this).getSex() == 1){
				showReminderDialog(getString(R.string.alert_zytz_male));
			}else if(UserPrefs.getInstance(HealthTestQuestionActivity.this).getSex() == 2){
				showReminderDialog(getString(R.string.alert_zytz_female));
			}			
			break;
		case 2:

			switch (getIntent().getExtras().getInt("seri")) {
			case 1:
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_jkfxpg_1.jsp");
				break;
			case 2:
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_jkfxpg_2.jsp?sex="+UserPrefs.getInstance(HealthTestQuestionActivity.this).getSex());
				break;

			default:
				break;
			}
			showReminderDialog(getString(R.string.alert_jkfx));
			break;
		case 3:

			switch (getIntent().getExtras().getInt("seri")) {
			case 1:
				webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_cesd.jsp");
				showReminderDialog(getString(R.string.alert_xljk_1));
				break;

			default:
				break;
			}
			break;
		case 4:
			// The questionType extra must be an Object[] whose elements parse as integers, or
			// parseInt throws.
			Object[] type = (Object[]) getIntent().getExtras().get(
					"questionType");
			String temp = "";
			// Maps codes 1, 2, 3, 6 and 7 to 5, 4, 3, 2 and 1 and skips any other code. Each
			// mapping is prepended, so the order is reversed. For [1, 3, 7] the string grows "5-",
			// "3-5-", "1-3-5-", and the substring below drops the trailing dash to give "1-3-5".
			// No matching code leaves the parameter empty.
			for (int i = 0, l = type.length; i < l; i++) {
				switch (Integer.parseInt(type[i].toString())) {
				case 1:
					temp = "5-" + temp;
					break;
				case 2:
					temp = "4-" + temp;
					break;
				case 3:
					temp = "3-" + temp;
					break;
				case 6:
					temp = "2-" + temp;
					break;
				case 7:
					temp = "1-" + temp;
					break;

				default:
					break;
				}
			}
			webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_jybjc.jsp?type="
					+ getIntent().getExtras().getInt("type")
					+ "&questionType="
					+ (temp.isEmpty() ? "" : temp.substring(0, temp.length() - 1)));
			break;
		case 5:
			int sex = UserPrefs.getInstance(this).getSex();
			String age = UserPrefs.getInstance(this).getAge();
			int height = UserPrefs.getInstance(this).getHeight();		
			float weight = UserPrefs.getInstance(this).getWeight();
			if(!UserPrefs.getInstance(this).getWeightUnit().contains("公斤")){//如果单位是斤，先转化公斤
				// For example, 120 becomes 60.0; float division keeps odd values such as 121 →
				// 60.5.
				weight = weight/2;
			}
			
			String infoHigh = UserPrefs.getInstance(this).getInfoHigh();					
			webView.loadUrl("http://203.0.113.10:8001/heartrate//jsp/question_xxgbwxpg.jsp?sex="+sex+"&age="+age+
					"&height="+height+"&weight="+weight+"&hbp="+infoHigh);
			showReminderDialog(getString(R.string.alert_xxgb));
			break;

		default:
			break;
		}

		// Always returns true, so the WebView never follows a link on its own. Same-origin links
		// are reloaded in place. Any other link goes to an external ACTION_VIEW handler, and if no
		// app can handle it the tap does nothing.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (isQuestionPage(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
				}
				return true;
			}

		});
		
		// Paired with interrupt() in onDestroy.
		StayTimeTracker.getInstance().countPage(4);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
	}
	
	final static class DemoJavaScriptInterface {
		DemoJavaScriptInterface(HealthTestQuestionActivity activity) {
			this.activity = activity;
		}

		final HealthTestQuestionActivity activity;

		public void clickOnAndroid() {
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					activity.webView.loadUrl("javascript:buildQuestion([])");
				}
			});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key so the user must confirm through the abandon dialog; the default
		// handling would finish the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			abandonDialog.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	static class FunctionAnaylise {
		final HealthTestQuestionActivity activity;

		FunctionAnaylise(HealthTestQuestionActivity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void goAnaylise_XXGBWXPG(String result) {
			TraceLog.logWithCaller(result);

			Intent intent = new Intent(activity, HealthTestReport_XXGB.class);
			intent.putExtra("result", result);
			intent.putExtra("title", activity.getIntent().getExtras()
					.getString("title"));
			activity.startActivity(intent);
			activity.finish();
		}

		@JavascriptInterface
		public void goWarning(String result) {
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();

		}

		@JavascriptInterface
		public void goAnaylise_CESD(int result) {
			Intent intent = new Intent(activity, HealthTestReport_XLJK.class);
			intent.putExtra("result", result);
			intent.putExtra("type", 1);
			intent.putExtra("title", activity.getIntent().getExtras()
					.getString("title"));
			activity.startActivity(intent);
			activity.finish();
		}

		@JavascriptInterface
		public void goAnaylise_JYBFX(String[] result) {
			Intent intent = null;

			// Only type 4 builds an intent here.
			switch (activity.getIntent().getExtras().getInt("type")) {
			case 4:
				intent = new Intent(activity, ReasonReportActivity.class);
				StringBuffer sb = new StringBuffer();

				// Each entry is "type-value". Values under 12 pick level_3, values 12 to 15 pick
				// level_2, and 16 or more picks level_1. For example, "2-14" appends
				// rate_high_level_2. An unknown type still appends a newline, producing an empty
				// line.
				for(String r :result){
					int type = Integer.parseInt(r.split("-")[0]);
					int value = Integer.parseInt(r.split("-")[1]);

					switch (type) {
					case 1:
						if (value < 12) {
							sb.append(activity.getString(R.string.rate_low_level_3));
						} else if (12 <= value && value < 16) {
							sb.append(activity.getString(R.string.rate_low_level_2));
						} else {
							sb.append(activity.getString(R.string.rate_low_level_1));
						}
						break;
					case 2:
						if (value < 12) {
							sb.append(activity.getString(R.string.rate_high_level_3));
						} else if (12 <= value && value < 16) {
							sb.append(activity.getString(R.string.rate_high_level_2));
						} else {
							sb.append(activity.getString(R.string.rate_high_level_1));
						}
						break;
					case 3:
						if (value < 12) {
							sb.append(activity.getString(R.string.bp_low_level_3));
						} else if (12 <= value && value < 16) {
							sb.append(activity.getString(R.string.bp_low_level_2));
						} else {
							sb.append(activity.getString(R.string.bp_low_level_1));
						}
						break;
					case 4:
						if (value < 12) {
							sb.append(activity.getString(R.string.bp_high_level_3));
						} else if (12 <= value && value < 16) {
							sb.append(activity.getString(R.string.bp_high_level_2));
						} else {
							sb.append(activity.getString(R.string.bp_high_level_1));
						}
						break;
					case 5:
						if (value < 12) {
							sb.append(activity.getString(R.string.pi_level_3));
						} else if (12 <= value && value < 16) {
							sb.append(activity.getString(R.string.pi_level_2));
						} else {
							sb.append(activity.getString(R.string.pi_level_1));
						}
						break;

					default:
						break;
					}
					// one warning a line: the reason report splits them on "\n"
					sb.append("\n");
				}
				intent.putExtra("content", sb.toString());
				// Passes the original questionType and seriMap extras on unchanged so the report
				// can use them.
				intent.putExtra("questionType", (Object[]) activity
						.getIntent().getExtras().get("questionType"));
				intent.putExtra("seriMap", activity
						.getIntent().getExtras().getSerializable("seriMap"));				
				break;

			default:
				break;
			}

			activity.startActivity(intent);
			activity.finish();
		}
		
		@JavascriptInterface
		public void goAnaylise_JKFXPG_2(String result) {
			TraceLog.logWithCaller(result);
			// Ends the questionnaire without opening a report.
			activity.finish();
		}

		@JavascriptInterface
		public void goAnaylise_JKFXPG(String[] result) {

			Intent intent = new Intent(activity, HealthTestReport_JKFXPG.class);
			intent.putExtra("title", activity.getIntent().getExtras()
					.getString("title"));
			
			int sumLevel = 0;

			// Each entry is "system-score" for systems 1 to 7. A score of 2–3 sets a mild note,
			// and above 3 a stronger note; only scores above 6 add to sumLevel. Scores below 2 set
			// nothing. If a system repeats, the later entry overwrites its ans extra.
			for (String temp : result) {
				int type = Integer.parseInt(temp.split("-")[0]);
				int xue = Integer.parseInt(temp.split("-")[1]);

				switch (type) {
				case 1:			//呼吸系统
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans1", "请多注意您的呼吸系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans1", "密切注意您的呼吸系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 2:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans2", "请多注意您的循环系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans2", "密切注意您的循环系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 3:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans3", "请多注意您的消化系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans3", "密切注意您的消化系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 4:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans4", "请多注意您的泌尿系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans4", "密切注意您的泌尿系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 5:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans5", "请多注意您的血液系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans5", "密切注意您的血液系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 6:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans6", "请多注意您的神经系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans6", "密切注意您的神经系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;
				case 7:
					if (xue >= 2 && xue <= 3) {
						intent.putExtra("ans7", "请多注意您的代谢、风湿及内分泌系统的健康状况");
					} else if(xue > 3){
						intent.putExtra("ans7", "密切注意您的代谢、风湿及内分泌系统,如若以上症状持续无缓解,请及时就医");
						if(xue>6){
							sumLevel++;
						}
					}					
					break;

				default:
					break;
				}
			}

			// Two or more systems above 6 add the general advice. Otherwise, if any ans extra was
			// set, nothing more is added, and with none set the report gets the "good health"
			// message. For example, ["1-7", "3-8"] gives sumLevel 2, and ["1-2"] gives only ans1.
			if (sumLevel > 1) {
				intent.putExtra("extra", "注意劳逸结合,合理膳食, 如若以上症状持续无缓解,请及时就医");				
			} else if (intent.hasExtra("ans1")||intent.hasExtra("ans2")||intent.hasExtra("ans3")||intent.hasExtra("ans4")||
					intent.hasExtra("ans5")||intent.hasExtra("ans6")||intent.hasExtra("ans7")) {//有字段
				
			} else {
				intent.putExtra("extra", "您当前健康状况良好，请继续保持");
			}

			activity.startActivity(intent);
			activity.finish();
		}

		@JavascriptInterface
		public void goAnaylise_ZYTZPG(int[] result) {			
			Intent intent = new Intent(activity, HealthTestQualityReport.class);
			// The int array is passed as-is under the "type" key, so the report reads an int[]
			// extra.
			intent.putExtra("type", result);
			intent.putExtra("title", activity.getIntent().getExtras()
					.getString("title"));
			activity.startActivity(intent);
			activity.finish();
		}
	}
	
}
