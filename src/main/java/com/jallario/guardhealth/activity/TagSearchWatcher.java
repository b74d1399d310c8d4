/*
 * Watches the friend search field and, after each edit, scrolls the list to the first entry in the
 * section of the search text's first sort letter. It compares the new text length with the text
 * stored in activity.userId to tell typing from deleting. The keyboard is hidden only when typing
 * finds a match.
 */
package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Scrolls the friend list to the entry matching the first letter of the search text.
 */
class TagSearchWatcher implements TextWatcher {

    final ChooseTagFriendActivity activity;

    TagSearchWatcher(ChooseTagFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is first turned into sort letters by contactManager, and only the first letter
        // of that result is used.
        String mEditWord = activity.contactManager.toSortLetters(s.toString());
        boolean mIsAdd = true;

        // A shorter text than before counts as deleting; for example, going from "zhang" (5) to
        // "zhan" (4) sets mIsAdd to false, so the keyboard stays open.
        if (activity.userId != null && activity.userId.length() > s.toString().length()) {
            mIsAdd = false;
        } else {
            mIsAdd = true;
        }

        if (activity.adapter != null) {
            // The current text is stored here for the next comparison, but only when an adapter
            // exists.
            activity.userId = s.toString();
            // If the text converts to no sort letters, there is no letter to look up, so nothing
            // scrolls.
            if (mEditWord.length() < 1) {
                return;
            }

            // get the first character
            String mStr = mEditWord.substring(0, 1);
            mStr = mStr.toUpperCase();
            int mPosition = activity.adapter.findPositionByLetter(mStr.toCharArray()[0]);
            if (mPosition != -1) {
                // The offset adds two rows per header; with 1 header and a match at position 5,
                // the list scrolls to 7.
                activity.memberList.scrollToPosition(mPosition + activity.adapter.getHeaderCount() * 2);
                if (mIsAdd)
                    activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
            }
        }
    }

}
