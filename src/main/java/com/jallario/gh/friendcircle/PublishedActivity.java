/*
 * Screen for composing a post with text and up to nine pictures, using the static SelectedImages
 * store for the chosen paths and bitmaps. onCreate sets the layout and calls initViews, which may
 * seed the store from the intent, prefill text from the share extra and bind the picture grid. The
 * camera and the visibility chooser report back through onActivityResult, which updates the store
 * or the share settings. finish empties the store and returns RESULT_OK only when hasResult is
 * set.
 */
package com.jallario.gh.friendcircle;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GlobalActivity;
import com.jallario.gh.util.LoadingDialogHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class PublishedActivity extends GlobalActivity {
	
	static final String TAG = PublishedActivity.class.getSimpleName();
	
	private RelativeLayout backLayout;
	
	private RelativeLayout scanLayout;
	
	private RelativeLayout addLayout;
	
	private TextView authorityText;
	
	GridView pictureGrid;
	
	PublishedImageAdapter adapter;
	
	EditText contentEdit;
	
	Dialog loadingDialog;
	
	Handler uiHandler = new Handler();
	
	/**
	 * The visibility type from request 36, where types 3 and 4 also carry shareData.
	 */
	int shareType = 1;
	
	String shareData = "";
	
	private String dataPath = null;
	
	/**
	 * Read by finish to decide whether the caller receives RESULT_OK.
	 */
	boolean hasResult = false;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH_mm_ss");
	
	private String photoPath = "";
	
	private View.OnClickListener clickListener = new PublishClickListener(this);
	
	ApiCallback pictureListener = new PublishResponseListener(this);
	
	public void finish() {
		
		// The store is static and outlives this activity, so without this clearing the next
		// compose screen would start with the old pictures.
		SelectedImages.selectedPaths.clear();
		SelectedImages.bitmaps.clear();
		SelectedImages.index = 0;

		if (this.hasResult) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
	
	public void initViews() {
		
		this.dataPath = getIntent().getStringExtra("data");
		// A non-empty data extra becomes the first selected path. If decoding throws IOException,
		// the path stays in the list without a matching bitmap.
		if ((this.dataPath != null) && (!TextUtils.isEmpty(this.dataPath))) {
			SelectedImages.selectedPaths.add(this.dataPath);
			try {
				Bitmap imageBitmap = SelectedImages.decodeSampled(this.dataPath);
				SelectedImages.index = 1;
				SelectedImages.bitmaps.add(imageBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		this.pictureGrid = ((GridView) findViewById(R.id.publishpic_gv));
		
		this.pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		String share = getIntent().getStringExtra("share");
		this.scanLayout = ((RelativeLayout) findViewById(R.id.canscan_rl));
		this.scanLayout.setOnClickListener(this.clickListener);
		this.authorityText = ((TextView) findViewById(R.id.chooseauthority_tv));
		
		
		
		this.addLayout = ((RelativeLayout) findViewById(R.id.add_rl));
		this.addLayout.setOnClickListener(this.clickListener);
		this.contentEdit = ((EditText) findViewById(R.id.sharecontent_et));
		if ((share != null) && (!TextUtils.isEmpty(share))) {
			this.contentEdit.setText(share);
			this.contentEdit.setSelection(share.length());
		}
		this.backLayout = ((RelativeLayout) findViewById(R.id.back_rl));
		this.backLayout.setOnClickListener(this.clickListener);
		
		
		this.loadingDialog = LoadingDialogHelper.createLoadingDialog(PublishedActivity.this, "");
		this.adapter = new PublishedImageAdapter(this, this);
		// The adapter is refreshed before being attached, so the grid first draws the store as
		// seeded above.
		adapter.refresh();
		this.pictureGrid.setAdapter(this.adapter);
		this.pictureGrid.setOnItemClickListener(new PublishItemClickListener(this));
	}
	
	/**
	 * The target file path is saved before the camera launches, because onActivityResult adds
	 * photoPath rather than anything from the returned intent.
	 */
	public void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		String dirPath = Environment.getExternalStorageDirectory() + "/myimage/";
		File dir = new File(
				Environment.getExternalStorageDirectory() + "/myimage/");
		if (!dir.exists())
			dir.mkdirs();
		String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
		File photoFile = new File(dirPath, fileName);
		this.photoPath = photoFile.getPath();
		// output is the camera intent's extra for where to write the full-size image, so the
		// picture lands at photoPath.
		intent.putExtra("output", Uri.fromFile(photoFile));
		startActivityForResult(intent, 0);
	}
	
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 0:// 拍照
			// A capture is added only if it succeeded and fewer than nine paths are held: with 8
			// paths it is added, with 9 it is dropped. A cancelled capture leaves the store
			// unchanged.
			if ((SelectedImages.selectedPaths.size() < 9) && (resultCode == RESULT_OK)) {
				SelectedImages.selectedPaths.add(this.photoPath);
				this.adapter.refresh();
			}
			break;
		// Request 36 returns the chosen type in the extra type, defaulting to 1 when absent.
		case 36:
			if (resultCode == RESULT_OK) {
				this.shareType = data.getIntExtra("type", 1);
				switch (this.shareType) {
				case 1:
					this.authorityText.setText("");
					break;
				case 2:
					this.authorityText.setText("");
					break;
				case 3:
					this.authorityText.setText("");
					break;
				case 4:
					this.authorityText.setText("");
					break;
				}
				
				// Only types 3 and 4 read the data extra, so for other types shareData keeps its
				// previous value.
				if ((this.shareType == 3) || (this.shareType == 4))
					this.shareData = data.getStringExtra("data");
			}
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.publishdynamic);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		initViews();
	}
	
	protected void onRestart() {
		// Refreshing on return makes changes made to SelectedImages while another screen was on
		// top appear in the grid.
		this.adapter.refresh();
		super.onRestart();
	}
	
	protected void onResume() {
		super.onResume();
	}
}
