/*
 * Runs the yes/no question on EditSexPeriodActivity: the two radios are kept exclusive by hand and
 * the age field shows only for yes. Confirm returns the chosen radio's label as "data" and the
 * typed age as "age".
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;

    class SexPeriodClickListener implements View.OnClickListener {
        SexPeriodClickListener(EditSexPeriodActivity act) {
            activity  = act;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId())
            {
                case R.id.back_rl:
                    activity.finish();
                    break;
                case R.id.add_rl:
                    String ageStr = "";
                    String tempStr = null;
                    ageStr = activity.ageEdit.getEditableText().toString();
                    if (activity.haveRadio.isChecked())
                    {
                        // Yes returns the yes radio's label whether or not an age was typed; the
                        // age text goes back separately.
                        tempStr = activity.haveRadio.getText().toString();
                        if (!TextUtils.isEmpty(ageStr))
                        {
                            tempStr = activity.haveRadio.getText().toString();
                        }
                    }
                    // No overrides yes and clears the age, so a value typed before switching to no
                    // is not returned.
                    if (activity.noneRadio.isChecked())
                    {
                        tempStr = activity.noneRadio.getText().toString();
                        ageStr = "";
                    }
                    // With neither radio checked, "data" is null while "age" still holds whatever
                    // was typed.
                    intent.putExtra("data", tempStr);
                    intent.putExtra("age", ageStr);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    break;
                case R.id.none_rb:
                    // 没有
                    activity.haveRadio.setChecked(false);
                    activity.noneRadio.setChecked(true);
                    activity.ageLayout.setVisibility(View.GONE);
                    break;
                case R.id.have_rb:
                    // 有
                    activity.haveRadio.setChecked(true);
                    activity.noneRadio.setChecked(false);
                    activity.ageLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        final EditSexPeriodActivity activity;
    }
