package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.fragment.EditCircleScanFriendsFragment;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.util.List;

/**
 * Who can see a family-circle post: 1 public, 2 private, 3 some (pick tags), 4 all but some (pick tags).
 * On OK it returns RESULT_OK with type (1-4) and data (the tags picked, comma-separated; an empty string for 1 and 2).
 */
public class EditCircleScanActivity extends GlobalActivity {

	/** Any type tapped counts as a change: leaving asks whether to save. */
	boolean modified = false;
	int selectedType = 1;
	List tagNames;
	Intent resultIntent = new Intent();
	ImageView publicIcon, privateIcon, canScanIcon, avoidScanIcon;
	/** The OK button; choosing "保存" in the leave dialog taps it for the user. */
	RelativeLayout scanLayout;
	EditCircleScanFriendsFragment canScanFragment;
	EditCircleScanFriendsFragment avoidScanFragment;

	private View.OnClickListener clickListener = new EditCircleScanClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcirclescan);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);

		findViewById(R.id.back_rl).setOnClickListener(clickListener);
		scanLayout = (RelativeLayout) findViewById(R.id.add_rl);
		scanLayout.setOnClickListener(clickListener);
		findViewById(R.id.public_rl).setOnClickListener(clickListener);
		findViewById(R.id.private_rl).setOnClickListener(clickListener);
		findViewById(R.id.canscan_rl).setOnClickListener(clickListener);
		findViewById(R.id.avoidscan_rl).setOnClickListener(clickListener);

		publicIcon = (ImageView) findViewById(R.id.public_iv);
		privateIcon = (ImageView) findViewById(R.id.private_iv);
		canScanIcon = (ImageView) findViewById(R.id.canscan_iv);
		avoidScanIcon = (ImageView) findViewById(R.id.avoidscan_iv);
		publicIcon.setImageResource(R.drawable.kindlywarningcbchecked);
		privateIcon.setImageResource(R.drawable.kindlywarningcbnomal);
		canScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);
		avoidScanIcon.setImageResource(R.drawable.kindlywarningcbnomal);

		// one copy of each of the two tag lists, put into its container only when 3 or 4 is picked.
		canScanFragment = EditCircleScanFriendsFragment.newInstance(3);
		avoidScanFragment = EditCircleScanFriendsFragment.newInstance(4);
	}

	/**
	 * Leaving after the type changed asks whether to save. "不保存" closes at once, "保存" is the same as OK.
	 */
	final void showExitDialog() {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
		builder.setNegativeButton("不保存", new EditCircleScanExitDialogListener(this));
		builder.setPositiveButton("保存", new EditCircleScanRetryDialogListener(this));
		builder.setTitle(null);
		builder.setMessage("是否保存本次修改");
		builder.create().show();
	}
}
