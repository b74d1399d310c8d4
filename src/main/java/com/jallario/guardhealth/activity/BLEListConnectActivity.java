/*
 * Scans for Bluetooth LE devices and lists them. initViews registers BLEListConnectListener on the
 * QMJKCloudUtil singleton, attaches the adapter, and then runs the permission check. The scan
 * starts at once, or only after coarse location is granted on Android M and later. startScan needs
 * Bluetooth on; otherwise it asks the user to enable it with request code 1. onActivityResult then
 * rescans on success or closes the screen on cancel. Each scan shows a cancelable loading dialog
 * and posts BleDismissTask after 4 s on uiHandler, and onDestroy clears those pending callbacks.
 */
package com.jallario.guardhealth.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.BleAdapter;
import com.jallario.gh.util.BluetoothUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.QMJKCloudUtil;

public class BLEListConnectActivity extends GlobalActivity {
    private boolean hasTopMargin = false;

    private static int REQUEST_CODE_LOCATION = 100;
    private ListView bleList;
    SwipeRefreshLayout refreshLayout;
    private RelativeLayout backRl;
    private Handler uiHandler = new Handler();
    Dialog searchDialog;
    int retryCount;
    BleAdapter bleAdapter;
    
    QMJKCloudUtil cloudUtil;

    private void initViews() {
    	cloudUtil= QMJKCloudUtil.getInstance(getApplicationContext());
    	cloudUtil.setListener(new BLEListConnectListener(this));
        bleList = (ListView) findViewById(R.id.ble_list);
        backRl = (RelativeLayout) findViewById(R.id.back_rl);
        backRl.setOnClickListener(new BleBackClickListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_ly);
        bleAdapter = new BleAdapter(this);
        bleList.setAdapter(bleAdapter);
        // A scan may start here, before the refresh and item-click listeners below are attached.
        checkLocationPermission();
        refreshLayout.setOnRefreshListener(new BleRefreshListener(this));
        bleList.setOnItemClickListener(new BleItemClickListener(this));
    }


	private void checkLocationPermission() {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			int checkResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
			if (checkResult != PackageManager.PERMISSION_GRANTED) {
				/**
				 * PermissionInfo.PROTECTION_DANGEROUS 当lol6.0以上版本时，需要再次请求危险权限
				 */
				ActivityCompat.requestPermissions(this,new String[] { Manifest.permission.ACCESS_COARSE_LOCATION }, REQUEST_CODE_LOCATION);
			} else {
				startScan();
			}
		} else {
			startScan();
		}
	}

    public void startScan()
    {
		if(BluetoothUtil.isBluetoothEnabled(this)) {
			// A new dialog is created on every call, including each pull-to-refresh that reaches
			// here.
			searchDialog = LoadingDialogHelper.createLoadingDialog(this, "正在搜索蓝牙设备");
			searchDialog.setCancelable(true);
			if (!searchDialog.isShowing()) {
				searchDialog.show();
			}
			// Scheduled on uiHandler so that onDestroy can cancel it.
			uiHandler.postDelayed(new BleDismissTask(this), 4000);
			cloudUtil.getDeviceManager().scan(2,false);
		}else{
            BluetoothUtil.requestEnableBluetooth(this, 1);
		}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission starts a scan. A denial leaves the list without a
        // scan.
        if (requestCode == REQUEST_CODE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK restarts the scan only for request code 1. RESULT_CANCELED closes the screen
        // whatever the request code, and other result codes are ignored.
        if (resultCode == RESULT_OK)// bluetooth enabled
        {
            if (requestCode == 1)
                startScan();
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) hasTopMargin = true;
        setContentView(R.layout.activity_ble);
        if(hasTopMargin) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        GeneralHealthApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cloudUtil.getDeviceManager().getDeviceCode();
        // Removes the pending BleDismissTask so it cannot run after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }
}
