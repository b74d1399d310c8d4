/*
 * Shows one album's images, passed in the intent extra imagelist, in a grid for selection.
 * onCreate sets the layout, registers the activity with the application and initialises the
 * AlbumManager singleton. It reads the list before building the grid, because the adapter is
 * constructed with imageList and the handler. Cancel, item-click, count and done behaviour live in
 * separate listener classes, each given this activity.
 */
package com.jallario.gh.friendcircle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.chart.view.MyGridView;

import java.util.List;

public class ImageGridActivity extends GlobalActivity

{
	Handler handler = new ImageGridHandler(this);
	
	AlbumManager imageBucketHelper;
	
	List imageList;
	
	MyGridView gridView;
	
	Button sendButton;
	
	ImageGridAdapter adapter;
	
	private LinearLayout cancelLayout;
	
	private boolean translucentStatus = false;
	
	private View.OnClickListener cancelClickListener = new ImageGridCancelListener(this);
	
	private void initGridView() {
		gridView = (MyGridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, imageList, handler);
		gridView.setAdapter(adapter);
		adapter.setCountListener(new ImageGridCountListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and later, the margintopll view is made visible right after the layout is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_image_grid);
		if (translucentStatus) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_tv);
		cancelLayout.setOnClickListener(cancelClickListener);
		imageBucketHelper = AlbumManager.getInstance();
		imageBucketHelper.init(getApplicationContext());
		// The cast is unchecked, and a missing extra leaves imageList null when it is handed to
		// the adapter.
		imageList = (List) getIntent().getSerializableExtra("imagelist");
		initGridView();
		sendButton = (Button) findViewById(R.id.bt);
		sendButton.setOnClickListener(new ImageGridDoneListener(this));
	}
}
