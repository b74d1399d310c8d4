package com.jallario.gh.sort;

import com.jallario.gh.bean.AlarmBean;

import java.util.Comparator;

public class ItemComparator implements Comparator{

    public int compareItems(AlarmBean i1, AlarmBean i2) {
        int r = 1;
        if (i1.getSortKey() <= i2.getSortKey()) {
            if (i1.getSortKey() < i2.getSortKey()) {
                r = -1;
            } else {
                if (i1.getSortKey() == i2.getSortKey()) {
                    if (i1.getSubSortKey() > i2.getSubSortKey()) {
                        r = 1;
                    } else if (i1.getSubSortKey() < i2.getSubSortKey()) {
                        r = -1;
                    } else {
                        r = 0;
                    }
                } else {
                    r = 0;
                }
            }
        }
        return r;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((AlarmBean)lhs, (AlarmBean)rhs);
    }
}
