package com.jallario.gh.util;

import com.jallario.gh.bean.AccountBean;

import java.util.Comparator;

/**
 * Orders accounts by their last login, the most recent first
 */
public class AccountComparator implements Comparator<AccountBean> {

	@Override
	public int compare(AccountBean a, AccountBean b) {
		long ta = a.getLoginTime();
		long tb = b.getLoginTime();
		return ta > tb ? -1 : (ta < tb ? 1 : 0);
	}
}
