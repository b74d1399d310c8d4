/*
 * A form for applying as a sales agent, with name, phone, QQ, WeChat and a province/city pair
 * chosen from spinners filled from the area.json asset. onCreate sends every clickable view to one
 * AgentClickListener, sends all four text fields to one AgentTextWatcher, and shares one item
 * listener between both spinners. submitAgent validates the form, checks the network, and shows a
 * loading dialog. It then posts the fields as JSON to addMechant.do, and the reply goes to
 * AgentHandler, which holds this activity. StayTimeTracker starts counting in onCreate and is
 * interrupted in onDestroy.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.util.FileUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.StayTimeTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentActivity extends GlobalActivity {
	private RelativeLayout backRl;
	private Button submitBtn;
	private LinearLayout serviceLayout;

	RelativeLayout cancelRl1, cancelRl2, cancelRl3, cancelRl4;
	EditText nameEt, phoneEt, qqEt, wechatEt;

	Spinner provinceSpinner, citySpinner;
	private List provinces = new ArrayList();
	private List cityNames = new ArrayList();
	HashMap cityMap = new HashMap();
	ArrayAdapter cityAdapter;
	Dialog loadingDialog ;
	
	private TextWatcher textWatcher = new AgentTextWatcher(this);
	private View.OnClickListener clickListener = new AgentClickListener(this);
	private Handler resultHandler = new AgentHandler(this);
	private AgentProvinceSelectedListener spinnerListener = new AgentProvinceSelectedListener(this);
	
	ArrayList provinceIds = new ArrayList();
	ArrayList cityIds = new ArrayList();
	ArrayList provinceNames = new ArrayList();
	ArrayList currentCityNames = new ArrayList();

	/**
	 * Reads the asset once and parses the same JSON twice: key "area0" into the province list and
	 * key "area1" into the city map. It must run before the province adapter is filled in
	 * onCreate.
	 */
	private void loadAreaData() {
		AgentDataParser parser = new AgentDataParser(this);
		String areaJson = FileUtil.readAssetFile(this, "area.json");
		provinces = parser.parseAreaList(areaJson, "area0");
		cityMap = parser.parseCityMap(areaJson, "area1");
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a toast. For example, a
	 * 10-digit phone number passes the empty check but fails the length-11 check. For the phone,
	 * only the length is tested. QQ and WeChat may not both be empty. A non-empty WeChat id must
	 * have at least 6 characters, while QQ has no length rule. The province check rejects a
	 * selection whose text equals the "省/市" label.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(nameEt.getText().toString())) {
			Toast.makeText(this, "申请人姓名不为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(phoneEt.getText().toString())) {
			Toast.makeText(this, "联系电话不为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (phoneEt.getText().toString().length() != 11) {
			Toast.makeText(this, "输入的联系电话不正确", Toast.LENGTH_SHORT).show();
			return false;
		} else if (TextUtils.isEmpty(qqEt.getText().toString()) && TextUtils.isEmpty(wechatEt.getText().toString())) {
			Toast.makeText(this, "QQ或微信选填一个", Toast.LENGTH_SHORT).show();
			return false;
		} else if (provinceSpinner.getSelectedItem().toString().equals("省/市")) {
			Toast.makeText(this, "请选择计划销售区域", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!TextUtils.isEmpty(wechatEt.getText().toString()) && wechatEt.getText().toString().length() < 6) {
			Toast.makeText(this, "输入的微信号不正确", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Validation runs before the network check, so input errors are reported even when offline.
	 * Each submission creates and shows a new loading dialog.
	 */
	final void submitAgent() {
		if (!validateInput())
			return;
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject params = new JSONObject();
			try {
				params.put("name", nameEt.getText().toString());
				params.put("phone", phoneEt.getText().toString());
				params.put("qq", qqEt.getText().toString());
				params.put("wechat", wechatEt.getText().toString());
				// Province and city text are joined with no separator.
				params.put("addr", provinceSpinner.getSelectedItem().toString() + citySpinner.getSelectedItem().toString());
			} catch (JSONException jsonException) {
				Log.e("GlobalActivity", jsonException.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), params, "addMechant.do", 
					resultHandler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agent);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		GeneralHealthApplication.getInstance().addActivity(this);
		backRl = (RelativeLayout)findViewById(R.id.back_rl);
		backRl.setOnClickListener(clickListener );
		
		nameEt = (EditText)findViewById(R.id.agent_name);
		phoneEt = (EditText)findViewById(R.id.agent_phone);
		qqEt = (EditText)findViewById(R.id.agent_qq);
		wechatEt = (EditText)findViewById(R.id.agent_vx);
		nameEt.addTextChangedListener(textWatcher);
		phoneEt.addTextChangedListener(textWatcher);
		qqEt.addTextChangedListener(textWatcher);
		wechatEt.addTextChangedListener(textWatcher);
		
		provinceSpinner = (Spinner)findViewById(R.id.agent_province);
		citySpinner = (Spinner)findViewById(R.id.agent_city);
		submitBtn = (Button)findViewById(R.id.agent_submit);
		submitBtn.setOnClickListener(clickListener );
		
		serviceLayout = (LinearLayout)findViewById(R.id.agent_service);
		serviceLayout.setOnClickListener(clickListener );
		
		cancelRl1 = (RelativeLayout)findViewById(R.id.cancel_1);
		cancelRl2 = (RelativeLayout)findViewById(R.id.cancel_2);
		cancelRl3 = (RelativeLayout)findViewById(R.id.cancel_3);
		cancelRl4 = (RelativeLayout)findViewById(R.id.cancel_4);
		
		cancelRl1.setOnClickListener(clickListener );
		cancelRl2.setOnClickListener(clickListener );
		cancelRl3.setOnClickListener(clickListener );
		cancelRl4.setOnClickListener(clickListener );
		loadAreaData();
		// The province adapter is filled before it is attached to the spinner. The city adapter
		// starts with no items here.
		ArrayAdapter provinceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setOnItemSelectedListener(spinnerListener);
		provinceAdapter.addAll(provinces);
		cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setOnItemSelectedListener(spinnerListener);
		provinceSpinner.setAdapter(provinceAdapter);
		// Paired with the interrupt call in onDestroy.
		StayTimeTracker.getInstance().countPage(10);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
