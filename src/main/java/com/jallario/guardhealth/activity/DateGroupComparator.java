package com.jallario.guardhealth.activity;

import java.util.Comparator;

/**
 * Orders strings in descending natural order, so "b" comes before "a". A null argument throws
 * NullPointerException and a non-String throws ClassCastException.
 */
class DateGroupComparator implements Comparator {
    final MineCircleActivity activity;

    DateGroupComparator(MineCircleActivity activity) {
        this.activity = activity;
    }

    public int compareReversed(String a, String b) {
        return b.compareTo(a);
    }

    @Override
    public int compare(Object a, Object b) {
        return compareReversed((String) a, (String) b);
    }
}
