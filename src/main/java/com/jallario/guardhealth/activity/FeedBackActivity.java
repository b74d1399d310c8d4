/*
 * Feedback form screen: the user picks a feedback type, writes between 10 and 200 characters, and
 * confirms. Confirming posts a JSON request with the text and type to sendFeedback.do, with
 * responseHandler as the receiver. The activity is its own TextWatcher: beforeTextChanged
 * snapshots the text, onTextChanged rolls back to that snapshot when a multi-character insert
 * leaves a rejected character, and afterTextChanged refreshes the character counter. The
 * ignoreTextChange flag links these three callbacks so the rollback's own setText is not treated
 * as user input.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends GlobalActivity implements TextWatcher,
		View.OnClickListener {
	private static final String TAG = FeedBackActivity.class.getSimpleName();
	private boolean translucentStatus = false;
	private int spareCounter = 0;
	/**
	 * Set just before the rollback's setText and cleared by the next onTextChanged, so exactly one
	 * round of watcher callbacks is ignored.
	 */
	private boolean ignoreTextChange = false;
	private String previousText;
	private TextView hintView;
	EditText feedbackContent;
	private TextView counterView;
	private TextView confirmView;
	private RelativeLayout backLayout;
	/**
	 * Zero means no type has been chosen, and onClick refuses to submit while it is 0. Nothing in
	 * this class assigns it after initialization, and it is package-visible.
	 */
	int feedbackType = 0;
	private View.OnClickListener typeClickListener = new FeedBackTypeClickListener(
			this);
	private Handler responseHandler = new FeedBackHandler(this);

	RadioButton feedType1;
	RadioButton feedType2;
	RadioButton feedType3;
	RadioButton feedType4;
	RadioButton feedType5;
	RadioButton feedType6;
	RadioButton feedType7;
	Dialog loadingDialog;

	/**
	 * Accepts U+0000, tab, line feed, carriage return and the ranges 0x20–0xD7FF and
	 * 0xE000–0xFFFD. The UTF-16 surrogate range 0xD800–0xDFFF is excluded, so each half of an
	 * emoji outside the Basic Multilingual Plane counts as invalid.
	 */
	private static boolean isValidChar(char ch) {
		return (ch == 0x0)
				|| (ch == 0x9)
				|| (ch == 0xA)
				|| (ch == 0xD)
				|| ((ch >= 0x20) && (ch <= 0xD7FF))
				|| ((ch >= 0xE000) && (ch <= 0xFFFD))
				|| ((ch >= 0x10000) && (ch <= 0x10FFFF));
	}

	/**
	 * Scans from the start and stops at the first rejected char. An empty string returns false,
	 * and "ok" followed by a surrogate pair returns true at index 2.
	 */
	public static boolean hasInvalidChar(String text) {
		int i = text.length();
		boolean flag = false;
		for (int j = 0; j < i; j++)
			if (!isValidChar(text.charAt(j))) {
				flag = true;
				break;
			}
		return flag;
	}

	private void bindViews() {

		feedbackContent = (EditText) findViewById(R.id.feedback_content);
		hintView = (TextView) findViewById(R.id.text02);

		feedbackContent.addTextChangedListener(this);
		counterView = (TextView) findViewById(R.id.text01);

		confirmView = (TextView) findViewById(R.id.confirm_tv);
		confirmView.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this);

		feedType1 = (RadioButton) findViewById(R.id.feed_type_1);
		feedType2 = (RadioButton) findViewById(R.id.feed_type_2);
		feedType3 = (RadioButton) findViewById(R.id.feed_type_3);
		feedType4 = (RadioButton) findViewById(R.id.feed_type_4);
		feedType5 = (RadioButton) findViewById(R.id.feed_type_5);
		feedType6 = (RadioButton) findViewById(R.id.feed_type_6);
		feedType7 = (RadioButton) findViewById(R.id.feed_type_7);

		feedType1.setOnClickListener(typeClickListener);
		feedType2.setOnClickListener(typeClickListener);
		feedType3.setOnClickListener(typeClickListener);
		feedType4.setOnClickListener(typeClickListener);
		feedType5.setOnClickListener(typeClickListener);
		feedType6.setOnClickListener(typeClickListener);
		feedType7.setOnClickListener(typeClickListener);
	}

	/**
	 * Without a connection only a toast is shown and nothing is sent. Otherwise the loading dialog
	 * is shown first and kept in the package-visible loadingDialog field, and then the post is
	 * handed to HttpUtil.
	 */
	private void submitFeedback() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext()))
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject request = new JSONObject();
			try {
				// Every ASCII space is stripped here, after onClick has already checked the raw
				// length. For example, "hello world!" passes at 12 characters and is sent as the
				// 11-character "helloworld!".
				request.put("content", feedbackContent.getEditableText()
						.toString().replace(" ", ""));
				request.put("type", feedbackType);
			} catch (JSONException e) {
				Log.e(TAG, e.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(),
					request, "sendFeedback.do", responseHandler);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		int count = s.toString().length();
		Log.i(TAG, "text count=  " + count);
		// Counts every character in the field, spaces included. It also runs after a rollback, so
		// the counter matches the restored text.
		counterView.setText(count + "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Skipped during a rollback; otherwise the snapshot would be overwritten with the rejected
		// text that setText is about to replace.
		if (ignoreTextChange == false) {
			previousText = s.toString();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		case R.id.confirm_tv:
			// When ClickThrottle's isClickWithin1s returns true, the tap does nothing and shows no
			// toast.
			if (!ClickThrottle.getInstance().isClickWithin1s()) {
				// Checks run in order: first a type must be chosen, then the length must be 10 to
				// 200 inclusive. Text of 9 or 201 characters gets the length toast, and 200 is
				// accepted.
				if (feedbackType == 0) {
					Toast.makeText(getApplicationContext(), "请先选择您要反馈的类型~",
							Toast.LENGTH_SHORT).show();
				} else {
					int length = feedbackContent.getEditableText().toString()
							.length();
					if ((length >= 10) && (length <= 200))
						submitFeedback();
					else {
						Toast.makeText(this, "请输入10-200个字符作为对我们的反馈，谢谢！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// KITKAT is API level 19. The flag is only read after setContentView, because margintopll
		// can be looked up only once the layout exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			translucentStatus = true;

		setContentView(R.layout.activity_feedback);

		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);

		GeneralHealthApplication.getInstance().addActivity(this);

		// Runs last because it looks up views in the layout that was just set.
		bindViews();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (ignoreTextChange == false) {
			int countVar = count;
			// count is the number of characters just inserted. A surrogate pair inserts two, so
			// single-character typing and deletions (count 0) skip the scan.
			if (countVar < 2)
				return;
			// Restore the previous text when emoji or other unsupported characters are entered
			if (hasInvalidChar(s.toString())) {
				// Raised before setText because setText fires this watcher again. That nested
				// onTextChanged takes the else branch and lowers the flag, and beforeTextChanged
				// keeps the good snapshot.
				ignoreTextChange = true;
				feedbackContent.setText(previousText);
				// Puts the cursor at the end of the restored text.
				feedbackContent.setSelection(previousText.length());
				feedbackContent.invalidate();
				Toast.makeText(this, "不支持表情输入", Toast.LENGTH_SHORT).show();
			}
		} else {
			ignoreTextChange = false;
		}

	}

}
