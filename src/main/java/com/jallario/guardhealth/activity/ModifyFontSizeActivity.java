/*
 * Lets the user pick one of three font size levels and previews the choice. Three
 * FontSizeExampleFragment pages, built with type 0, 1 and 2, sit in a ViewPager with two rows of
 * three dots below it. ChooseFontSizeView reports the chosen level through onResponse, which
 * records it in currentSize and pushes it to all three previews. originalSize keeps the level read
 * from UserPrefs at start. The back key compares the two values to decide whether to show the
 * restart dialog, whose answer goes to sizeChangeCallback.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.BaseFragmentAdapter;
import com.jallario.gh.fragment.FontSizeExampleFragment;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.chart.view.ChooseFontSizeView;
import com.jallario.chart.view.SelfDefineDialog;

import java.util.ArrayList;
import java.util.List;

public class ModifyFontSizeActivity extends GlobalActivity implements ApiCallback {

	private LinearLayout dotLayout;
	private RelativeLayout backLayout;

	private ViewPager viewPager;
	private BaseFragmentAdapter pagerAdapter;
	private FontSizeExampleFragment fontSmallFragment;
	private FontSizeExampleFragment fontMediumFragment;
	private FontSizeExampleFragment fontLargeFragment;
	private List fragmentList;

	private ChooseFontSizeView fontSizeView;
	private ImageView[] indicatorDots;
	private View selectedDot;
	SelfDefineDialog restartDialog;

	private boolean hasTopMargin = false;
	/**
	 * Starts equal to originalSize in onCreate; only onResponse changes it afterwards.
	 */
	int currentSize = 1;
	int originalSize = 1;
	/**
	 * Fixed at three slots to match the three pages; addSizeDot writes by index, so the indicator
	 * count must not exceed three.
	 */
	private View[] sizeDots = new View[3];
	private View.OnClickListener clickListener = new FontSizeClickListener(this);
	private ApiCallback sizeChangeCallback = new FontSizeChangeCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is computed before super.onCreate but applied only after the layout has been
		// set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fontsize);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		originalSize = UserPrefs.getInstance().getFontSize();
		currentSize = originalSize;
		
		dotLayout = (LinearLayout) findViewById(R.id.ll_dot);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		// Built once here and reused by every back press that finds a changed size.
		restartDialog = new SelfDefineDialog(this, R.style.MyDialog, "字体大小已设置需要重启应用才能生效", "取消", "确定");
		restartDialog.setListener(sizeChangeCallback);

		fontSizeView = (ChooseFontSizeView) findViewById(R.id.choosefont_cfv);
		viewPager = (ViewPager) findViewById(R.id.fontsizesample_vp);
		
		Bundle smallArgs = new Bundle();
		smallArgs.putInt("type", 0);
		fontSmallFragment = new FontSizeExampleFragment(smallArgs);
		Bundle mediumArgs = new Bundle();
		mediumArgs.putInt("type", 1);
		fontMediumFragment = new FontSizeExampleFragment(mediumArgs);
		Bundle largeArgs = new Bundle();
		largeArgs.putInt("type", 2);
		fontLargeFragment = new FontSizeExampleFragment(largeArgs);
		
		fragmentList = new ArrayList();
		fragmentList.add(fontSmallFragment);
		fragmentList.add(fontMediumFragment);
		fragmentList.add(fontLargeFragment);
		pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(pagerAdapter);
		// A limit of two keeps all three pages alive, so every preview fragment stays created and
		// can take font updates while off screen.
		viewPager.setOffscreenPageLimit(2);
		// onResponse receives the size picks from the chooser view.
		fontSizeView.setListener(this);
		viewPager.addOnPageChangeListener(new FontPageChangeListener(this));
		// initIndicators must run before the loop below, which takes its count from
		// indicatorDots.length, and selectSizeDot(0) needs the size dots to exist already.
		initIndicators();
		for (int i = 0; i < this.indicatorDots.length; i++) {
			addSizeDot(i);
		}
		selectSizeDot(0);
		fontSizeView.setFontSize(originalSize);
		
		// The page timing started here is stopped by interrupt in onDestroy.
		StayTimeTracker.getInstance().countPage(15);
	}

	/**
	 * Creates a 20 by 20 pixel dot with a 20 pixel gap to its right; its selector background makes
	 * its look follow setSelected.
	 */
	private void addSizeDot(int position) {
		sizeDots[position] = new View(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
		sizeDots[position].setBackgroundResource(R.drawable.selector_dot_bg);
		lp.rightMargin = 20;
		sizeDots[position].setLayoutParams(lp);
		this.dotLayout.addView(sizeDots[position]);
	}

	/**
	 * Gives the focused drawable to the dot at position and the unfocused one to every other dot,
	 * so a position outside 0 to 2 leaves all three unfocused. For position 1, dot 1 is focused
	 * and dots 0 and 2 are not.
	 */
	final void updateIndicator(int position) {
		int length = indicatorDots.length;
		for (int i = 0; i < length; i++) {
			if (i == position) {
				indicatorDots[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicatorDots[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Adds three wrap-content ImageView dots to viewdot_ll with 20 pixel side margins; the first
	 * is drawn focused to match the pager's first page.
	 */
	private void initIndicators() {
		ViewGroup group = (ViewGroup) findViewById(R.id.viewdot_ll);
		indicatorDots = new ImageView[3];
		// 生成底部的小圆点
		for (int i = 0; i < indicatorDots.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageView.setBackgroundResource(R.drawable.page_indicator_unfocused);
			}

			indicatorDots[i] = imageView;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 20;
			layoutParams.rightMargin = 20;
			group.addView(imageView, layoutParams);
		}
	}

	/**
	 * Keeps at most one size dot selected by clearing the previous one before setting the new one;
	 * position must be 0 to 2.
	 */
	protected void selectSizeDot(int position) {
		if (selectedDot != null) {
			selectedDot.setSelected(false);
		}
		sizeDots[position].setSelected(true);
		selectedDot = sizeDots[position];
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// If the level differs from the starting one, for example 1 at start and 2 after
			// picking, back shows the restart dialog and returns true so the activity stays open;
			// otherwise normal back handling runs.
			if (this.currentSize != this.originalSize) {
				restartDialog.show();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResponse(int id, Object data) {
		// The id argument is the chosen level, and data is not used.
		currentSize = id;
		fontSmallFragment.applyFontSizeLevel(id);
		fontMediumFragment.applyFontSizeLevel(id);
		fontLargeFragment.applyFontSizeLevel(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
