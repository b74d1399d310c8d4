package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.view.togglebutton.ToggleButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲友权限页：两个开关，"看他的亲友圈"（circleSee）和"让他看我的亲友圈"（otherSee）。
 * 打开时读取当前设置（FriendAuthorityDataHandler），返回时保存（close，回复由
 * FriendAuthorityHandler 处理并关闭页面）。"friendId" 为亲友的 id（请求码 37）。
 */
public class EditFriendAuthorityActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	ToggleButton circleSeeToggle;
	ToggleButton otherSeeToggle;
	boolean circleSeeEnabled = true;
	boolean otherSeeEnabled = true;
	private String friendId;

	private View.OnClickListener clickListener = new FriendAuthorityClickListener(this);
	private Handler dataHandler = new FriendAuthorityDataHandler(this);
	private Handler saveHandler = new FriendAuthorityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editfriendauthority);
		if (Build.VERSION.SDK_INT >= 19) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		friendId = String.valueOf(getIntent().getExtras().get("friendId"));

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		circleSeeToggle = (ToggleButton) findViewById(R.id.cntseehim_tb);
		otherSeeToggle = (ToggleButton) findViewById(R.id.cntseeme_tb);
		circleSeeToggle.setToggleOn();
		otherSeeToggle.setToggleOn();
		circleSeeToggle.setToggleListener(new FriendAuthorityCircleSeeListener(this));
		otherSeeToggle.setToggleListener(new FriendAuthorityOtherSeeListener(this));

		loadAuthority();
	}

	/**
	 * 读取与该亲友之间的亲友圈权限，回复交给 dataHandler。
	 */
	private void loadAuthority() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			params.put("friendId", friendId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), params, "getFriendAuthority.do", dataHandler);
	}

	/**
	 * 返回时保存两个开关：circleSee 对应 enableCircleFromOther（看他的），otherSee 对应
	 * enableCircleFromMe（让他看我的）。saveHandler 收到回复后关闭页面；没有网络时直接关闭。
	 */
	final void close() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		JSONObject params = new JSONObject();
		try {
			params.put("userId", UserPrefs.getInstance(this).getUserId());
			params.put("friendId", friendId);
			params.put("enableCircleFromMe", otherSeeEnabled ? 1 : 0);
			params.put("enableCircleFromOther", circleSeeEnabled ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), params, "updateFriendByUserId.do", saveHandler);
	}

	@Override
	public void onBackPressed() {
		close();
	}

	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}
}
