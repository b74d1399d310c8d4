package com.jallario.gh.util;

import com.jallario.gh.bean.AccountBean;

import java.util.Comparator;

/**
 * 账号按最近登录时间排序，最近登录的在前
 */
public class AccountComparator implements Comparator<AccountBean> {

	@Override
	public int compare(AccountBean a, AccountBean b) {
		long ta = a.getLoginTime();
		long tb = b.getLoginTime();
		return ta > tb ? -1 : (ta < tb ? 1 : 0);
	}
}
