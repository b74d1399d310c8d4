/*
 * Shows the album's pictures in a grid. onCreate initialises the shared AlbumManager with the
 * application context and fetches the pictures with getAllPics(false). It then builds the
 * ImageBucketAdapter over that list and gives item clicks and the cancel view to separate listener
 * classes. Every finish reports RESULT_OK, and any result from a child screen closes this one.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.friendcircle.AlbumManager;
import com.jallario.gh.friendcircle.ImageBucketAdapter;

import java.util.List;

public class AlbumPicActivity extends GlobalActivity {
	
	private AlbumManager albumManager;
	List pics;
	private GridView gridView;
    private boolean hasTopMargin = false;

    
    /**
     * Static and public, so it is shared by every instance. It is decoded again, replacing the old
     * bitmap, each time loadPics runs.
     */
    public static Bitmap placeholderBitmap;
	private ImageBucketAdapter picAdapter;
	private LinearLayout cancelLayout;
	
	private void loadPics()
	{
		pics = albumManager.getAllPics(false);
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}
	
	
	private void initViews()
	{
		gridView = (GridView) findViewById(R.id.gridview);
		picAdapter = new ImageBucketAdapter(this, pics);
		gridView.setAdapter(picAdapter);
		gridView.setOnItemClickListener(new AlbumPicItemClickListener(this));
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_tv);
		cancelLayout.setOnClickListener(new AlbumPicCloseListener(this));
		
	}

	@Override
	public void finish() {
		// Every path through finish reports RESULT_OK, including cancel and the default back key,
		// which calls finish.
		setResult(RESULT_OK);
		super.finish();
	}
	
	/* 
	 * 子页面返回任何结果时都关闭本页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored: any return from a child screen closes this one.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) hasTopMargin = true;
        setContentView(R.layout.activity_image_bucket);
	      if(hasTopMargin) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
        GeneralHealthApplication.getInstance().addActivity(this);
		albumManager = AlbumManager.getInstance();
		albumManager.init(getApplicationContext());
		// loadPics must come before initViews, because the adapter is built over the pics list.
		loadPics();
		initViews();
	}
}
