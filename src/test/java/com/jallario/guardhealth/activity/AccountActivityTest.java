package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.SwitchAccountPopWindow;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ServerStandIn;

/** The saved accounts: the account screen's manage mode and logout, the main screen's account switcher, the visitor's login hint. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

	private static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** What a login leaves in the cache: the account (with its login time) and its profile, stored under the account then signed in. */
	private static void saved(String phone, String userId, String name, long loginTime) {
		Application app = RuntimeEnvironment.getApplication();
		String signedIn = UserPrefs.getInstance(app).getUserAccount();
		UserPrefs.getInstance(app).setUserAccount(phone);
		AccountBean account = new AccountBean();
		account.setAccount(phone);
		account.setPassword("123456");
		account.setLoginTime(loginTime);
		CacheManager.getInstance(app).updateAccount("account", account);
		UserBean user = new UserBean();
		user.setUserAccount(phone);
		user.setUserId(userId);
		user.setUserName(name);
		CacheManager.getInstance(app).saveUserBean(user);
		UserPrefs.getInstance(app).setUserAccount(signedIn);
	}

	private static List<String> savedPhones() {
		List<String> phones = new ArrayList<>();
		for (Object bean : CacheManager.getInstance(RuntimeEnvironment.getApplication()).queryAccounts()) {
			phones.add(((AccountBean) bean).getAccount());
		}
		return phones;
	}

	/** In manage mode the delete mark removes the account of its own row (the newest login first), never the current one's. */
	@Test
	public void manageModeDeletesTheTappedAccount() throws Exception {
		StoredRecords me = new StoredRecords(server);
		long now = System.currentTimeMillis();
		saved(UserPrefs.getInstance(me.app).getUserAccount(), me.userId, "张三", now);
		saved("13600000001", "u-1", "李四", now - 60000);
		saved("13600000002", "u-2", "王五", now - 120000);
		AccountActivity screen = StoredRecords.open(AccountActivity.class, new Intent());
		assertEquals(3, screen.adapter.getCount());
		tap(screen, R.id.right_btn);
		assertTrue(screen.managing);
		assertEquals(View.GONE, screen.adapter.getView(0, null, null).findViewById(R.id.account_delete).getVisibility());
		View third = screen.adapter.getView(2, null, null);
		assertEquals("王五", ((TextView) third.findViewById(R.id.account_name)).getText().toString());
		third.findViewById(R.id.account_delete).performClick();
		assertEquals(2, screen.adapter.getCount());
		List<String> left = savedPhones();
		assertEquals(2, left.size());
		assertFalse(left.contains("13600000002"));
		assertTrue(left.contains("13600000001"));
		assertEquals("李四", ((UserBean) screen.adapter.getItem(1)).getUserName());
	}

	/** Logging out from the account screen, once confirmed, clears the login and opens the login screen. */
	@Test
	public void logoutReturnsToLogin() throws Exception {
		StoredRecords me = new StoredRecords(server);
		AccountActivity screen = StoredRecords.open(AccountActivity.class, new Intent());
		tap(screen, R.id.ll_login_out);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertFalse(UserPrefs.getInstance(me.app).isLogin());
		assertTrue(UserPrefs.getInstance(me.app).isLogout());
	}

	/** The main screen's account switcher lists the saved accounts; a visitor's tap on the wallet shows the login hint, which leads to login. */
	@Test
	public void switcherListsAccountsAndVisitorGetsLoginHint() throws Exception {
		StoredRecords me = new StoredRecords(server);
		saved(UserPrefs.getInstance(me.app).getUserAccount(), me.userId, "张三", System.currentTimeMillis());
		saved("13600000003", "u-3", "赵六", System.currentTimeMillis() - 60000);
		MainActivityV2 main = StoredRecords.open(MainActivityV2.class, new Intent());
		tap(main, R.id.switchaccount_tv);
		PopupWindow popup = shadowOf(me.app).getLatestPopupWindow();
		assertTrue(popup instanceof SwitchAccountPopWindow);
		assertTrue(popup.isShowing());
		ListView accounts = popup.getContentView().findViewById(R.id.accountlist_lv);
		// the cache's database outlives a test: every saved account is listed
		assertEquals(savedPhones().size(), accounts.getAdapter().getCount());
		assertTrue(savedPhones().contains("13600000003"));
		popup.dismiss();

		UserPrefs.getInstance(me.app).setLogin(false);
		MainActivityV2 visitor = MenuScreens.mineTab();
		tap(visitor, R.id.wallet_iv);
		PopupWindow hint = shadowOf(me.app).getLatestPopupWindow();
		assertTrue(hint instanceof LoginHintPopup);
		assertTrue(hint.isShowing());
		assertEquals("您还未登录账号，此功能注册登录后才可以使用哦^-^",
				((TextView) hint.getContentView().findViewById(R.id.contenttext_tv)).getText().toString());
		hint.getContentView().findViewById(R.id.login_tv).performClick();
		assertFalse(hint.isShowing());
		Intent login = shadowOf(visitor).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}
}
