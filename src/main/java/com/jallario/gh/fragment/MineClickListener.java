package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.wxapi.WXPayEntryActivity;
import com.jallario.guardhealth.activity.AgentActivity;
import com.jallario.guardhealth.activity.BLEListConnectActivity;
import com.jallario.guardhealth.activity.CashCouponActivity;
import com.jallario.guardhealth.activity.DfuActivity;
import com.jallario.guardhealth.activity.FansMainActivity;
import com.jallario.guardhealth.activity.FeedBackActivityV2;
import com.jallario.guardhealth.activity.HelpActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.MeasureAlarmMainActivity;
import com.jallario.guardhealth.activity.MessageMainActivity;
import com.jallario.guardhealth.activity.ModifyInforActivity;
import com.jallario.guardhealth.activity.MyBigHeadActivity;
import com.jallario.guardhealth.activity.MyQrcodeActivity;
import com.jallario.guardhealth.activity.SetupActivity;
import com.jallario.guardhealth.activity.ShoppingNonetActivity;
import com.jallario.guardhealth.activity.WalletMainActivity;

/**
 * The Mine screen's click listener: picture and name, profile, QR code and each menu row. A feature that needs an account only shows the login prompt when logged out.
 * The request codes are those MineFragment.onActivityResult handles: 1 login, 6 messages,
 * 40 profile edited.
 */
class MineClickListener implements View.OnClickListener {
	final MineFragment fragment;

	MineClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ClickThrottle.getInstance().isClickWithin500Ms()) {
			return;
		}
		int id = v.getId();
		// picture and name: logged out, go to the login; logged in, see the big picture
		if (id == R.id.head_iv || id == R.id.name_tv) {
			if (!fragment.loggedIn) {
				fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginActivity.class), 1);
			} else if (id == R.id.head_iv) {
				Intent intent = new Intent(fragment.getActivity(), MyBigHeadActivity.class);
				intent.putExtra("path", fragment.headUrl);
				fragment.startActivity(intent);
			}
			return;
		}
		// features that need no account
		if (id == R.id.alarmright_rl) {
			open(MeasureAlarmMainActivity.class);
			return;
		} else if (id == R.id.feedbackright_rl) {
			open(FeedBackActivityV2.class);
			return;
		} else if (id == R.id.helpright_rl) {
			open(HelpActivity.class);
			return;
		} else if (id == R.id.setupright_rl) {
			open(SetupActivity.class);
			return;
		} else if (id == R.id.connectble_rl) {
			open(BLEListConnectActivity.class);
			return;
		} else if (id == R.id.updatable_rl) {
			open(DfuActivity.class);
			return;
		}
		// the features below need a login
		if (!fragment.loggedIn) {
			fragment.showLoginTip();
			return;
		}
		if (id == R.id.messageright_iv) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), MessageMainActivity.class), 6);
		} else if (id == R.id.modify_infor_btn) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), ModifyInforActivity.class), 40);
		} else if (id == R.id.myqrcode_iv) {
			Intent intent = new Intent(fragment.getActivity(), MyQrcodeActivity.class);
			intent.putExtra("from", "mine");
			fragment.startActivity(intent);
		} else if (id == R.id.buyproduct_rl) {
			if (HttpUtil.isNetworkConnected(fragment.getActivity())) {
				Intent intent = new Intent(fragment.getActivity(), WXPayEntryActivity.class);
				intent.putExtra("activityType", 1);
				fragment.startActivity(intent);
			} else {
				Intent intent = new Intent(fragment.getActivity(), ShoppingNonetActivity.class);
				intent.putExtra("title", "购买产品");
				fragment.startActivity(intent);
			}
		} else if (id == R.id.agent_rl) {
			open(AgentActivity.class);
		} else if (id == R.id.cashcoupon_rl) {
			open(CashCouponActivity.class);
		} else if (id == R.id.fans_iv) {
			open(FansMainActivity.class);
		} else if (id == R.id.wallet_iv) {
			open(WalletMainActivity.class);
		}
	}

	private void open(Class<?> screen) {
		fragment.startActivity(new Intent(fragment.getActivity(), screen));
	}
}
