package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * Editing one's profile from the full profile screen (ModifyInforActivity) and from the short one
 * (UserInfoDetailActivity): what is saved is what the stand-in gives back at the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

	static ServerStandIn server;
	final UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static void account(String phone) {
		Map<String, Object> profile = new LinkedHashMap<>();
		profile.put("userName", "张三");
		profile.put("sex", 1);
		profile.put("birth", "1980-01-01");
		profile.put("height", 170);
		profile.put("weight", 60);
		profile.put("waist", 80);
		server.addAccount(phone, "123456", profile);
	}

	/** Logs in from the login form, after forgetting what this phone held of the profile. */
	private void logIn(String phone) throws Exception {
		prefs.setUsername("");
		prefs.setHeight(0);
		prefs.setWeight(0);
		prefs.setWaist(0);
		prefs.setSex(0);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.log_username)).setText(phone);
		((EditText) login.findViewById(R.id.log_password)).setText("123456");
		login.findViewById(R.id.loginButton).performClick();
		RegisterTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivityV2.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private static Map<String, Object> stored(String phone) {
		return server.table("accounts").stream().filter(r -> phone.equals(r.get("userAccount"))).findFirst().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void fullProfileEditsComeBackAtTheNextLogin() throws Exception {
		account("13800000031");
		logIn("13800000031");
		ModifyInforActivity form = Robolectric.buildActivity(ModifyInforActivity.class, new Intent()).setup().get();
		assertEquals("张三", text(form, R.id.name_tv));
		assertEquals("170厘米", text(form, R.id.height_tv));

		RegisterTest.edit(form, R.id.name_rl, e -> {
			RegisterTest.type(e, R.id.name_et, "张三丰");
			RegisterTest.click(e.findViewById(R.id.add_rl));
		});
		RegisterTest.edit(form, R.id.height_rl, e -> {
			RegisterTest.type(e, R.id.height_et, "176");
			RegisterTest.click(e.findViewById(R.id.add_rl));
		});
		assertEquals("张三丰", text(form, R.id.name_tv));
		assertEquals("176厘米", text(form, R.id.height_tv));
		RegisterTest.click(form.findViewById(R.id.add_rl));
		RegisterTest.waitFor(form::isFinishing);
		assertTrue(form.isFinishing());
		assertEquals("修改成功", RegisterTest.toast());
		assertEquals("张三丰", stored("13800000031").get("userName"));

		logIn("13800000031");
		assertEquals("张三丰", prefs.getUsername());
		assertEquals(176, (int) prefs.getHeight());
		assertEquals(1, (int) prefs.getSex());
	}

	@Test
	public void shortProfileEditsComeBackAtTheNextLogin() throws Exception {
		account("13800000032");
		logIn("13800000032");
		UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class,
				new Intent().putExtra("type", 1)).setup().get();
		assertEquals("张三", text(detail, R.id.detail_name));
		RegisterTest.type(detail, R.id.detail_name, "李梅");
		RegisterTest.type(detail, R.id.detail_age, "1982");
		RegisterTest.type(detail, R.id.detail_height, "162");
		RegisterTest.type(detail, R.id.detail_weight, "52.5");
		RegisterTest.type(detail, R.id.detail_waist, "");
		RegisterTest.type(detail, R.id.detail_history, "偶有头痛");
		detail.findViewById(R.id.detail_female).performClick();
		detail.findViewById(R.id.tv_right).performClick();
		RegisterTest.waitFor(detail::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		Map<String, Object> account = stored("13800000032");
		assertEquals("偶有头痛", account.get("sickness"));
		// an empty waist leaves the stored one
		assertEquals("80", String.valueOf(account.get("waist")));
		logIn("13800000032");
		assertEquals("李梅", prefs.getUsername());
		assertEquals(2, (int) prefs.getSex());
		assertEquals(162, (int) prefs.getHeight());
		assertEquals(52.5f, prefs.getWeight(), 0.001f);
		assertEquals(80f, prefs.getWaist(), 0.001f);
	}

	/** Each bad field is refused with the app's message for it, nothing sent. */
	@Test
	public void badFieldsGetTheAppsMessage() throws Exception {
		account("13800000033");
		logIn("13800000033");
		UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, new Intent()).setup().get();
		String[][] cases = { { "detail_name", "一二三四五六七八九十一", "昵称不能超过10个字" },
				{ "detail_age", "45", "出生年份应为4位数字" },
				{ "detail_weight", "-60", "体重填写有误" },
				{ "detail_height", "1234567890", "身高填写有误" },
				{ "detail_waist", "-8", "腰围填写有误" },
				{ "detail_food", "饭".repeat(251), "饮食结构不能超过250字" } };
		// the age field shows the age; the rule asks for a birth year
		RegisterTest.type(detail, R.id.detail_age, "1980");
		for (String[] c : cases) {
			int id = detail.getResources().getIdentifier(c[0], "id", detail.getPackageName());
			String was = text(detail, id);
			RegisterTest.type(detail, id, c[1]);
			ShadowToast.reset();
			detail.findViewById(R.id.tv_right).performClick();
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
			RegisterTest.type(detail, id, was);
		}
		StoredRecords.run(500);
		assertEquals("张三", stored("13800000033").get("userName"));
		assertTrue(!detail.isFinishing());
	}

	/** A weight of a bare point or a height too long for a whole number gets the field's message, nothing sent. */
	@Test
	public void unreadableNumbersGetTheFieldsMessage() throws Exception {
		account("13800000034");
		logIn("13800000034");
		UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, new Intent()).setup().get();
		RegisterTest.type(detail, R.id.detail_age, "1980");
		RegisterTest.type(detail, R.id.detail_weight, ".");
		detail.findViewById(R.id.tv_right).performClick();
		assertEquals("体重填写有误", ShadowToast.getTextOfLatestToast());

		RegisterTest.type(detail, R.id.detail_weight, "60");
		RegisterTest.type(detail, R.id.detail_height, "9999999999");
		ShadowToast.reset();
		detail.findViewById(R.id.tv_right).performClick();
		assertEquals("身高填写有误", ShadowToast.getTextOfLatestToast());
		StoredRecords.run(500);
		assertTrue(!detail.isFinishing());
		assertEquals("170", String.valueOf(stored("13800000034").get("height")));
	}
}
