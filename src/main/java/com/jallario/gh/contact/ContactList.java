package com.jallario.gh.contact;

import android.text.TextUtils;

import com.jallario.gh.model.HealthRecord;

import java.util.Comparator;

/**
 * 通讯录的排序：群主（remark "$"）、超级亲友（"%"）在前，然后 A-Z，"#" 在最后；
 * 同一组里按名字（备注名，没有就用昵称）的拼音排。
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

	// 备注名存在 birthday，昵称存在 phone（见亲友列表的解析）。
	private static String nameOf(HealthRecord record) {
		return TextUtils.isEmpty(record.getBirthday()) ? record.getPhone() : record.getBirthday();
	}
}
