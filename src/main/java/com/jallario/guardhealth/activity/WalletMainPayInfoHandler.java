package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

class WalletMainPayInfoHandler extends Handler{
	private final WalletMainActivity activity;
	
	WalletMainPayInfoHandler(WalletMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
			case 1: //成功获取钱包
			{
				try {
					JSONObject object = new JSONObject(msg.obj.toString());
					if(object.has("result")){
						JSONObject result = object.getJSONObject("result");
						
						String sumBalance = result.getDouble("accountBalance") + "";
						int index = sumBalance.substring(sumBalance.indexOf(".")).length();
						switch(index){
							case 2:
								sumBalance = sumBalance + "0";
								break;
							case 3:
								break;
							default:
								sumBalance = sumBalance + "00";
								break;
						}
						activity.sumBalanceView.setText(sumBalance);
						
						//这里需要减去
						BigDecimal balance = new BigDecimal(result.getDouble("accountBalance") + "");
						BigDecimal invalidBalance = new BigDecimal(result.getDouble("accountBalanceUnvalid") + "");
						double size = balance.subtract(invalidBalance).doubleValue();
						String sizeStr = size + "";
						index = sizeStr.substring(sizeStr.indexOf(".")).length();
						switch(index){
							case 2:
								sizeStr = sizeStr + "0";
								break;
							case 3:
								break;
							default:
								sizeStr = sizeStr + "00";
								break;
						}
						activity.validBalanceView.setText(sizeStr);
					}else{
						activity.sumBalanceView.setText("0.00");
						activity.validBalanceView.setText("0.00");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
}
