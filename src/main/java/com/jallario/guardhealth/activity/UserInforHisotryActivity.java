/*
 * Lists a user's history records of one kind (blood pressure, blood sugar or uric acid), chosen by
 * the "from" extra of the starting intent. onCreate sets the title and type from that extra, shows
 * a loading dialog and makes one UserSession request for the user's id, passing the callback
 * object that matches the type. When offline it shows a toast and sends no request.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ToastUtil;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInforHisotryActivity extends GlobalActivity implements View.OnClickListener{
	private ListView listView;
	HistoryRecordAdapter adapter;
	private RelativeLayout backLayout;
	/**
	 * 0 means blood pressure, 1 blood sugar, 2 uric acid; it stays 0 unless the "from" extra says
	 * otherwise.
	 */
	private int type = 0;
	private TextView titleText;
	/**
	 * Created in onCreate, shown before a request is sent.
	 */
	Dialog loadingDialog;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * Each request method below has its own callback object, so a reply is handled by the one that
	 * matches the record kind.
	 */
	private ApiCallback bpCallback = new UserInfoHistoryCallback(this);

	private void requestBloodPressure() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("userId", UserPrefs.getInstance().getUserId());
		UserSession.getInstance().getBloodPressure(jo, bpCallback);
	}

	private ApiCallback bsCallback = new BloodSugarRecordsCallback(this);

	private void requestBloodSugar() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("userId", UserPrefs.getInstance().getUserId());
		UserSession.getInstance().getBloodSugar(jo, bsCallback);
	}

	private ApiCallback uaCallback = new UrineRecordsCallback(this);

	private void requestUricAcid() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("userId", UserPrefs.getInstance().getUserId());
		UserSession.getInstance().getUricAcid(jo, uaCallback);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_rl:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinforhistory);
		if (android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleleft_tv);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载...");
		// A missing or unknown "from" value leaves type at 0 and the title unchanged, so blood
		// pressure records are requested.
		String from = getIntent().getStringExtra("from");
		if (from != null) {
			if (from.equals("bp")) {
				titleText.setText("修改血压");
				type = 0;
			} else if (from.equals("bs")) {
				titleText.setText("修改血糖");
				type = 1;
			} else if (from.equals("ua")){
				titleText.setText("修改尿酸");
				type = 2;
			}
		}
		listView = (ListView)findViewById(R.id.historyrecord_lv);
		adapter = new HistoryRecordAdapter(this);
		listView.setAdapter(adapter);
		// When offline, the loading dialog is not shown and no request is made.
		if (!HttpUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(this, "网络异常，请检查网络连接");
		} else {
			// An exception from show is logged, not thrown, so the request below is still sent.
			try {
				loadingDialog.show();
			} catch (Exception e) {
				Log.e("GlobalActivity", e.toString());
			}
			// A JSONException from building the request is only printed, and then no request is
			// sent for that type.
			switch(type){
			case 0:
				try {
					requestBloodPressure();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					requestBloodSugar();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					requestUricAcid();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view and adapter references when the activity is destroyed.
		listView = null;
		adapter = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
