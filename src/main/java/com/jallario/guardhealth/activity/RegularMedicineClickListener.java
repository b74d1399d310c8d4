/*
 * Runs the regular-medication question screen: two radios act as a yes/no pair, the text field
 * shows only for yes, and confirm returns one string as the "data" extra. The none and have cases
 * keep the radios exclusive by hand, each checking one and unchecking the other.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;

    class RegularMedicineClickListener implements View.OnClickListener
    {

        RegularMedicineClickListener(EditRegularMedicineActivity act) {
            activity = act;
        }
        @Override
        public void onClick(View v)
        {
            Intent  intent = new Intent();
            switch (v.getId())
            {
                case R.id.back_rl:
                    activity.finish();
                    break;
                case R.id.add_rl:
                    String medicineStr = null;
                    if (activity.haveRadio.isChecked())
                    {
                        // Yes with an empty field falls back to the yes radio's own label, so the
                        // result is never empty on that path.
                        medicineStr = activity.medicineEdit.getEditableText().toString();
                        if (null == medicineStr || TextUtils.isEmpty(medicineStr))
                        {
                            medicineStr = activity.haveRadio.getText().toString();
                        }
                    }
                    // No returns the no radio's label. With neither radio checked, the extra is
                    // null.
                    intent.putExtra("data", (activity.noneRadio.isChecked()) ? activity.noneRadio.getText().toString() : medicineStr);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                case R.id.none_rb:
                    // 没有
                    activity.haveRadio.setChecked(false);
                    activity.noneRadio.setChecked(true);
                    activity.medicineEdit.setVisibility(View.GONE);
                    break;
                case R.id.have_rb:
                    // 有
                    activity.haveRadio.setChecked(true);
                    activity.noneRadio.setChecked(false);
                    activity.medicineEdit.setVisibility(View.VISIBLE);
                    break;
            }
        }

        final EditRegularMedicineActivity activity;
    }
