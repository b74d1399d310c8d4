package com.jallario.guardhealth.activity;

/**
 * 侧边字母条选中一个字母：收起打开的滑动删除，列表滚到该字母的第一位亲友。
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
			activity.memberList.a(position);
		}
	}
}
