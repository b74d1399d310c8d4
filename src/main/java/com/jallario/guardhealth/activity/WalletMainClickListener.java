/*
 * Routes clicks on the wallet main screen by view id. Back closes the activity, the balance tip
 * opens an explanatory dialog, and the other entries open wallet screens. Every entry except back
 * and the tip first checks network connectivity; with no connection it shows a no-network toast
 * instead of navigating. Recharge, withdraw and bank-card binding also require UserPrefs to report
 * a verified pay password. If it does not, they go to WalletLoginVerifyActivity, the same screen
 * the "go set" entry opens directly.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.wxapi.WXPayEntryActivity;

class WalletMainClickListener implements View.OnClickListener {
	private final WalletMainActivity activity;
	
	WalletMainClickListener(WalletMainActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Ids not listed here are ignored, since the switch has no default branch.
		switch(v.getId()){
			case R.id.back_rl:
				activity.finish();
				break;
			//钱包余额说明
			case R.id.wallet_valid_tip:
				// The note says fan rebates already credited to the wallet become usable for
				// withdrawal or spending 30 days after the fan confirms receipt without returning
				// the goods.
				activity.showKnownDialog("您的粉丝消费返利已计入账户钱包，在粉丝确认收货30天后（不退货），即可用于提现或消费。");
				break;
			//充值
			case R.id.wallet_recharge:
			{
				// The connectivity check uses the application context, and the toast replaces the
				// navigation rather than preceding it.
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					//是否设置支付密码
					if(UserPrefs.getInstance().isPayPwdVerify()){
						//充值
						Intent intent = new Intent(activity, WXPayEntryActivity.class);
						Bundle bundle = new Bundle();
						// activityType 2 is placed in an extras bundle for WXPayEntryActivity, and
						// that screen decides what the value selects.
						bundle.putInt("activityType", 2);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}else{
						//未设置支付密码
						activity.startActivity(new Intent(activity, WalletLoginVerifyActivity.class));
					}
					
				}
				break;
			}
			//提现
			case R.id.wallect_withdraw:
			{
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					//是否设置支付密码
					if(UserPrefs.getInstance().isPayPwdVerify()){
						//提现
						Intent intent = new Intent(activity, WalletWithdrawActivity.class);
						// The amount is passed as the text currently shown in the valid-balance
						// view, not as a number, so any formatting in that view reaches the
						// withdrawal screen unchanged.
						intent.putExtra("withdrawSum", activity.validBalanceView.getText().toString());
						activity.startActivity(intent);
					}else{
						//未设置支付密码
						activity.startActivity(new Intent(activity, WalletLoginVerifyActivity.class));
					}
					
				}
				break;
			}
			//交易记录
			case R.id.wallet_record:
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					activity.startActivity(new Intent(activity, WalletTradeRecordActivityV2.class));
				}
				break;
			//银行卡绑定
			case R.id.wallet_banding:
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					//是否设置支付密码
					if(UserPrefs.getInstance().isPayPwdVerify()){
						activity.startActivity(new Intent(activity, WalletAccountBindingActivity.class));
					}else{
						//未设置支付密码
						activity.startActivity(new Intent(activity, WalletLoginVerifyActivity.class));
					}
					
				}
				break;
			//支付密码管理
			case R.id.wallet_pwd:
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					activity.startActivity(new Intent(activity, WalletPWDManageActivity.class));
				}
				break;
			//去设置
			case R.id.wallet_no_verify:
			{
				if(!HttpUtil.isNetworkConnected(activity.getApplicationContext())){
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				}else{
					//未设置支付密码
					activity.startActivity(new Intent(activity, WalletLoginVerifyActivity.class));
				}
				break;
			}
		}
	}
	
}
