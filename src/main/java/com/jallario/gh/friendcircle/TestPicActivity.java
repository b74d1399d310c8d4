/*
 * Lists the device's image albums in a grid. onCreate initialises the AlbumManager singleton,
 * loads its buckets and the add-picture placeholder, and only then builds the views. That order
 * matters because the adapter is constructed with the bucket list. Cancel and album clicks are
 * handled by listener classes that receive this activity.
 */
package com.jallario.gh.friendcircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jallario.gh.R;

import java.util.List;

public class TestPicActivity extends Activity {
	// 显示手机里的所有图片的列表控件
	GridView gridView;

	ImageBucketAdapter adapter;// 适配器

	AlbumManager imageHelper;

	List imageBuckets;

	/**
	 * Static so other classes can read the placeholder; it stays null until loadData has run once.
	 */
	public static Bitmap addPicBitmap;

	private LinearLayout cancelText;

	private void loadData() {
		this.imageBuckets = this.imageHelper.getImageBuckets(false);
		addPicBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
	}

	private void initViews() {
		this.gridView = ((GridView) findViewById(R.id.gridview));
		this.cancelText = ((LinearLayout) findViewById(R.id.cancel_tv));
		this.cancelText.setOnClickListener(new TestPicCloseListener(this));
		this.adapter = new ImageBucketAdapter(this, imageBuckets);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnItemClickListener(new TestPicItemClickListener(this));
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket);
		this.imageHelper = AlbumManager.getInstance();
		this.imageHelper.init(getApplicationContext());
		loadData();
		initViews();
	}
}
