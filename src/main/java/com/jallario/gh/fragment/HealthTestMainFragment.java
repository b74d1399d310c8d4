/*
 * Shows the health test menu. Four clickable rows share one click listener, and rows for
 * individual questionnaires are built by addTestItem from text entries and appended to a given
 * layout. onActivityCreated calls bindViews, which looks up every view and only then calls
 * loadQuestions. The view fields are therefore set before the getQuestionSeri.do request is sent
 * and its reply goes to HealthTestMainHandler.
 */
package com.jallario.gh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONObject;

public class HealthTestMainFragment extends CommonFragment {

	private View rootView;
	private RelativeLayout testLayout1;
	private RelativeLayout testLayout2;
	private RelativeLayout testLayout3;
	private RelativeLayout testLayout4;
	private View.OnClickListener clickListener = new HealthTestMainClickListener(this);
	/***********下面的布局*************/
	LinearLayout extraLayout2;
	LinearLayout extraLayout3;
	ImageView arrowImage2;
	ImageView arrowImage3;
	Dialog loadingDialog;
	private void bindViews() {
		testLayout1 = (RelativeLayout) rootView
				.findViewById(R.id.test_main_ll_1);
		testLayout2 = (RelativeLayout) rootView
				.findViewById(R.id.test_main_ll_2);
		testLayout3 = (RelativeLayout) rootView
				.findViewById(R.id.test_main_ll_3);
		testLayout4 = (RelativeLayout) rootView
				.findViewById(R.id.test_main_ll_4);
		testLayout1.setOnClickListener(clickListener);
		testLayout2.setOnClickListener(clickListener);
		testLayout3.setOnClickListener(clickListener);
		testLayout4.setOnClickListener(clickListener);
		arrowImage2 = (ImageView) rootView.findViewById(R.id.test_arrow_2);
		arrowImage3 = (ImageView) rootView.findViewById(R.id.test_arrow_3);
		extraLayout2 = (LinearLayout) rootView.findViewById(R.id.extra_ll_2);
		extraLayout3 = (LinearLayout) rootView.findViewById(R.id.extra_ll_3);
		loadQuestions();
	}

	/**
	 * Inflates a fresh dynamic_health_test_ll row. Only if the row's first child is a
	 * RelativeLayout is it titled, tagged with the full text and appended to layout; otherwise
	 * nothing is added.
	 */
	final void addTestItem(String text, LinearLayout layout) {
		LinearLayout extraLayout = (LinearLayout) LayoutInflater.from(
				getActivity()).inflate(R.layout.dynamic_health_test_ll, null);

		RelativeLayout rLayout = null;
		if (extraLayout.getChildAt(0) instanceof RelativeLayout)
			rLayout = (RelativeLayout) extraLayout.getChildAt(0);
		if (rLayout != null) {
			if (rLayout.getChildAt(0) instanceof TextView) {
				// text must start with an integer followed by '-', or parseInt throws
				// NumberFormatException. Categories other than 2 and 3, or codes that match no
				// branch, keep the layout's default title.
				switch (Integer.parseInt(text.split("-")[0])) {
				case 2:
					// For category 2 the code follows the full-width colon '：'. For example,
					// "2-x：JKFXtest03" gives JKFXtest03. Without that colon, index [1] throws
					// ArrayIndexOutOfBoundsException.
					if (text.split("：")[1].equals("JKFXtest01")) {
						((TextView) rLayout.getChildAt(0)).setText("健康状况评估表");
					} else if (text.split("：")[1].equals("JKFXtest02")) {
						((TextView) rLayout.getChildAt(0)).setText("个体健康意识和生活习惯评估表");
					} else if (text.split("：")[1].equals("JKFXtest03")) {
						((TextView) rLayout.getChildAt(0)).setText("生活方式测评问卷");
					} else if (text.split("：")[1].equals("JKFXtest04")) {
						((TextView) rLayout.getChildAt(0)).setText("膳食合理性测评问卷");
					} else if (text.split("：")[1].equals("JKFXtest05")) {
						((TextView) rLayout.getChildAt(0)).setText("亚健康状态测评问卷");
					}
					break;
				case 3:
					// For category 3 the code is the second '-' field, so "3-SAS" gives SAS; with
					// more dashes, only the text between the first two counts.
					if (text.split("-")[1].equals("CESD")) {
						((TextView) rLayout.getChildAt(0)).setText("流调用抑郁自评量表");
					} else if (text.split("-")[1].equals("GDS")) {
						((TextView) rLayout.getChildAt(0)).setText("老年抑郁量表");
					} else if (text.split("-")[1].equals("SAS")) {
						((TextView) rLayout.getChildAt(0)).setText("焦虑自评量表");
					} else if (text.split("-")[1].equals("AESS")) {
						((TextView) rLayout.getChildAt(0)).setText("淡漠评估量表");
					}else if(text.split("-")[1].equals("IQCODESF")){
						((TextView) rLayout.getChildAt(0)).setText("老年认知功能减退知情者问卷");
					}else if(text.split("-")[1].equals("MMQ")){
						((TextView) rLayout.getChildAt(0)).setText("记忆自评问卷");
					}else if(text.split("-")[1].equals("AD8")){
						((TextView) rLayout.getChildAt(0)).setText("痴呆知情者问卷量表");
					}
					else if(text.split("-")[1].equals("AQ")){
						((TextView) rLayout.getChildAt(0)).setText("阿尔兹海默病问卷");
					}
					break;
				}
			}
			// The full original text becomes the tag, the only per-row data handed to the shared
			// HealthTestTagClickListener.
			extraLayout.setTag(text);
			extraLayout.setOnClickListener(new HealthTestTagClickListener(this));
			layout.addView(extraLayout);
		}
	}

	
	private Handler questionHandler = new HealthTestMainHandler(this);
	
	private void loadQuestions() {
		// Without a network only a toast is shown, so no loading dialog is opened. Otherwise the
		// request body is an empty JSON object.
		if (!HttpUtil.isNetworkConnected(getActivity())) {
			Toast.makeText(getActivity(), getString(R.string.common_no_network),
					Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(
					getActivity(), getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject jObject = new JSONObject();
			HttpUtil.postJsonWithHandler(getActivity(), jObject,
					"getQuestionSeri.do", questionHandler);
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_health_test_main, null);
		return rootView;
	}
}
