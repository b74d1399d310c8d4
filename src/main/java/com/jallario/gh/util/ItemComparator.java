/*
 * Orders AccountBean objects by login time so that the bean for which TimeUtil.isTimeAfter holds
 * sorts first.
 */
package com.jallario.gh.util;

import com.jallario.gh.bean.AccountBean;

import java.util.Comparator;

public class ItemComparator implements Comparator {
    @Override
    public int compare(final Object lhs, final Object rhs) {
        final AccountBean accountBean = (AccountBean)lhs;
        final AccountBean otherBean = (AccountBean)rhs;
        int n = 0;
        // Example: if lhs's time is after rhs's, -1 puts lhs first; when neither is after the
        // other the result is 0.
        if (TimeUtil.isTimeAfter(accountBean.getLoginTime(), otherBean.getLoginTime())) {
            n = -1;
        } else if (TimeUtil.isTimeAfter(otherBean.getLoginTime(), accountBean.getLoginTime())) {
            n = 1;
        }
        return n;
    }


}
