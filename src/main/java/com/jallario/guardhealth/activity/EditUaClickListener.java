/*
 * Checks the uric-acid value typed on the edit screen and returns it to the caller as the "ua"
 * result string. Back closes without a result, and the record link opens UserInforHisotryActivity
 * with from=ua.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class EditUaClickListener implements View.OnClickListener {
	final EditUaActivity activity;

    EditUaClickListener(EditUaActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl: // 保存数据
			String usStr = activity.uaEdit.getEditableText().toString();
			if (usStr == null || TextUtils.isEmpty(usStr)) {
				ToastUtil.showToast(activity, "尿酸不可为空!");
				break;
			}
			float f;
			try {
				// Input that is not a number, such as "abc", is caught here; each rejection breaks
				// out of the switch, so the screen stays open.
				f = Float.valueOf(usStr);
			} catch (NumberFormatException e) {
				ToastUtil.showToast(activity, "输入的尿酸数值异常，请重新输入！");
				break;
			}
			// The accepted range is 50 to 900 inclusive, so 49.9 is rejected and 50 passes. The
			// typed text, not the parsed float, is what gets returned.
			if (f < 50 || f > 900) {
				ToastUtil.showToast(activity, "输入的尿酸数值异常，请重新输入！");
				break;
			}
			Intent intent = new Intent();
			intent.putExtra("ua", usStr);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		case R.id.modifyrecord_tv: // 查看修改记录
			activity.startActivity(new Intent(activity,
					UserInforHisotryActivity.class).putExtra("from", "ua"));
			break;
		}
	}
}
