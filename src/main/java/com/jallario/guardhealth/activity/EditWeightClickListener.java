/*
 * Checks a whole-number weight against a range that depends on the unit spinner's text, then
 * returns the weight and unit label as the result; back closes without a result.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class EditWeightClickListener implements View.OnClickListener {
	final EditWeightActivity activity;

    EditWeightClickListener(EditWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			String weightStr = activity.weightEdit.getEditableText().toString();
			if (weightStr == null || TextUtils.isEmpty(weightStr)) {
				Toast.makeText(activity, "体重不可为空", Toast.LENGTH_SHORT).show();
				break;
			}
			boolean isop = false;
			// The input is parsed as a whole number.
			int i = Integer.valueOf(weightStr);
			String selectOptionStr = activity.unitSpinner.getSelectedItem()
					.toString();
			// Only the exact label "公斤(Kg)" uses 25–150, and every other label uses 50–300. So 120
			// passes in either unit, 20 fails in both, and 200 passes only in the other unit.
			if (selectOptionStr.equals("公斤(Kg)")) {
				if (i < 25 || i > 150) {
					isop = true;
				}
			} else {
				if (i < 50 || i > 300) {
					isop = true;
				}
			}
			if (isop) {
				ToastUtil.showToast(activity, "输入的体重数值异常，请重新输入！");
				break;
			} else {
				Intent data = new Intent();
				data.putExtra("unit", selectOptionStr);
				data.putExtra("weight", i);
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}
	}
}
