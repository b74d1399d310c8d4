/*
 * Shows the device firmware version and runs a firmware update through QmjkDeviceManager. onCreate
 * binds the views, registers this activity as the manager's event listener together with a DFU
 * callback, then asks the manager to check for an update. The answer arrives later in onResult as
 * an integer code. That method switches the version texts and update button between the up-to-date
 * and needs-update layouts, shows the DFUProgress dialog when a download starts, and closes it
 * when the download completes or when any other code arrives, after a toast for the listed error
 * codes. The other listener callbacks are left empty.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.chart.view.DFUProgress;
import com.jallario.gh.R;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.callback.DfuCallback;
import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.manager.QmjkDeviceManager;

import java.util.List;

public class DfuActivity extends Activity implements EventListener{
	
	private LinearLayout backLayout;
	private TextView versionText1,versionText2,versionText3;
	private Button updateButton;
	
	/**
	 * Both objects are built with this activity when the instance is constructed, so they already
	 * exist when onCreate hands them to the dialog and the manager.
	 */
	private DfuCallback deviceCallback = new DfuProgressCallback(this);
	private DfuProgressListener eventListener = new NoopDfuProgressListener(this);
	DFUProgress progressDialog;
	QmjkDeviceManager deviceManager;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_dfu);
        progressDialog = new DFUProgress(this);
        versionText1 = (TextView)findViewById(R.id.version_tv1);
        versionText2 = (TextView)findViewById(R.id.version_tv2);
        versionText3 = (TextView)findViewById(R.id.version_tv3);
        
        backLayout = (LinearLayout) findViewById(R.id.back_ll);
        backLayout.setOnClickListener(new DfuCloseClickListener(this));
        // The dialog reports through eventListener, which is set here before onResult can ever
        // show the dialog.
        progressDialog.setListener(eventListener);
        
        updateButton = (Button) findViewById(R.id.updateBtn);
        updateButton.setOnClickListener(new DfuRetryClickListener(this));
        
        // The listener and callback are registered before checkFirmwareUpdate so that the result
        // of the check reaches onResult.
        deviceManager = QmjkDeviceManager.getInstance((Context) this);
        deviceManager.setEventListener(this);
        deviceManager.setDfuCallback(deviceCallback);
        deviceManager.checkFirmwareUpdate();
    }
    
    
    @Override
	public void onStateChanged(int state) {
		
	}

	@Override
	public void onResult(int code, Object data) {
		// Only codes 16, 19, 17 and 28 change the layout or show the dialog; every other code goes
		// to the default branch.
		switch (code) {
		case 16:
			// 当前已是最新版本
			AppLog.logError("已是最新版本:" + data.toString());
			versionText1.setText("当前版本："+deviceManager.getFirmwareVersion());
			versionText2.setVisibility(View.GONE);
			versionText3.setText("当前已是最新版本");
			// With the button hidden, an up-to-date device offers no way to start an update from
			// this screen.
			updateButton.setVisibility(View.GONE);
			
			break;
		case 19:
			// 固件需要升级
			AppLog.logError("固件需要升级:" + data.toString());
			versionText1.setText("当前版本："+deviceManager.getFirmwareVersion());
			versionText2.setText("当前版本："+deviceManager.getFirmwareVersion());
			versionText2.setVisibility(View.VISIBLE);
			versionText3.setText("当前不是最新版本");
			updateButton.setVisibility(View.VISIBLE);
			break;
		case 17:
			// 开始下载固件
			AppLog.logError("开始下载固件:" + data.toString());
			// The isShowing checks keep a repeated start code from showing the dialog twice, and
			// keep the other branches from dismissing a dialog that is not shown.
			if(!progressDialog.isShowing()){
				progressDialog.show();
			}
			break;
		case 28:
			AppLog.logError("固件下载完成");
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			break;
		default:
			// error codes show a hint, then the progress dialog is closed
			switch (code) {
			case 1:
				Toast.makeText(this, "蓝牙设备未连接", Toast.LENGTH_SHORT).show();
				break;
			case 22:
				Toast.makeText(this, "该设备不支持固件升级", Toast.LENGTH_SHORT).show();
				break;
			case 29:
				Toast.makeText(this, "未打开蓝牙模块", Toast.LENGTH_SHORT).show();
				break;
			case 24:
				Toast.makeText(this, "固件MD5校验失败", Toast.LENGTH_SHORT).show();
				break;
			case 18:
				Toast.makeText(this, "检查固件版本出错", Toast.LENGTH_SHORT).show();
				break;
			case 26:
				Toast.makeText(this, "固件升级没有联网", Toast.LENGTH_SHORT).show();
				break;
			case 25:
				Toast.makeText(this, "电量太低无法固件升级", Toast.LENGTH_SHORT).show();
				break;
			case 39:
				Toast.makeText(this, "固件升级失败（未发现dfu设备）", Toast.LENGTH_SHORT).show();
				break;
			case 23:
				Toast.makeText(this, "固件升级失败（dfu连接超时）", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			break;
		}
	}

	@Override
	public void onBatteryLevel(int level) {
		
	}

	@Override
	public void onProgress(int progress) {
		
	}

	@Override
	public void onMessage(String message) {
		
	}

	@Override
	public void onHeartRateList(List list) {
		
	}

	@Override
	public void onDataGroups(List groups) {
		
	}

	@Override
	public void onMeasureResult(String deviceId, int type, float firstValue, float secondValue, int firstExtra,
			int secondExtra) {
		
	}

	@Override
	public void onWaveData(double[] values) {
		
	}

	@Override
	public void onRecord(String deviceId, int type, int value, String extra) {
		
	}

	@Override
	public void onDevicePlugIn() {
		
	}

	@Override
	public void onDevicePlugOut() {
		
	}

	@Override
	public void onDeviceName(String name) {
		
	}

	@Override
	public void onErrorCode(int errorCode) {
		
	}


}
