/*
 * Checks a waist value and returns it with its unit. The input is converted to centimetres
 * according to the spinner position and checked against 40–150 cm; on success the parsed float and
 * the unit label go back as the result.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class EditWaistClickListener implements View.OnClickListener {
	final EditWaistActivity activity;

    EditWaistClickListener(EditWaistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			String waistStr = activity.waistEdit.getEditableText().toString();
			if (waistStr == null || TextUtils.isEmpty(waistStr)) {
				Toast.makeText(activity, "腰围不可为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// A trailing dot, such as "80.", is rejected here before parsing.
			if (waistStr.endsWith(".")) {
				Toast.makeText(activity, "腰围值不可为" + waistStr,
						Toast.LENGTH_SHORT).show();
				break;
			}
			float f = Float.valueOf(waistStr);
			String selectedUnit = activity.unitSpinner.getSelectedItem()
					.toString();
			// 换算为厘米后校验范围
			float fcm = -1;
			// Position 0 is used as it is, 1 scales by 33.3, 2 by 3.3 and 3 by 2.54; any other
			// position leaves fcm at -1, which the range check rejects. Example: 32 at position 3
			// gives 81.28 cm and passes.
			switch (activity.unitSpinner.getSelectedItemPosition()) {
			case 0:
				fcm = f;
				break;
			case 1:
				fcm = f * 33.3f;
				break;
			case 2:
				fcm = f * 3.3f;
				break;
			case 3:
				fcm = f * 2.54f;
				break;
			}
			if (fcm < 40 || fcm > 150) {
				ToastUtil.showToast(activity, "输入的腰围数值异常，请重新输入！");
				break;
			}
			Intent data = new Intent();
			data.putExtra("waist", f);
			data.putExtra("unit", selectedUnit);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		}
	}
}
