package com.jallario.gh.contact;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/**
 * Pinyin for the contact list: turns a name into pinyin (Chinese characters by their reading, letters and digits as they are),
 * used for the first-letter groups and the search by letter.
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
	 * The name's pinyin, lower case, without spaces or tones, e.g. "张三" gives "zhangsan". null gives "".
	 */
	public synchronized String getPinyin(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		return toLatin.transliterate(text).replaceAll("\\s+", "").toLowerCase();
	}

	/**
	 * The letter group of the search box's text: the pinyin's first letter in upper case, "#" for what is not a letter; "" for an empty string.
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
