package com.jallario.guardhealth.activity;

import java.util.Comparator;

class ReverseStringComparator implements Comparator {
	final FriendCircleActivity activity;
	ReverseStringComparator(final FriendCircleActivity activity){
		this.activity = activity;
	}
	public int compareReversed(final String arg0, final String arg1) {
		return arg1.compareTo(arg0);
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareReversed((String)arg0, (String)arg1);
	}

}
