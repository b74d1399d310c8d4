package com.jallario.gh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.guardhealth.activity.HealthTestQuestionActivity;
import com.jallario.guardhealth.activity.MainActivityV2;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/** The evaluate view of the report tab: the questionnaire list and the profile preview. */
@RunWith(RobolectricTestRunner.class)
public class HealthTestTest {

	private ServerStandIn server;
	private UserPrefs prefs;

	@Before
	public void setUp() throws Exception {
		// the click throttle is a static singleton: its last click, from an earlier test's clock, would drop this test's clicks
		java.lang.reflect.Field throttle = com.jallario.gh.util.ClickThrottle.class.getDeclaredField("instance");
		throttle.setAccessible(true);
		throttle.set(null, null);
		server = ServerStandIn.start();
		server.pointAppAtMe();
		prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setFirstStart(false);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int step = 0; step < 60 && !done.getAsBoolean(); step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Logs a user in as a completed login leaves it: the account on the server, its profile in the prefs. */
	private void logIn(int sex, String age) {
		String userId = server.addAccount("13800000010", "123456", null);
		prefs.setUserAccount("13800000010");
		prefs.setUserId(userId);
		prefs.setUsername("张三");
		prefs.setSex(sex);
		prefs.setAge(age);
		prefs.setLogin(true);
	}

	/** Every answer the evaluate view asks for, as a completed profile holds them. */
	private void answerAll() {
		prefs.setWaist(80f);
		prefs.setInfoDisease("没有");
		prefs.setMedAllergy("没有");
		prefs.setMedTake("没有");
		prefs.setFamilyDisease("没有");
		prefs.setInfoFinger(0);
		prefs.setInfoSmoke(1);
		prefs.setInfoDrink(1);
		prefs.setInfoSport(2);
		prefs.setInfoPregnent(2);
		prefs.setInfoIsPregnent(1);
	}

	private Activity openEvaluate() throws InterruptedException {
		Activity main = Robolectric.buildActivity(MainActivityV2.class).setup().get();
		await(() -> false);
		main.findViewById(R.id.report_page_layout).performClick();
		await(() -> main.findViewById(R.id.evaluate_tv) != null);
		main.findViewById(R.id.evaluate_tv).performClick();
		return main;
	}

	@Test
	public void completeProfileSeesTheQuestionnaires() throws Exception {
		logIn(1, "30");
		answerAll();
		Activity main = openEvaluate();
		await(() -> main.findViewById(R.id.extra_ll_3) != null && ((ViewGroup) main.findViewById(R.id.extra_ll_3)).getChildCount() > 0);
		// the server offers JKFXtest01 and CESD: one item in each list, named as the app names them
		assertEquals("健康状况评估表", title(main, R.id.extra_ll_2));
		assertEquals("流调用抑郁自评量表", title(main, R.id.extra_ll_3));
		main.findViewById(R.id.test_main_ll_3).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.extra_ll_3).getVisibility());
		((ViewGroup) main.findViewById(R.id.extra_ll_3)).getChildAt(0).performClick();
		Intent question = shadowOf(main).getNextStartedActivity();
		assertEquals(HealthTestQuestionActivity.class.getName(), question.getComponent().getClassName());
		assertEquals(3, question.getIntExtra("type", 0));
		assertEquals(1, question.getIntExtra("seri", 0));
	}

	private static String title(Activity main, int list) {
		ViewGroup item = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(list)).getChildAt(0)).getChildAt(0);
		return ((TextView) item.getChildAt(0)).getText().toString();
	}

	/** Clicks the option of a preview question as a user taps its radio button. */
	private static void choose(Activity main, int grid, int option) {
		ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(grid)).getChildAt(option);
		row.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A woman of 45 is asked about menses, not pregnancy (one rule for both screens); answering
	 * posts the profile and opens the questionnaires, which her profile now completes.
	 */
	@Test
	public void womanOf45CompletesHerProfileThroughThePreview() throws Exception {
		logIn(2, "45");
		answerAll();
		prefs.setInfoIsPregnent(-1);
		prefs.setInfoFinger(-1);
		Activity main = openEvaluate();
		await(() -> main.findViewById(R.id.preview_submit) != null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.preview_ll_menses).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.preview_ll_pregnenting).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.preview_ll_smoke).getVisibility());
		assertEquals("1.生理期", ((TextView) main.findViewById(R.id.tv_menses)).getText().toString());
		assertEquals("2.手指皮肤", ((TextView) main.findViewById(R.id.tv_finger)).getText().toString());

		// unanswered: the app's own refusal, nothing posted
		main.findViewById(R.id.preview_submit).performClick();
		assertEquals("请补充生理期信息", ShadowToast.getTextOfLatestToast());
		choose(main, R.id.preview_menses, 1);
		assertEquals(View.VISIBLE, main.findViewById(R.id.pregnent_menses_detail).getVisibility());
		((TextView) main.findViewById(R.id.preview_menses_age)).setText("44");
		choose(main, R.id.preview_finger, 2);
		main.findViewById(R.id.preview_submit).performClick();
		await(() -> main.findViewById(R.id.extra_ll_3) != null);

		Map<String, Object> account = server.table("accounts").get(0);
		assertEquals(2L, account.get("infoMenses"));
		assertEquals("44", account.get("infoMensesAge"));
		assertEquals(2L, account.get("infoFinger"));
		assertEquals(2, prefs.getInfoMenses());
		assertNotNull(main.findViewById(R.id.test_main_ll_1));
	}
}
