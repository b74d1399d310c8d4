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
 * A friend's permissions: two switches, "看他的亲友圈" (circleSee) and "让他看我的亲友圈" (otherSee).
 * On open it reads the current settings (FriendAuthorityDataHandler); on leaving it saves them (close; the reply is
 * handled by FriendAuthorityHandler, which closes the screen). "friendId" is the friend's id (request code 37).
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
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
	 * Reads the family-circle permissions between the user and this friend; the reply goes to dataHandler.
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
	 * On leaving, saves the two switches: circleSee as enableCircleFromOther (seeing theirs), otherSee as
	 * enableCircleFromMe (letting them see mine). saveHandler closes the screen when the reply arrives; with no network it closes at once.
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
