/*
 * Sorts strings in descending order by swapping the arguments of compareTo, so "b" sorts before
 * "a"; arguments that are not strings fail the cast.
 */
package com.jallario.guardhealth.activity;

import java.util.Comparator;

class ReverseStringComparator implements Comparator {
	final FriendCircleActivity activity;
	ReverseStringComparator(final FriendCircleActivity activity){
		this.activity = activity;
	}
	public int compareReversed(final String first, final String second) {
		return second.compareTo(first);
	}
	@Override
	public int compare(Object first, Object second) {
		return compareReversed((String)first, (String)second);
	}

}
