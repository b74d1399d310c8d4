/*
 * Shows the user's own stored invite code as text and as a square QR image. The back and share
 * layouts share one click listener built with this activity. The back label is taken from the
 * "backTv" extra.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.QrCodeUtil;

public class InviteFriendActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout shareLayout;
	private boolean statusBarPadding=false;


	private	TextView inviteCodeText;
	private	ImageView qrCodeView;
	Handler handler =new Handler();
	private	TextView leftText;

	private View.OnClickListener clickListener=new InviteFriendClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			statusBarPadding=true;
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_invite_friend);
		if(statusBarPadding){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		shareLayout = (RelativeLayout)findViewById(R.id.share_rl);
		backLayout.setOnClickListener(clickListener);
		shareLayout.setOnClickListener(clickListener);
		qrCodeView=(ImageView)this.findViewById(R.id.setup_qrcode_invite);
		inviteCodeText=(TextView)findViewById(R.id.invite_code);
		leftText=(TextView)findViewById(R.id.left_tv);
		// Assumes the launching intent carries extras. With none, getExtras() returns null and
		// this line throws.
		leftText.setText(getIntent().getExtras().getString("backTv"));
		String inviteCode=UserPrefs.getInstance(this).getInviteCode();
		// With no stored code, the text and QR views keep their layout defaults.
		if(!TextUtils.isEmpty(inviteCode)){
			// 110 dp converted to pixels and used for both width and height, so the bitmap is
			// square.
			int size=DensityUtil.dipToPx(getApplicationContext(),110.0F);
			inviteCodeText.setText(inviteCode);
			// Encodes a fixed prefix followed by the code; a code ABC becomes "qmjk,3,ABC".
			qrCodeView.setImageBitmap(QrCodeUtil.createQrBitmap("qmjk,3,"+ inviteCode ,size, size));
		}
	}


}
