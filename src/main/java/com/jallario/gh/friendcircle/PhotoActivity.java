/*
 * A full-screen pager preview of the selected images. onCreate copies the bitmaps and paths held
 * in SelectedImages into this activity's own lists. It wraps each copied bitmap in an ImageView
 * and hands those views to PhotoPagerAdapter. The starting page comes from the intent extra ID.
 * The exit, delete and confirm buttons and page changes are handled by separate listener classes
 * that receive this activity.
 */
package com.jallario.gh.friendcircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity
{
	ViewPager viewPager;

	RelativeLayout rootLayout;
	
	ArrayList views = null;
	
	PhotoPagerAdapter pagerAdapter;
	
	public int currentIndex;
	
	public List bitmaps = new ArrayList();
	
	public List paths = new ArrayList();
	
	public List unusedBitmaps = new ArrayList();


	int pageIndex;

	
	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
	
	private void addView(Bitmap bitmap)
	{
		// The view list is created lazily, so it stays null until the first bitmap is added.
		if (views == null)
			views = new ArrayList();
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(-16777216);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(imageView);
	}
	

	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		rootLayout=(RelativeLayout)findViewById(R.id.photo_relativeLayout);
		rootLayout.setBackgroundColor(0x70000000);

		// Copies every bitmap, then every selected path, before breaking out. The two lists are
		// copied independently, so their sizes need not match.
		for (int i = 0;; ++i)
		{
			if (i >= SelectedImages.bitmaps.size())
			{
				for (int j = 0; j < SelectedImages.selectedPaths.size(); ++j)
					paths.add(SelectedImages.selectedPaths.get(j));
				break;
			}
			bitmaps.add(SelectedImages.bitmaps.get(i));
		}
		// currentIndex is taken from SelectedImages.index, while the pager's starting page comes
		// from the ID extra below.
		this.currentIndex = SelectedImages.index;
		((Button) findViewById(R.id.photo_bt_exit))
				.setOnClickListener(new PhotoExitListener(this));
		((Button) findViewById(R.id.photo_bt_del))
				.setOnClickListener(new PhotoDeleteListener(this));
		((Button) findViewById(R.id.photo_bt_enter))
				.setOnClickListener(new PhotoEnterListener(this));
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(this.pageChangeListener);
		// Builds one view per copied bitmap; with no bitmaps, views is still null when it is
		// passed to the adapter.
		for (int k = 0;; ++k){
			if (k >= bitmaps.size())
			{
				pagerAdapter = new PhotoPagerAdapter(this, views);
				viewPager.setAdapter(pagerAdapter);
				// The ID extra defaults to 0 when absent.
				int index = getIntent().getIntExtra("ID", 0);
				viewPager.setCurrentItem(index);
				return;
			}
			addView((Bitmap) bitmaps.get(k));
		}
		
	}
}
