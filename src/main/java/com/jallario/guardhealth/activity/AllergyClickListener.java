/*
 * Handles the back and add buttons of the allergy editing screen. On add, it builds one result
 * string from the shared allergyList, which the check box listeners keep filled, plus any free
 * text. The result is returned as the "data" extra with RESULT_OK, and the screen closes.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;

/**
 * Click listener for EditAllergyActivity.
 */

class AllergyClickListener implements View.OnClickListener {

    final EditAllergyActivity activity;

    AllergyClickListener(EditAllergyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                Intent intent = new Intent();

                String other = "";
                // The typed text counts only while the "other" box is ticked; if the box is
                // unticked, any text left in the field is ignored.
                if (activity.otherCb.isChecked()) {
                    other = activity.otherEdit.getEditableText().toString();
                }

                // Blank free text is not added, so no empty item ends up between commas.
                if (!TextUtils.isEmpty(other))
                    activity.allergyList.add(other);

                // Join all selected items into comma-separated list
                StringBuilder allergies = new StringBuilder();
                // Items are joined in list order with no trailing comma; for example, a list of A,
                // B and C gives "A,C" only if B was unticked, and "A,B,C" otherwise.
                for (int i = 0; i < activity.allergyList.size(); i++) {
                    allergies.append(activity.allergyList.get(i));
                    if (i < (activity.allergyList.size() - 1)) {
                        allergies.append(",");
                    }
                }

                // A ticked "none" box wins over the joined list, and the result is that box's own
                // label text.
                if (activity.noneCb.isChecked()) {
                    intent.putExtra("data", activity.noneCb.getText().toString());
                } else {
                    intent.putExtra("data", allergies.toString());
                }

                activity.setResult(Activity.RESULT_OK, intent);

                activity.finish();
                break;
        }
    }
}
