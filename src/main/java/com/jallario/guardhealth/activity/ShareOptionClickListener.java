/*
 * Handles the guard analysis share screen's clicks. Back finishes the activity. Share prepares the
 * view for capture as its own Javadoc describes. Each abnormal-item row adds an AbnormalFragment
 * to that row's container, passing the row's position, a title with the entry count, a type code
 * and the matching abnormal list.
 */
package com.jallario.guardhealth.activity;

import android.app.FragmentTransaction;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.fragment.AbnormalFragment;

/**
 * 点击事件
 * 
 */
class ShareOptionClickListener implements View.OnClickListener {
	final GuardAnalyseShareActivity activity;

	ShareOptionClickListener(GuardAnalyseShareActivity v) {
		activity = v;
	}

	/**
	 * Sharing needs at least one of the eight boxes checked.
	 * Unchecked sections and every checkbox are hidden first,
	 * then ShareRunnable captures the view 500 ms later through uiHandler.
	 */
	@Override
	public void onClick(View v) {
		// Left and top of the tapped row; only the abnormal-item cases fill this, and they pass it
		// to the fragment.
		int[] location = new int[2];
		// A transaction is begun on every click, but only the abnormal-item cases commit it; back
		// and share leave it uncommitted.
		FragmentTransaction beginTransaction = activity.getFragmentManager().beginTransaction();
		// 选择判断
		switch (v.getId()) {
		// 点击返回
		case R.id.back_rl:
			// 结束当前activity
			activity.finish();
			break;
		// 分享
		case R.id.add_rl:
			// 个人信息和监护结果只要有一个被选择
			if (activity.sharePersonalInfoBox.isChecked() || activity.shareHeartRateBox.isChecked() || activity.shareOxygenBox.isChecked()
					|| activity.shareBloodPressureBox.isChecked() || activity.sharePiBox.isChecked() || activity.shareBreathBox.isChecked()
					|| activity.shareHealthTipBox.isChecked() || activity.shareEvaluationBox.isChecked()) {
				// 显示加载进度框
				activity.shareDialog.show();

				// 隐藏监护结果下方所有功能按钮
				activity.findViewById(R.id.shareperinforcb_ll).setVisibility(View.GONE);
				// 如果个人信息选择框没被选中
				if (!activity.sharePersonalInfoBox.isChecked()) {
					// 隐藏个人信息
					activity.findViewById(R.id.personinfor_ll).setVisibility(View.GONE);
				}
				// 如果心率结果选择框没被选中
				if (!activity.shareHeartRateBox.isChecked()) {
					// 隐藏心率结果
					activity.heartRateChart.setVisibility(View.GONE);
				}
				// 如果血氧结果选择框没被选中
				if (!activity.shareOxygenBox.isChecked()) {
					// 隐藏血氧结果
					activity.oxygenChart.setVisibility(View.GONE);
				}
				// 如果血压结果选择框没被选中
				if (!activity.shareBloodPressureBox.isChecked()) {
					// 隐藏血压结果
					activity.bloodPressureChart.setVisibility(View.GONE);
				}
				// 如果pi结果选择框没被选中
				if (!activity.sharePiBox.isChecked()) {
					// 隐藏pi结果
					activity.piChart.setVisibility(View.GONE);
				}
				// 如果呼吸频率结果选择框没被选中
				if (!activity.shareBreathBox.isChecked()) {
					// 隐藏呼吸频率结果
					activity.breathChart.setVisibility(View.GONE);
				}
				// 如果监护总结选择框没被选中
				if (!activity.shareEvaluationBox.isChecked()) {
					// 隐藏监护总结
					activity.findViewById(R.id.monitorsummerize_ll).setVisibility(View.GONE);
				}
				// 如果小贴士选择框没被选中
				if (!activity.shareHealthTipBox.isChecked()) {
					// 隐藏小贴士
					activity.findViewById(R.id.healthtip_ll).setVisibility(View.GONE);
				}
				// 隐藏个人信息的checkbox
				activity.sharePersonalInfoBox.setVisibility(View.GONE);
				// 隐藏心率checkbox
				activity.shareHeartRateBox.setVisibility(View.GONE);
				// 隐藏血氧checkbox
				activity.shareOxygenBox.setVisibility(View.GONE);
				// 隐藏血压checkbox
				activity.shareBloodPressureBox.setVisibility(View.GONE);
				// 隐藏pi checkbox
				activity.sharePiBox.setVisibility(View.GONE);
				// 隐藏呼吸频率checkbox
				activity.shareBreathBox.setVisibility(View.GONE);
				// 隐藏监护总结checkbox
				activity.shareEvaluationBox.setVisibility(View.GONE);
				// 隐藏小贴士checkbox
				activity.shareHealthTipBox.setVisibility(View.GONE);

				// 延迟分享
				activity.uiHandler.postDelayed(new ShareRunnable(this), 500L);
			}
			// With no box checked, the share tap does nothing and no view is hidden.
			break;
		// 高压abnormal item
		case R.id.sysab_select_ll:
			// getLeft and getTop are relative to the row's parent, not to the screen.
			location[0] = activity.sysabSelectLayout.getLeft();
			location[1] = activity.sysabSelectLayout.getTop();
			// The title counts the list, for example three high-pressure entries give 高压超出参考值3次;
			// the same string is also the fragment tag.
			String highBpTitle = "高压超出参考值" + activity.abnormalHighBps.size() + "次";
			// Type code 2 goes with the high-pressure list; the low-pressure, heart-rate and
			// oxygen cases pass 3, 0 and 1.
			beginTransaction.add(R.id.absyscontent_fragment,
					AbnormalFragment.newInstance(location,
							highBpTitle, 2,
							activity.abnormalHighBps),highBpTitle);
			// Each tap adds another fragment, because add does not remove an earlier one with the
			// same tag.
			beginTransaction.commit();
			break;
		// 低压abnormal item
		case R.id.diaab_select_ll:
			location[0] = activity.diaabSelectLayout.getLeft();
			location[1] = activity.diaabSelectLayout.getTop();
			// Same pattern as high pressure, using the low-pressure list, its own container and
			// type 3.
			String lowBpTitle = "低压超出参考值" + activity.abnormalLowBps.size() + "次";
			beginTransaction.add(R.id.abdiacontent_fragment,
					AbnormalFragment.newInstance(location,
							lowBpTitle, 3,
							activity.abnormalLowBps),lowBpTitle);
			beginTransaction.commit();
			break;
		// 心率abnormal item
		case R.id.hrab_select_ll:
			location[0] = activity.hrabSelectLayout.getLeft();
			location[1] = activity.hrabSelectLayout.getTop();
			// Heart-rate entries use type 0 and their own container.
			String heartRateTitle = "心率超出参考值" + activity.abnormalHeartRates.size() + "次";
			beginTransaction.add(R.id.abhrcontent_fragment,
					AbnormalFragment.newInstance(location,
							heartRateTitle, 0,
							activity.abnormalHeartRates),heartRateTitle);
			beginTransaction.commit();
			break;
		// 血氧abnormal item
		case R.id.oxyab_select_ll:
			location[0] = activity.oxyabSelectLayout.getLeft();
			location[1] = activity.oxyabSelectLayout.getTop();
			// Oxygen entries use type 1; the title again doubles as the tag.
			String oxygenTitle = "血氧超出参考值" + activity.abnormalOxygens.size() + "次";
			beginTransaction
					.add(R.id.aboxycontent_fragment, AbnormalFragment
							.newInstance(location,
									oxygenTitle,
									1,
									activity.abnormalOxygens),oxygenTitle);
			beginTransaction.commit();
			break;
		}
	}
}
