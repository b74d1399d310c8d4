package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ServerStandIn;

/** The help screen's pages (HelpActivity) and the question pages it opens in WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	private static final String PAGES = "http://203.0.113.10:8001/heartrate//jsp/";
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

	private static String loaded(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	/** What the WebView would show: the page fetched through the proxy setting. */
	private static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getContentType().startsWith("text/html"));
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The Mine tab's help row opens the help screen on its lessons page; each tab loads its own page from the server. */
	@Test
	public void mineRowOpensHelpAndTabsLoadTheirPages() throws Exception {
		new StoredRecords(server);
		int font = UserPrefs.getInstance().getFontSize();
		MainActivityV2 main = MenuScreens.mineTab();
		tap(main, R.id.helpright_rl);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		HelpActivity help = StoredRecords.open(HelpActivity.class, intent);
		assertEquals(PAGES + "help_lession.jsp?fontSize=" + font, loaded(help));
		assertTrue(fetch(loaded(help)).contains("/heartrate/jsp/help_lession.jsp"));

		help.findViewById(R.id.tit_help_explain).performClick();
		assertEquals(PAGES + "help_explain.jsp?fontSize=" + font, loaded(help));
		assertEquals(View.VISIBLE, help.findViewById(R.id.layout_help_explain).getVisibility());
		assertEquals(View.GONE, help.findViewById(R.id.layout_help_teach).getVisibility());

		help.findViewById(R.id.tit_help_problem).performClick();
		assertEquals(PAGES + "helpquestion/question_main.html?fontSize=" + font, loaded(help));
		assertTrue(fetch(loaded(help)).contains("question_main.html"));
		help.findViewById(R.id.help_backrl).performClick();
		assertTrue(help.isFinishing());
	}

	/** A link to the help server stays in the page; a link elsewhere goes to the system's viewer (same host, other port too). */
	@Test
	public void helpLinksStayInsideOthersGoOut() throws Exception {
		HelpActivity help = StoredRecords.open(HelpActivity.class, new Intent());
		WebView view = help.findViewById(R.id.webView);
		String inside = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question2.html";
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, inside));
		assertEquals(inside, loaded(help));
		assertEquals(null, shadowOf(help).getNextStartedActivity());

		String outside = "http://203.0.113.10:8080/other.html";
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, outside));
		assertEquals(inside, loaded(help));
		Intent out = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals(outside, out.getDataString());
	}

	/** A question on the problems page opens WebActivity titled for it, which shows the question's page and closes with RESULT_OK. */
	@Test
	public void questionOpensWebActivity() throws Exception {
		HelpActivity help = StoredRecords.open(HelpActivity.class, new Intent());
		new FunctionJump(help).goQuestionWeb(3);
		Intent intent = shadowOf(help).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		WebActivity web = StoredRecords.open(WebActivity.class, intent);
		assertEquals("问题解答", StoredRecords.text(web, R.id.title_tv));
		assertEquals("帮助", StoredRecords.text(web, R.id.titleleft_tv));
		String url = "http://203.0.113.10:8001/heartrate/jsp/helpquestion/question3.html";
		assertEquals(url, loaded(web));
		assertTrue(fetch(url).contains("question3.html"));

		WebView view = web.findViewById(R.id.webView);
		String link = "http://203.0.113.10:8001/heartrate/jsp/phoneadapter.html";
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
		assertEquals(link, loaded(web));
		web.findViewById(R.id.back_rl).performClick();
		assertTrue(web.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
	}
}
