/*
 * Watches the tag name field of EditFriendsTagActivity. It enables the add button only while the
 * field has text, and it records whether the text has been edited.
 */
package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jallario.gh.R;

class FriendsTagTextWatcher implements TextWatcher {
    final EditFriendsTagActivity activity;

    FriendsTagTextWatcher(EditFriendsTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Empty text disables addButton and greys saveLabel;
        // any text enables it and turns the label white.
        if (TextUtils.isEmpty(activity.tagNameEdit.getText().toString())) {
            activity.addButton.setEnabled(false);
            activity.saveLabel.setTextColor(activity.getResources().getColor(
                    R.color.lightgray));
        } else {
            activity.addButton.setEnabled(true);
            activity.saveLabel.setTextColor(activity.getResources().getColor(
                    R.color.white));
        }

        switch (activity.mode) {
        case 0:
            // in mode 0 the first change only marks the initial input
            if (!activity.initialInputSeen) {
                activity.initialInputSeen = true;
                return;
            }
        // case 0 has no break, so after its first change it falls through to here. For example, in
        // mode 0 the first callback only sets initialInputSeen and the second sets hasChanges,
        // while any other mode sets hasChanges on the first callback.
        default:
            activity.hasChanges = true;
            break;
        }
    }

}
