package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

/** The health suggestions: the entry screen, the diet suggestions and the exercise suggestions. */
@RunWith(RobolectricTestRunner.class)
public class HealthySuggestTest {

	static ServerStandIn server;

	@BeforeClass
	public static void startServer() {
		server = ServerStandIn.start();
		server.pointAppAtMe();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The "change" word of a screen's action bar. */
	private static View change(View header) {
		TextView right = header.findViewById(R.id.tv_right);
		assertEquals("换一换", right.getText().toString());
		return right;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The food rows the list shows, "name calorie" each, joined with "; ". */
	private static String meal(SuggesFoodActivity food) {
		ListView list = food.foodsListView;
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.append(text(row, R.id.search_ser)).append('.').append(text(row, R.id.search_car_name))
					.append(' ').append(text(row, R.id.search_car_num)).append("; ");
		}
		return out.toString();
	}

	@Test
	public void dietSuggestionsFitTheTargetAndChangeFetchesAnother() throws Exception {
		assertEquals(250, UserPrefs.getInstance(RuntimeEnvironment.getApplication()).getTargetCalorie());
		HealthySuggestActivity entry = Robolectric.buildActivity(HealthySuggestActivity.class).setup().get();
		entry.findViewById(R.id.suggest_food_ll).performClick();
		Intent opened = shadowOf(entry).getNextStartedActivity();
		SuggesFoodActivity food = StoredRecords.open(SuggesFoodActivity.class, opened);
		StoredRecords.waitFor(() -> food.foodAdapter != null);
		// the stand-in's foods from the first on, each that still fits under 250
		assertEquals("1.燕麦粥 90; 2.煮鸡蛋 70; 3.清炒菠菜 60; ", meal(food));
		assertEquals("220", food.summaryText.getText().toString());

		change(food.findViewById(R.id.header_food_suggest)).performClick();
		StoredRecords.waitFor(() -> !"220".equals(food.summaryText.getText().toString()));
		assertEquals("1.煮鸡蛋 70; 2.清炒菠菜 60; 3.苹果 55; ", meal(food));
		assertEquals("185", food.summaryText.getText().toString());
		assertEquals(false, food.loadingDialog.isShowing());
	}

	@Test
	public void exerciseSuggestionShowsTitleAndTextAndChangeFetchesAnother() throws Exception {
		HealthySuggestActivity entry = Robolectric.buildActivity(HealthySuggestActivity.class).setup().get();
		entry.findViewById(R.id.suggest_sport_ll).performClick();
		SuggestSportActivity sport = StoredRecords.open(SuggestSportActivity.class, shadowOf(entry).getNextStartedActivity());
		StoredRecords.waitFor(() -> sport.sportText.getText().length() > 0);
		String first = sport.sportText.getText().toString();
		assertEquals("快走：每天快走30分钟，心率保持在每分钟100至120次。", first);

		change(sport.findViewById(R.id.header_sport_suggest)).performClick();
		StoredRecords.waitFor(() -> !first.equals(sport.sportText.getText().toString()));
		assertNotEquals(first, sport.sportText.getText().toString());
		assertEquals("慢跑：每周慢跑3次，每次20至30分钟，跑前热身，跑后拉伸。", sport.sportText.getText().toString());
	}
}
