package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class WalletPayPwdSetUpdateHandler extends Handler{
	private final WalletPayPWDSetActivity activity;

	WalletPayPwdSetUpdateHandler(WalletPayPWDSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 1:
				//标记已设置支付密码
				UserPrefs.getInstance().setPayPwdVerify(true);
				//设置成功
				Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			case 2:
				Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT)
						.show();
				break;
		}
		//去掉Dialog
		if(activity.loadingDialog!=null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
	}
	
}
