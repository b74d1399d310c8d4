/*
 * Reacts to a letter being picked in the index bar of the tag friend list. It first closes any
 * open swipe rows, then asks the adapter for the position of that letter and scrolls the member
 * list there.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.widget.LetterChangedListener;

/**
 * Scroll to the entry matching the chosen letter.
 */
class TagLetterListener implements LetterChangedListener {

    final ChooseTagFriendActivity activity;

    TagLetterListener(ChooseTagFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        if (activity.adapter != null) {
            activity.adapter.closeOpenSwipes();
        }
        // Only the first character of the letter string is used.
        int position = activity.adapter.findPositionByLetter(s.charAt(0));
        // A result of -1 means that no entry starts with that letter, and then the list stays
        // where it is.
        if (position != -1) {
            activity.memberList.scrollToPosition(position);
        }
    }

}
