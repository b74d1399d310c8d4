package com.jallario.guardhealth.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.MapHolder;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerStandIn;

/**
 * The questionnaires' results: the page calls the WebView's bridge "anaylise" with the answers,
 * and the bridge opens the report screen that goes with the questionnaire.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTestReportTest {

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

	@Before
	public void loggedIn() {
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setUsername("李四");
		prefs.setSex(2);
		prefs.setAge("52");
	}

	/** The questionnaire screen as the evaluate view opens it, and the bridge its page calls. */
	private static HealthTestQuestionActivity.FunctionAnaylise bridge(int type, int seri, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthTestQuestionActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("seri", seri);
		intent.putExtra("backHint", "测评");
		return bridge(intent);
	}

	private static HealthTestQuestionActivity.FunctionAnaylise bridge(Intent intent) {
		HealthTestQuestionActivity question = Robolectric.buildActivity(HealthTestQuestionActivity.class, intent).setup().get();
		return (HealthTestQuestionActivity.FunctionAnaylise) shadowOf(question.webView).getJavascriptInterface("anaylise");
	}

	/** Builds the screen the bridge started, after checking that the questionnaire closed. */
	private static <T extends Activity> T reportOf(HealthTestQuestionActivity.FunctionAnaylise bridge, Class<T> type) {
		assertTrue(bridge.activity.isFinishing());
		Intent next = shadowOf(bridge.activity).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return StoredRecords.open(type, next);
	}

	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(StoredRecords.texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	private static String text(Activity activity, int id) {
		return StoredRecords.text(activity, id);
	}

	/** Further reason analysis: each warning on its own line above its heading, and each heading with the stand-in's causes of that type. */
	@Test
	public void reasonAnalysisShowsEachWarningUnderItsOwnHeading() throws Exception {
		MapHolder levels = new MapHolder();
		levels.setMap(new HashMap());
		// as the guard report opens it after a fast heart rate and a high blood pressure
		HealthTestQuestionActivity.FunctionAnaylise page = bridge(new Intent(RuntimeEnvironment.getApplication(), HealthTestQuestionActivity.class)
				.putExtra("title", "进一步原因分析").putExtra("type", 4).putExtra("backHint", "结果分析")
				.putExtra("questionType", new Object[] { 6, 7, 2 }).putExtra("seriMap", levels));
		page.goAnaylise_JYBFX(new String[] { "2-20", "4-20" });
		ReasonReportActivity report = reportOf(page, ReasonReportActivity.class);
		StoredRecords.waitFor(() -> report.reasonListLayout.getChildCount() == 3);
		String bloodPressure = StoredRecords.texts(report.reasonListLayout.getChildAt(0));
		String heartRate = StoredRecords.texts(report.reasonListLayout.getChildAt(1));
		assertTrue(bloodPressure, bloodPressure.startsWith(report.getString(R.string.bp_high_level_1) + " | 血压偏高可能的原因 | 1.血压偏高 | "));
		assertTrue(heartRate, heartRate.startsWith(report.getString(R.string.rate_high_level_1) + " | 心率偏快可能的原因 | 1.心率偏高 | "));
	}

	/** Constitution questionnaire: the worst-rated constitutions go to getBodyQuality.do and come back named. */
	@Test
	public void constitutionAnswersShowTheStandInsConstitutions() throws Exception {
		HealthTestQuestionActivity.FunctionAnaylise page = bridge(1, 0, "中医体质测评");
		page.goAnaylise_ZYTZPG(new int[] { 1, 3, 2, 3, 1, 1, 1, 1, 1 });
		HealthTestQualityReport report = reportOf(page, HealthTestQualityReport.class);
		StoredRecords.waitFor(() -> report.summaryList.getAdapter() != null);
		// level 3 at the 2nd and 4th answers: 气虚质 and 阴虚质, with their features and every tip
		assertEquals("1.气虚质 |     元气不足，容易疲乏，气短，易出汗。 | 2.阴虚质 |     阴液亏少，口燥咽干，手足心热。 | ", rows(report.summaryList));
		assertEquals("1.多食益气健脾的食物 | 2.避免过度劳累 | 3.多食滋阴的食物 | 4.保证睡眠，避免熬夜 | ", rows(report.suggestList));
		assertEquals("李四", text(report, R.id.report_name));
		assertEquals("女", text(report, R.id.report_sex));
		assertEquals(false, report.loadingDialog.isShowing());
	}

	/**
	 * The worst level decides which answers count (3 over 2); one constitution is told in a sentence;
	 * answers all at level 1 contradict themselves and are sent nowhere.
	 */
	@Test
	public void worstLevelDecidesAndOneConstitutionIsDescribed() throws Exception {
		Intent intent = new Intent().putExtra("type", new int[] { 2, 2, 1, 1, 1, 3, 1, 1, 2 });
		HealthTestQualityReport report = StoredRecords.open(HealthTestQualityReport.class, intent);
		StoredRecords.waitFor(() -> report.suggestList.getAdapter() != null);
		assertEquals("根据《中医体质分类与判定表》答题结果分析，您的体质属于湿热质，该体质特点为湿热内蕴，面垢油光，口苦。",
				text(report, R.id.report_summery_single));
		assertEquals("1.饮食清淡，戒烟限酒 | 2.避免湿热环境 | ", rows(report.suggestList));

		HealthTestQualityReport none = StoredRecords.open(HealthTestQualityReport.class,
				new Intent().putExtra("type", new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1 }));
		assertEquals("您的答题有前后矛盾，为准确评估您的体质，请重新测评并如实作答。", ShadowToast.getTextOfLatestToast());
		assertNull(none.loadingDialog);
	}

	/** One constitution by name: the stand-in's description and its tips, one a row. */
	@Test
	public void namedConstitutionShowsTheStandInsDescription() throws Exception {
		HealthTestReport report = StoredRecords.open(HealthTestReport.class, new Intent().putExtra("qualityName", "阳虚质"));
		StoredRecords.waitFor(() -> report.suggestList.getAdapter() != null);
		assertEquals("根据《中医体质分类与判定表》答题结果分析，您的体质属于阳虚质，该体质特点阳气不足，畏寒怕冷，手足不温。",
				report.resultText.getText().toString());
		assertEquals("多食温阳的食物 | 注意保暖，少食生冷 | ", rows(report.suggestList));
	}

	/** Health-risk questionnaire: each system's score gives its advice; two severe systems add the general one. */
	@Test
	public void healthRiskScoresNameTheSystemsToWatch() throws Exception {
		HealthTestQuestionActivity.FunctionAnaylise page = bridge(2, 1, "健康状况评估表");
		page.goAnaylise_JKFXPG(new String[] { "1-2", "2-1", "3-7", "6-9" });
		HealthTestReport_JKFXPG report = reportOf(page, HealthTestReport_JKFXPG.class);
		assertEquals("健康状况评估表", text(report, R.id.title_tv));
		assertEquals("1、请多注意您的呼吸系统的健康状况\n"
				+ "2、密切注意您的消化系统,如若以上症状持续无缓解,请及时就医\n"
				+ "3、密切注意您的神经系统,如若以上症状持续无缓解,请及时就医\n"
				+ "注意劳逸结合,合理膳食, 如若以上症状持续无缓解,请及时就医", text(report, R.id.report_summery_single));

		// one severe system alone adds nothing general; low scores everywhere are a clean bill
		page = bridge(2, 1, "健康状况评估表");
		page.goAnaylise_JKFXPG(new String[] { "5-7", "4-1" });
		assertEquals("1、密切注意您的血液系统,如若以上症状持续无缓解,请及时就医",
				text(reportOf(page, HealthTestReport_JKFXPG.class), R.id.report_summery_single));
		page = bridge(2, 1, "健康状况评估表");
		page.goAnaylise_JKFXPG(new String[] { "1-1", "7-0" });
		assertEquals("您当前健康状况良好，请继续保持", text(reportOf(page, HealthTestReport_JKFXPG.class), R.id.report_summery_single));
	}

	/** Depression scale: the total score is graded at 15 and 19. */
	@Test
	public void depressionScoreIsGraded() throws Exception {
		HealthTestQuestionActivity.FunctionAnaylise page = bridge(3, 1, "流调用抑郁自评量表");
		page.goAnaylise_CESD(16);
		HealthTestReport_XLJK report = reportOf(page, HealthTestReport_XLJK.class);
		assertEquals("流调用抑郁自评量表", text(report, R.id.title_tv));
		assertEquals("您的得分为16分，可能存在抑郁症状。", text(report, R.id.report_summery_single));

		String[] graded = new String[3];
		int[] scores = { 15, 19, 20 };
		for (int i = 0; i < scores.length; i++) {
			Intent intent = new Intent().putExtra("result", scores[i]).putExtra("type", 1);
			graded[i] = text(StoredRecords.open(HealthTestReport_XLJK.class, intent), R.id.report_summery_single);
		}
		assertArrayEquals(new String[] { "您的得分为15分，目前没有明显的抑郁症状，心理状态良好。", "您的得分为19分，可能存在抑郁症状。",
				"您的得分为20分，存在明显的抑郁症状。" }, graded);
	}

	/** Cardiovascular risk questionnaire: the page's own finding is the report's summary. */
	@Test
	public void cardiovascularRiskShowsThePagesFinding() throws Exception {
		UserPrefs.getInstance(RuntimeEnvironment.getApplication()).setWeightUnit("公斤");
		HealthTestQuestionActivity.FunctionAnaylise page = bridge(5, 0, "心血管病危险评估");
		page.goAnaylise_XXGBWXPG("您未来10年发生缺血性心血管病的风险为5%，属于低危。");
		HealthTestReport_XXGB report = reportOf(page, HealthTestReport_XXGB.class);
		assertEquals("心血管病危险评估", text(report, R.id.title_tv));
		assertEquals("您未来10年发生缺血性心血管病的风险为5%，属于低危。", text(report, R.id.report_summery_single));
	}
}
