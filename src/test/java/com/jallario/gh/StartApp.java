package com.jallario.gh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallario.gh.base.UserPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.ServerStandIn;

/**
 * The start command (see README): starts the app from the manifest's launcher with the server
 * stand-in running, follows every screen it opens, writes a PNG of each under target/screens/ and
 * prints each screen's name and visible texts. -Dstart.account=phone:password stores a registered,
 * logged-in user first; -Dstart.visitor=true skips the first-start guide with no account.
 * Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ServerStandIn server = ServerStandIn.start();
		server.pointAppAtMe();
		Application app = RuntimeEnvironment.getApplication();
		String account = System.getProperty("start.account");
		if (account != null) {
			String[] parts = account.split(":", 2);
			server.addAccount(parts[0], parts[1], null);
			UserPrefs prefs = UserPrefs.getInstance(app);
			prefs.setFirstStart(false);
			prefs.setUserAccount(parts[0]);
			prefs.setPassword(parts[1]);
		} else if (Boolean.getBoolean("start.visitor")) {
			UserPrefs.getInstance(app).setFirstStart(false);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		File dir = new File("target/screens");
		dir.mkdirs();
		List<ActivityController<?>> started = new ArrayList<>();
		for (int screen = 1; intent != null && screen <= 10; screen++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			started.add(controller);
			Activity activity = controller.get();
			// runs the main looper, with time for the app's worker threads, until the screen opens another
			Intent next = null;
			for (int step = 0; step < 60 && next == null; step++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				Thread.sleep(100);
				next = shadowOf(activity).getNextStartedActivity();
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + screen + ": " + type.getName());
			System.out.println(String.join(" | ", texts(root, new ArrayList<String>())));
			draw(root, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
			intent = next;
		}
		server.stop();
	}

	private static List<String> texts(View view, List<String> out) {
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
		return out;
	}

	private static void draw(View root, File file) throws Exception {
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
