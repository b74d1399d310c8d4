/*
 * Handles the blood pressure edit screen's buttons. Back closes it; add checks the systolic and
 * diastolic fields and returns them to the caller; the record link opens the history screen.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.ToastUtil;

class EditBpClickListener implements View.OnClickListener{

    final EditBpActivity activity;

    EditBpClickListener(EditBpActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks in quick succession.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) return;

        switch (v.getId()){
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                String systolic = activity.systolicEdit.getEditableText().toString();
                // An empty systolic field gives an empty-value toast; a filled one must parse to a
                // whole number from 60 to 260 inclusive.
                if (systolic == null || TextUtils.isEmpty(systolic)){
                    Toast.makeText(activity,"高压不可为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
                int sys = Integer.valueOf(systolic);
                if (sys < 60 || sys > 260){
                    ToastUtil.showToast(activity, "输入的高压数值异常，请重新输入！");
                    return;
                }
                String diastolic = activity.diastolicEdit.getEditableText().toString();
                // Diastolic is checked only after systolic passes, and must lie from 30 to 180
                // inclusive. For example, 120 over 80 passes and 120 over 25 is refused.
                if (diastolic == null || TextUtils.isEmpty(diastolic)){
                    Toast.makeText(activity,"低压不可为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
                int dia = Integer.valueOf(diastolic);
                if (dia < 30 || dia > 180){
                    ToastUtil.showToast(activity, "输入的低压数值异常，请重新输入！");
                    return;
                }
                Intent intent = new Intent();
                // The text as typed, not the parsed int, goes into the result extras.
                intent.putExtra("systolic", systolic);
                intent.putExtra("diastolic", diastolic);
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.modifyrecord_tv:
                // The "from" extra is "bp" here; EditBsClickListener opens the same screen with
                // "bs".
                activity.startActivity(new Intent(activity, UserInforHisotryActivity.class).putExtra("from","bp"));
                break;
        }
    }
}
