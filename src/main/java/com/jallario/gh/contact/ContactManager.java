package com.jallario.gh.contact;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * 通讯录的拼音工具：把姓名转成拼音（汉字按读音，字母和数字照原样），
 * 用来定首字母分组和按字母查找。
 */
public class ContactManager {

	private static ContactManager instance;

	private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	private ContactManager() {
	}

	public static synchronized ContactManager getInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	/**
	 * 姓名的拼音，小写，不带空格和声调，如 "张三" 得 "zhangsan"。null 得 ""。
	 */
	public synchronized String getPinyin(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		return toLatin.transliterate(text).replaceAll("\\s+", "").toLowerCase();
	}

	/**
	 * 搜索框里的字按分组字母排：拼音首字母大写，不是字母的为 "#"；空串得 ""。
	 */
	public String toSortLetters(String text) {
		String pinyin = getPinyin(text);
		if (pinyin.length() == 0) {
			return "";
		}
		String letter = pinyin.substring(0, 1).toUpperCase();
		return letter.matches("[A-Z]") ? letter : "#";
	}
}
