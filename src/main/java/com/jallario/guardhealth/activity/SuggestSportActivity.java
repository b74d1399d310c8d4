/*
 * Shows a sport suggestion screen that posts an empty JSON body to the "getSportSuggest.do"
 * endpoint when it is created and routes the reply to a handler bound to this activity. The header
 * has a back button and a "change" action, both backed by listener objects.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.CustomActionBar;
import com.jallario.chart.view.SafeProgressDialog;

import org.json.JSONObject;

public class SuggestSportActivity extends GlobalActivity {

	private FrameLayout headerLayout;
	private CustomActionBar actionBar;
    TextView sportText;

    SafeProgressDialog loadingDialog;
    private Handler handler = new SuggestSportHandler(this);

	private void initHeader() {
		headerLayout = (FrameLayout) findViewById(R.id.header_sport_suggest);
		
		actionBar = ActionBarFactory.createActionBar(this, R.drawable.back,new SuggestSportCloseListener(this), 
				getString(R.string.title_sport_suggest), getString(R.string.suggest_change), new SuggestSportActionListener(this));

		headerLayout.addView(actionBar);
		
	}

	/**
	 * Package-visible so other classes in this package can call it again. When offline it shows a
	 * toast and returns before any dialog is created.
	 */
	final void requestSuggest() {
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		loadingDialog = new SafeProgressDialog(this, getString(R.string.network_loading_data)); 
		loadingDialog.show();

		// The server needs no user fields for this call, so the body is an empty JSON object.
		HttpUtil.postJsonWithHandler(this, new JSONObject(),	"getSportSuggest.do", handler);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest_sport);
		initHeader();
        sportText = (TextView) findViewById(R.id.suggest_sport);
		requestSuggest();
	}

}
