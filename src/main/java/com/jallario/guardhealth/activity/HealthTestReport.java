package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 体质测评结果: asks getBodyQuality.do for the constitution named in extra "qualityName" and shows
 * its description and the suggestions (ReportHandler).
 */
public class HealthTestReport extends GlobalActivity {

	TextView resultText;
	ListView suggestList;
	SuggestAdapter suggestAdapter;
	Dialog loadingDialog;

	private boolean hasTopMargin = false;
	private Handler handler = new ReportHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.healthtestreport);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(new ReportBackListener(this));
		resultText = (TextView) findViewById(R.id.reportsummer_tv);
		suggestList = (ListView) findViewById(R.id.report_suggest);
		suggestAdapter = new SuggestAdapter(this);
		String qualityName = getIntent().getStringExtra("qualityName");
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));
		loadingDialog.show();
		JSONObject object = new JSONObject();
		try {
			object.put("qualityName", qualityName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), object, "getBodyQuality.do", handler);
	}
}
