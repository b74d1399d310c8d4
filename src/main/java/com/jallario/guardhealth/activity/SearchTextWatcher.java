package com.jallario.guardhealth.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框：按输入的第一个字的拼音首字母，把列表滚到该字母的第一位亲友；输入（不是删除）时收起键盘。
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
		// keyword 记着上一次的内容，变短了就是在删字。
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
			activity.memberList.a(position);
			if (adding) {
				activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
			}
		}
	}
}
