package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.AsyncImageLoader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.UrlShareUtil;
import com.jallario.chart.view.FansMainIntroView;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * My fans: picture, member level (FansMainIntroView), number of fans; the level explanation, inviting friends (sharing the sign-up link)
 * and the fan list (FansActivity). FansMainHandler parses the level and the number.
 */
public class FansMainActivity extends GlobalActivity {

	View rootView;
	private RelativeLayout backLayout;
	private RelativeLayout levelServiceLayout;
	ImageView avatarView;
	TextView levelTitleText;
	TextView levelIntroText;
	TextView fansCountText;
	FansMainIntroView levelIndicator;
	private View inviteView;
	private View goFansView;

	/** The share way, WeChat friend or moments, written once it is picked on the share panel. */
	int shareType = 0;
	UrlShareUtil shareHelper;
	ApiCallback shareContent = new FansMainShareListener(this);
	IUiListener qqShareListener = new FansMainShareUiListener(this);

	private View.OnClickListener clickListener = new FansMainClickListener(this);
	private Handler dataHandler = new FansMainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fansmain);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		rootView = findViewById(R.id.fansmain_root);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		levelServiceLayout = (RelativeLayout) findViewById(R.id.add_rl);
		levelServiceLayout.setOnClickListener(clickListener);
		inviteView = findViewById(R.id.fansmain_invite);
		inviteView.setOnClickListener(clickListener);
		goFansView = findViewById(R.id.fansmain_gofans);
		goFansView.setOnClickListener(clickListener);
		avatarView = (ImageView) findViewById(R.id.fansmain_head);
		levelTitleText = (TextView) findViewById(R.id.fansmain_level);
		levelIntroText = (TextView) findViewById(R.id.fansmain_levelintro);
		fansCountText = (TextView) findViewById(R.id.fansmain_count);
		levelIndicator = (FansMainIntroView) findViewById(R.id.fansmain_introview);
		shareHelper = new UrlShareUtil(this);

		String userId = UserPrefs.getInstance(this).getUserId();
		AsyncImageLoader.loadDrawableFromUrlAsync("http://203.0.113.10:8001/tmp/headImg/" + userId + ".png",
				new AvatarLoadCallback(this));

		progressDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));
		loadFans();
	}

	/**
	 * Asks for one's own member level and number of fans; the reply goes to FansMainHandler.
	 */
	private void loadFans() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("userId", UserPrefs.getInstance(this).getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		progressDialog.show();
		HttpUtil.postJsonWithHandler(getApplicationContext(), object, "getFans.do", dataHandler);
	}
}
