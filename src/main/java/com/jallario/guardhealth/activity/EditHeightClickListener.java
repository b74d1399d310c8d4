/*
 * Handles the height entry screen. Back closes it. Confirm parses the typed height and, when it
 * lies in 60 to 300, returns it as the "height" extra with RESULT_OK and closes the screen.
 * Otherwise a toast is shown and the screen stays open. Taps within 500 ms of the previous one are
 * ignored.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ToastUtil;

class EditHeightClickListener implements View.OnClickListener {
    final EditHeightActivity activity;

    EditHeightClickListener(EditHeightActivity editHeightActivity) {
        this.activity = editHeightActivity;
    }

    @Override
    public void onClick(View v) {

        if (ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl: {

                String height = activity.heightEdit.getEditableText().toString();

                if (height == null || TextUtils.isEmpty(height)) {
                    Toast.makeText(activity, "身高值不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Integer.valueOf throws NumberFormatException for text that is not a whole
                    // number, such as "170.5".
                    int heightInt = Integer.valueOf(height);
                    UserPrefs.getInstance().getSex().intValue();
                    // Both bounds are inclusive: 60 and 300 are accepted, while 59 and 301 are
                    // rejected.
                    if (heightInt >= 60 && heightInt <= 300) {
                        Intent intent = new Intent();
                        intent.putExtra("height", heightInt);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        ToastUtil.showToast(activity, "输入的身高数值异常，请重新输入！");
                    }
                }
                break;
            }
        }
    }
}
