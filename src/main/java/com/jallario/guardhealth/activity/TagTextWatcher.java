/*
 * Keeps the add button on the new-tag page in step with the tag field. An empty field disables the
 * button layout and greys its text; any other text enables the button and makes its text white.
 */
package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallario.gh.R;

class TagTextWatcher implements TextWatcher {
    final AddNewTagActivity activity;

    TagTextWatcher(AddNewTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on every change, so deleting the last character disables the button at once.
        if (TextUtils.isEmpty(this.activity.tagEdit.getText().toString())) {
            this.activity.addLayout.setEnabled(false);
            this.activity.addTextView.setTextColor(this.activity.getResources().getColor(R.color.lightgray));
            return;
        }
        this.activity.addLayout.setEnabled(true);
        this.activity.addTextView.setTextColor(this.activity.getResources().getColor(R.color.white));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
