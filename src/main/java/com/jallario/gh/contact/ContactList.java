package com.jallario.gh.contact;

import android.text.TextUtils;

import com.jallario.gh.model.HealthRecord;

import java.util.Comparator;

/**
 * The contact list's order: the group owner (remark "$") and super friends ("%") first, then A-Z, "#" last;
 * within a group, by the pinyin of the name (the remark, else the nickname).
 */
public class ContactList implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		HealthRecord a = (HealthRecord) o1;
		HealthRecord b = (HealthRecord) o2;
		int ra = rank(a.getRemark());
		int rb = rank(b.getRemark());
		if (ra != rb) {
			return ra - rb;
		}
		int byRemark = String.valueOf(a.getRemark()).compareTo(String.valueOf(b.getRemark()));
		if (byRemark != 0) {
			return byRemark;
		}
		ContactManager names = ContactManager.getInstance();
		return names.getPinyin(nameOf(a)).compareTo(names.getPinyin(nameOf(b)));
	}

	private static int rank(String remark) {
		if (TextUtils.isEmpty(remark)) {
			return 4;
		}
		switch (remark.charAt(0)) {
			case '$':
				return 0;
			case '%':
				return 1;
			case '#':
				return 3;
			default:
				return 2;
		}
	}

	// the remark is kept in birthday, the nickname in phone (see the friend list's parsing).
	private static String nameOf(HealthRecord record) {
		return TextUtils.isEmpty(record.getBirthday()) ? record.getPhone() : record.getBirthday();
	}
}
