/*
 * Collects a reference blood pressure for calibration, checks it, and asks the user to confirm it.
 * onCreate reads a record id and a MonitorDataBean from the launching intent. It binds the two
 * pressure inputs and five checkboxes, and gives each checkbox its own toggle listener built
 * around this activity. onClick on the adjust view validates the input in a fixed order, derives
 * adjustedValue from the device manager's pwtt sum and count, and writes the entered pressures
 * into measureRecord. Only then does it build the confirmation dialog. resultCallback is another
 * listener object that holds this activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

/**
 * Calibration screen. The user enters a reference blood pressure, and the confirm and cancel
 * choices go to AdjustParamsConfirmListener and AdjustParamsEmptyClickListener.
 */
public class AdjustParamsActivity extends GlobalActivity implements View.OnClickListener {
	private static final String TAG = AdjustParamsActivity.class.getSimpleName();
	private RelativeLayout backRl;
	
	Dialog loadingDialog ;
	LinearLayout takeMedicineLayout;
	private EditText systolicEt, diastolicEt;
	private CheckBox noneDiseaseCb ;
	
	CheckBox haveMedicineCb, noneMedicineCb, haveSysCb, haveDiaCb;
	
	MonitorDataBean measureRecord;
	/**
	 * Stays -1 when the intent carries no "id" extra.
	 */
	private int recordId = -1;//当前测量记录id
	
	double adjustedValue = -1;
	private TextView adjustTv;
	
	ApiCallback resultCallback = new AdjustParamsResponseListener(this);

	@Override
	public void onClick(View v) {
		// Drops a click that comes within 500 ms of the previous one, so a quick double tap cannot
		// open the confirmation dialog twice.
		if(ClickThrottle.getInstance().isClickWithin500Ms()) return;

		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		case R.id.adjust_tv://校准
			String systolic = systolicEt.getEditableText().toString();
			String diastolic = diastolicEt.getEditableText().toString();
			//高压低压不能为空，否则提示用户
			if(systolic == null || TextUtils.isEmpty(systolic)){
				ToastUtil.showToast(this, "高压不可为空!");
				return;
			}else{
				// Systolic is parsed before diastolic is checked for emptiness. The error toasts
				// therefore come in this order: systolic empty, diastolic empty, systolic range,
				// disease choice, medication choice, diastolic range.
				int systolicf = Integer.valueOf(systolic);
				if(diastolic == null || TextUtils.isEmpty(diastolic)){
					ToastUtil.showToast(this, "低压不可为空!");
					return;
				}else{
					//高压校验
					if(systolicf < 60 || systolicf > 260){
						ToastUtil.showToast(this, "高压值超出合理范围(60-260)，请重新输入！");
						return;
					}
					//判断是否选中过某个症状选项，如“是”，“否”
					if((!haveSysCb.isChecked() && !haveDiaCb.isChecked()) && (!noneDiseaseCb.isChecked())){
						ToastUtil.showToast(this, "请先选择血压疾病情况");
						return;
					}
					//判断是否选中用药类别，如“是”，“否”
					if((haveSysCb.isChecked() || haveDiaCb.isChecked()) && (!haveMedicineCb.isChecked() && !noneMedicineCb.isChecked())){
						ToastUtil.showToast(this, "请先选择用药情况");
						return;
					}
					int diastolicf = Integer.valueOf(diastolic);
					//低压校验
					if(diastolicf < 30 || diastolicf > 180){
						ToastUtil.showToast(this, "低压值超出合理范围(30-180)，请重新输入！");
						return;
					}
					//获取算法
					StringBuilder sb = new StringBuilder("请确认您的[高压/低压]为[");
					double pwttValue=DeviceManager.requireInstance().getPwttSum();
					int pwttCount =DeviceManager.requireInstance().getPwttCount();
					Log.i(TAG, "pwttValue  = " + pwttValue + "   pwttCount= " + pwttCount);
					// Mean pwtt times 0.443, plus the entered systolic value. For example, a sum
					// of 200 over a count of 4 gives a mean of 50, and 50 × 0.443 + 120 = 142.15.
					// Because the sum is a double, a count of 0 yields Infinity or NaN rather than
					// an exception.
					double pa	= pwttValue / pwttCount * 0.443 + systolicf;									
					Log.i(TAG, "pa=  " + pa);
					adjustedValue = pa;
					sb.append(systolicf).append("/").append(diastolicf).append("]mmHg?");
					// The record is updated before the dialog is answered, so it keeps these
					// values even if the user cancels.
					measureRecord.setMonitorHigh(systolicf);
					measureRecord.setMonitorLow(diastolicf);
					String message = sb.toString().trim();
					SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
					builder.setNegativeButton("取消", new AdjustParamsEmptyClickListener(this));

					builder.setPositiveButton("确认", new AdjustParamsConfirmListener(this));
					builder.setTitle(null);
					builder.setMessage(message);
					builder.create().show();
				}
			}
			break;
			default : break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjustbloodpressure);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// Both extras must be read before any click, because onClick writes into measureRecord.
		recordId = getIntent().getIntExtra("id", -1);
		measureRecord=(MonitorDataBean) getIntent().getSerializableExtra("data");
		backRl = (RelativeLayout)findViewById(R.id.back_rl);
		takeMedicineLayout = (LinearLayout)findViewById(R.id.takemedicine_ll);
		backRl.setOnClickListener(this);
		
		haveMedicineCb = (CheckBox)findViewById(R.id.havemedicine_cb);
		noneMedicineCb = (CheckBox)findViewById(R.id.nonemedicine_cb);
		haveSysCb = (CheckBox)findViewById(R.id.have_sys_cb);
		haveDiaCb = (CheckBox)findViewById(R.id.have_dia_cb);
		noneDiseaseCb = (CheckBox)findViewById(R.id.nonedisease_cb);
		
		haveMedicineCb.setOnCheckedChangeListener(new AdjustParamsXToggleListener(this));
		noneMedicineCb.setOnCheckedChangeListener(new AdjustParamsWToggleListener(this));
		haveSysCb.setOnCheckedChangeListener(new AdjustParamsZToggleListener(this));
		haveDiaCb.setOnCheckedChangeListener(new AdjustParamsYToggleListener(this));
		noneDiseaseCb.setOnCheckedChangeListener(new AdjustParamsModeListener(this));
				
		systolicEt = (EditText)findViewById(R.id.systolic_et);
		diastolicEt = (EditText)findViewById(R.id.diatolic_et);
		
		adjustTv = (TextView)findViewById(R.id.adjust_tv);
		adjustTv.setOnClickListener(this);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在校准...");
		Log.i(TAG, "id= " + recordId);
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
