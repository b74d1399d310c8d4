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
 * 亲友圈动态"谁可以看"：1 公开，2 私密，3 部分可见（选标签），4 不给谁看（选标签）。
 * 确定后以 RESULT_OK 返回 type（1-4）和 data（所选标签，逗号分隔；1、2 为空串）。
 */
public class EditCircleScanActivity extends GlobalActivity {

	/** 点过任何一种类型就算改过，返回时要问是否保存。 */
	boolean modified = false;
	int selectedType = 1;
	List tagNames;
	Intent resultIntent = new Intent();
	ImageView publicIcon, privateIcon, canScanIcon, avoidScanIcon;
	/** 确定按钮；退出对话框里选"保存"时替用户点一下。 */
	RelativeLayout scanLayout;
	EditCircleScanFriendsFragment canScanFragment;
	EditCircleScanFriendsFragment avoidScanFragment;

	private View.OnClickListener clickListener = new EditCircleScanClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editcirclescan);
		if (Build.VERSION.SDK_INT >= 19) {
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

		// 两个标签列表各自一份，选 3 或 4 时才放进各自的容器。
		canScanFragment = EditCircleScanFriendsFragment.newInstance(3);
		avoidScanFragment = EditCircleScanFriendsFragment.newInstance(4);
	}

	/**
	 * 改过类型后返回：问是否保存。"不保存"直接关，"保存"等于点确定。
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
