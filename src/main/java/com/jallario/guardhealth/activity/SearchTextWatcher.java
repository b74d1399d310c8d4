package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box: scrolls the list to the first friend under the pinyin initial of the first character typed; typing (not deleting) hides the keyboard.
 */
class SearchTextWatcher implements TextWatcher {
	final FriendListActivity activity;

	SearchTextWatcher(FriendListActivity activity) {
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
		String text = s.toString();
		// keyword holds the previous content; shorter means a character was deleted.
		boolean adding = activity.keyword == null || activity.keyword.length() <= text.length();
		if (activity.adapter == null) {
			return;
		}
		activity.keyword = text;
		String letters = activity.friendStore.toSortLetters(text);
		if (letters.length() < 1) {
			return;
		}
		int position = activity.adapter.findPositionByLetter(letters.charAt(0));
		if (position != -1) {
			activity.memberList.scrollToPosition(position);
			if (adding) {
				activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
			}
		}
	}
}
