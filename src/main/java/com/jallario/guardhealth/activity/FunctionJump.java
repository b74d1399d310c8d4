/*
 * Bridge object that the help WebView exposes to page JavaScript. Page scripts call its annotated
 * methods to go back, close the screen, show a short toast, or open a question-answer page in a
 * separate web screen. It holds the owning help activity, which supplies the context for toasts,
 * intents and finish().
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.IOException;

class FunctionJump {

	/**
	 * Owning activity, used as the context for toasts, intent launches and finish().
	 */
	final HelpActivity activity;
	FunctionJump(HelpActivity activity) {
		this.activity = activity;
	}

/**
 * 退出界面
 */
	@JavascriptInterface
	public void goBack() {
		// Simulates a back key press by running the system input command in a separate process. If
		// exec throws an IOException, the error is only printed and the screen stays as it was.
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec("input keyevent 4");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void goFinishActivity() {
		activity.finish();
	}
	@JavascriptInterface
	public void goWarning(String content) {
		Toast.makeText(activity.getApplicationContext(),content, Toast.LENGTH_SHORT).show();
	}
	@JavascriptInterface
	public void goQuestionWeb(int position) {
		// Positions 1–10 map to answer pages, and position 9 points to a page outside the
		// helpquestion folder. Any other position leaves url empty, and WebActivity is still
		// started.
		Intent intent = new Intent(activity,WebActivity.class);
		String url = "";
		switch (position) {
			case 1:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question1.html";
				break;
			case 2:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question2.html";
				break;
			case 3:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question3.html";
				break;
			case 4:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question4.html";
				break;
			case 5:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question5.html";
				break;
			case 6:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question6.html";
				break;
			case 7:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question7.html";
				break;
			case 8:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question8.html";
				break;
			case 9:
				url = "http://203.0.113.10:8001/heartrate/jsp/phoneadapter.html";
				break;

			case 10:
				url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question10.html";
				break;
		}
		// Passes the chosen URL to WebActivity as an extra, along with a fixed title and back
		// label.
		intent.putExtra("url",url);
		intent.putExtra("title","问题解答");
		intent.putExtra("back","帮助");
		activity.startActivity(intent);
	}
}
