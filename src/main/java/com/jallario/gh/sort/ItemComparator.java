package com.jallario.gh.sort;

import com.jallario.gh.bean.AlarmBean;

import java.util.Comparator;

public class ItemComparator implements Comparator{

    public int compareItems(AlarmBean i1, AlarmBean i2) {
        int r = 1;
        if (i1.getHour() <= i2.getHour()) {
            if (i1.getHour() < i2.getHour()) {
                r = -1;
            } else {
                if (i1.getHour() == i2.getHour()) {
                    if (i1.getMinute() > i2.getMinute()) {
                        r = 1;
                    } else if (i1.getMinute() < i2.getMinute()) {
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
