package com.jallario.gh.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.bean.ProfileBean;
import com.jallario.gh.db.BeanDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local store under the history and login screens: rows by owner and type, updates in place, caps. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

	private static AccountBean account(String phone, long loginTime) {
		AccountBean bean = new AccountBean();
		bean.setAccount(phone);
		bean.setPassword("pw");
		bean.setLoginTime(loginTime);
		return bean;
	}

	private static MonitorDataBean record(int rate) {
		MonitorDataBean bean = new MonitorDataBean();
		bean.setDataBaseType(2);
		bean.setMonitorRate(rate);
		return bean;
	}

	private static List<Integer> rates(Context context, String owner, int type) throws Exception {
		List<Integer> rates = new ArrayList<>();
		for (ProfileBean row : BeanDatabase.getInstance(context).query(owner, type, null)) {
			rates.add(new JSONObject(row.getSignature()).getInt("monitorRate"));
		}
		return rates;
	}

	@Test
	public void aLoggedInAccountIsUpdatedInPlaceAndListedOnce() {
		Context context = RuntimeEnvironment.getApplication();
		CacheManager cache = CacheManager.getInstance(context);

		// as LoginResponseHandler saves each login
		assertTrue(cache.updateAccount("account", account("13800000041", 1000L)));
		assertTrue(cache.updateAccount("account", account("13800000042", 2000L)));
		assertTrue(cache.updateAccount("account", account("13800000041", 3000L)));

		List<?> accounts = cache.queryAccounts();
		assertEquals(2, accounts.size());
		AccountBean first = (AccountBean) accounts.get(0);
		assertEquals("13800000041", first.getAccount());
		assertEquals(3000L, first.getLoginTime());
	}

	@Test
	public void recordsAreKeptPerAccountAndTypeWithoutCopiesAndWithinTheCap() throws Exception {
		CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
		// the store and settings of the context the singleton keeps (the first test's application)
		Context context = CacheManager.context;
		UserPrefs prefs = UserPrefs.getInstance(context);

		prefs.setUserAccount("13800000043");
		for (int rate = 61; rate <= 69; rate++) {
			assertTrue(cache.addRecord("ignored", 2, record(rate)));
		}
		assertFalse(cache.addRecord("ignored", 2, record(69)));
		prefs.setUserAccount("13800000044");
		assertTrue(cache.addRecord("ignored", 2, record(80)));

		// type 2 keeps the newest seven of each account
		assertEquals(List.of(63, 64, 65, 66, 67, 68, 69), rates(context, "13800000043", 2));
		assertEquals(List.of(80), rates(context, "13800000044", 2));
		assertTrue(rates(context, "13800000043", 5).isEmpty());
	}
}
