package com.jallario.guardhealth.activity;

import static com.jallario.guardhealth.activity.MenuScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.chart.view.ChooseFontSizeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The font size: chosen on the ruler from the settings screen, kept on the restart the app asks for, shown by the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ModifyFontSizeActivityTest {

	@Test
	public void chosenSizeAppliesAfterRestart() throws Exception {
		UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
		prefs.setFirstStart(false);
		assertEquals(1, prefs.getFontSize());
		SetupActivity setup = StoredRecords.open(SetupActivity.class, new Intent());
		tap(setup, R.id.ll_modify_text);
		ModifyFontSizeActivity screen = StoredRecords.open(ModifyFontSizeActivity.class, shadowOf(setup).getNextStartedActivity());
		ChooseFontSizeView ruler = screen.findViewById(R.id.choosefont_cfv);
		assertTrue(ruler.getWidth() > 0);
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ruler.getWidth() - 1, 5, 0));
		assertEquals(3, screen.currentSize);

		tap(screen, R.id.back_rl);
		assertTrue(screen.restartDialog.isShowing());
		// the dialog's right-hand button reads 确定 and asks for the restart
		assertEquals("确定", ((TextView) screen.restartDialog.findViewById(R.id.cancel_btn)).getText().toString());
		screen.restartDialog.findViewById(R.id.cancel_btn).performClick();
		assertEquals(3, prefs.getFontSize());
		Intent restart = shadowOf(screen).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(screen.isFinishing());

		MainActivityV2 main = MenuScreens.mineTab();
		TextView setupRow = main.findViewById(R.id.settext_tv);
		assertEquals(21f * main.getResources().getDisplayMetrics().scaledDensity, setupRow.getTextSize(), 0.01f);
		assertEquals(View.VISIBLE, setupRow.getVisibility());
	}
}
