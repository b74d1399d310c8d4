/*
 * Full-screen pager of images whose URLs arrive in the "image_urls" extra, with one adapter page
 * per URL. A page listener updates the position indicator as the user swipes. The start page comes
 * from "image_index", or from saved state after recreation. The activity adds itself to the
 * application's activity list on create and removes itself on destroy.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.jallario.chart.view.HackyViewPager;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.IntCallback;
import com.jallario.gh.R;

public class ImagePagerActivity extends FragmentActivity {
	private String[] imageUrls;
	HackyViewPager pager;
	private ImagePagerAdapter pagerAdapter;
	private int currentIndex;
	TextView indicator;
	IntCallback pageListener = new ImageDeleteListener(this);
	/**
	 * Launch origin read from the "image_from" extra, defaulting to 1 when the extra is absent.
	 */
	int fromSource;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		GeneralHealthApplication.getInstance().addActivity(this);
		currentIndex = getIntent().getIntExtra("image_index", 0);
		imageUrls = getIntent().getStringArrayExtra("image_urls");
		fromSource = getIntent().getIntExtra("image_from", 1);
		
		pager = (HackyViewPager) findViewById(R.id.pager);
		pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
		pager.setAdapter(pagerAdapter);
		indicator = (TextView) findViewById(R.id.indicator);
		// The indicator starts at page 1 of the adapter's count; the listener set next updates it
		// on page changes.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
		indicator.setText(text);
		// 更新下标
		pager.setOnPageChangeListener(new ImagePageListener(this));
		
		// A saved position overrides the intent index, so recreation keeps the page that was
		// shown.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("STATE_POSITION");
		}
		
		pager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GeneralHealthApplication.getInstance().removeActivity(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the current page under the key that onCreate reads back.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	
}
