package com.jallario.guardhealth.activity;

/**
 * A letter picked on the side letter bar: closes an open swipe-to-delete and scrolls the list to the first friend under that letter.
 */
class LetterChangedListener implements com.jallario.gh.widget.LetterChangedListener {
	final FriendListActivity activity;

	LetterChangedListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		if (activity.adapter == null) {
			return;
		}
		activity.adapter.closeOpenSwipes();
		int position = activity.adapter.findPositionByLetter(letter.charAt(0));
		if (position != -1) {
			activity.memberList.scrollToPosition(position);
		}
	}
}
