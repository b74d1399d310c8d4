/*
 * Checks sex, birthday, height, weight and bp situation in that order, saving each accepted value
 * to UserPrefs and putting it into a map as it goes. The first failing check returns early, so
 * values saved before it stay in prefs, but the listener is not called and the view stays open. On
 * success the map of sex, age, height, weight and infoBPSituation goes to the pop view's listener
 * with code 0. The clear-visitor flag is then set to false and the view is dismissed.
 */
package com.jallario.chart.view;

import android.view.View;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.TimeUtil;
import com.jallario.gh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class VisitorInfoSubmitListener implements View.OnClickListener {
	final VisitorInforEditPopView popView;

	VisitorInfoSubmitListener(VisitorInforEditPopView p) {
		this.popView = p;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> infoMap = new HashMap<String, Object>();
		UserPrefs prefs = UserPrefs.getInstance();

		if (!this.popView.femaleRadio.isChecked()
				&& !this.popView.maleRadio.isChecked()) {
			ToastUtil.showToast(this.popView.context, "请选择性别");
			return;
		} else if (this.popView.femaleRadio.isChecked()) {
			// 女 2 男 1
			prefs.setSex(2);
			infoMap.put("sex", 2);
		} else {
			prefs.setSex(1);
			infoMap.put("sex", 1);
		}

		if (!this.popView.checkBirthday()) {
			return;
		}

		prefs.setBirth(this.popView.birthday);
		// set age of visitor.
		prefs.setAge(TimeUtil.getYearsAgo(this.popView.birthday));

		/***
		 * 年龄
		 */
		infoMap.put("age",
				Integer.parseInt(TimeUtil.getYearsAgo(this.popView.birthday)));

		if (!this.popView.checkHeight()) {
			return;
		}

		prefs.setHeight(this.popView.height);

		/**
		 * 身高
		 */
		infoMap.put("height", this.popView.height);

		if (!this.popView.checkWeight()) {
			return;
		}

		/**
		 * 体重
		 */
		prefs.setWeight((float) this.popView.weight);
		infoMap.put("weight", this.popView.weight);
		prefs.setWeightUnit(this.popView.weightUnit);

		if (!this.popView.sysRadio.isChecked()
				&& !this.popView.normalRadio.isChecked()
				&& !this.popView.diaRadio.isChecked()
				&& !this.popView.unknownRadio.isChecked()) {
			// 请先选择您的血压情况！
			ToastUtil.showToast(this.popView.context, "请先选择您的血压情况！");
			return;
		}
		// bpType is the value set by whichever bp radio listener last saw its button become
		// checked.
		infoMap.put("infoBPSituation", this.popView.bpType);

		if (this.popView.listener != null) {
			this.popView.listener.onResponse(0, infoMap);
		}

		prefs.setClearVisitor(false);

		this.popView.dismiss();
	}
}
