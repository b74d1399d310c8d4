/*
 * Handles the disease-history edit screen. Back closes it; add returns the selected options as one
 * comma-separated string, or the none option's text when that box is checked.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ClickThrottle;

class EditDiseaseClickListener implements View.OnClickListener{

    final EditDiseaseActivity activity;

    EditDiseaseClickListener(EditDiseaseActivity activity){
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
                Intent intent = new Intent();

                String otherStr = "";
                // The free-text field counts only while it is shown; hidden text is ignored even
                // if the field is filled.
                if (activity.otherEdit.isShown()){
                    otherStr = activity.otherEdit.getEditableText().toString();
                }

                if (!TextUtils.isEmpty(otherStr)){
                    // This appends to the activity's own selectedOptions, so the typed text
                    // becomes the last entry.
                    activity.selectedOptions.add(otherStr);
                }

                StringBuilder builder = new StringBuilder();
                // Commas go only between entries: options A and B plus typed C give "A,B,C".
                for (int i=0; i<activity.selectedOptions.size(); i++){
                    builder.append(activity.selectedOptions.get(i));
                    if (i < activity.selectedOptions.size() - 1)
                        builder.append(",");
                }
                // A checked none option replaces the joined list entirely.
                if (activity.noneOption.isChecked()){
                    intent.putExtra("data", activity.noneOption.getText().toString());
                }else{
                    intent.putExtra("data", builder.toString());
                }

                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                break;
        }

    }
}
