/*
 * Second feedback form: the user picks a type, writes 10 to 200 characters, and can attach images
 * from an album picker (request code 5), the camera (request code 2) and an image pager that can
 * remove one (request code 6). Every path lands in imagePaths, and refreshImageGrid rebuilds the
 * thumbnail rows from that list after each change. Submitting posts content, type, user id and
 * chatType 0 to sendFeedback.do. bindViews registers connectionCallback with HttpUtil, and finish
 * clears it. The TextWatcher callbacks share ignoreTextChange to roll back inserts that contain
 * rejected characters.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.ListCallback;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.friendcircle.SelectedImages;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivityV2 extends GlobalActivity implements TextWatcher,
		View.OnClickListener {
	static final String TAG = FeedBackActivityV2.class.getSimpleName();

	private Bitmap bitmap;

	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	private boolean translucentStatus = false;

	private int spareCounter = 0;
	/**
	 * Raised just before a rollback's setText and lowered by the nested onTextChanged, so exactly
	 * one round of watcher callbacks is ignored.
	 */
	private boolean ignoreTextChange = false;
	private String previousText;

	private ImageView feedbackPic;
	private ImageView feedbackCam;

	private TextView hintView;
	private LinearLayout addLayout;
	EditText contentEdit;
	private TextView counterView;
	private TextView confirmView;
	private RelativeLayout backLayout;

	/**
	 * Local file paths of the attached images, in display order. Each thumbnail's tag is its index
	 * in this list.
	 */
	List imagePaths = new ArrayList();
	/**
	 * Zero means no type has been chosen and blocks submit. Nothing in this class assigns it after
	 * initialization.
	 */
	int feedbackType = 0;
	List uploadList = new ArrayList();
	private ListCallback connectionCallback = new FeedBackV2ListCallback(this);
	private View.OnClickListener typeClickListener = new FeedBackV2ClickListener(
			this);
	private View.OnClickListener cameraClickListener = new FeedBackV2PickClickListener(
			this);
	private View.OnClickListener imageClickListener = new FeedBackV2ImageClickListener(
			this);
	private LinearLayout picContainer;
	private File photoFile;
	Handler responseHandler = new FeedBackV2Handler(this);
	int lastSelected;
	RadioButton feedType1;
	RadioButton feedType2;
	RadioButton feedType3;
	RadioButton feedType4;
	RadioButton feedType5;
	Dialog loadingDialog;
	Handler resultHandler = new FeedBackV2ResultHandler(this);

	/**
	 * Opens the pager at the tapped image. Request code 6 brings the result back to
	 * onActivityResult, which reads a deletepos extra.
	 */
	void openImagePager(int index, String[] urls) {
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		intent.putExtra("image_from", 2);
		startActivityForResult(intent, 6);
	}

	/**
	 * Rejects the UTF-16 surrogate range 0xD800–0xDFFF, so both halves of an emoji outside the
	 * Basic Multilingual Plane fail. U+0000, tab, line feed, carriage return and the other listed
	 * ranges pass.
	 */
	private static boolean isValidChar(char ch) {
		return (ch == 0x0)
				|| (ch == 0x9)
				|| (ch == 0xA)
				|| (ch == 0xD)
				|| ((ch >= 0x20) && (ch <= 0xD7FF))
				|| ((ch >= 0xE000) && (ch <= 0xFFFD))
				|| ((ch >= 0x10000) && (ch <= 0x10FFFF));
	}

	/**
	 * Stops at the first rejected char and returns false for an empty string.
	 */
	public static boolean hasInvalidChar(String text) {
		int i = text.length();
		boolean flag = false;
		for (int j = 0; j < i; j++)
			if (!isValidChar(text.charAt(j))) {
				flag = true;
				break;
			}
		return flag;
	}

	private void bindViews() {

		contentEdit = (EditText) findViewById(R.id.feedback_content);
		hintView = (TextView) findViewById(R.id.text02);

		contentEdit.addTextChangedListener(this);
		counterView = (TextView) findViewById(R.id.text01);
		counterView.requestFocus();
		confirmView = (TextView) findViewById(R.id.confirm_tv);
		confirmView.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this);

		addLayout = (LinearLayout) findViewById(R.id.add_ll);
		addLayout.setOnClickListener(this);

		feedType1 = (RadioButton) findViewById(R.id.feed_type_1);
		feedType2 = (RadioButton) findViewById(R.id.feed_type_2);
		feedType3 = (RadioButton) findViewById(R.id.feed_type_3);
		feedType4 = (RadioButton) findViewById(R.id.feed_type_4);
		feedType5 = (RadioButton) findViewById(R.id.feed_type_5);
		feedbackPic = (ImageView) findViewById(R.id.feedback_pic);
		feedbackCam = (ImageView) findViewById(R.id.feedback_cam);

		picContainer = (LinearLayout) findViewById(R.id.feedback_img_ll);

		feedType1.setOnClickListener(this.typeClickListener);
		feedType2.setOnClickListener(this.typeClickListener);
		feedType3.setOnClickListener(this.typeClickListener);
		feedType4.setOnClickListener(this.typeClickListener);
		feedType5.setOnClickListener(this.typeClickListener);
		feedbackPic.setOnClickListener(this.typeClickListener);
		feedbackCam.setOnClickListener(this.typeClickListener);
		// Paired with HttpUtil.clearListener in finish, which removes this registration when the
		// screen closes.
		HttpUtil.setListener(this.connectionCallback);
		// Builds the grid even when no image is attached, so the add-picture button is present
		// from the start.
		refreshImageGrid();
	}

	// Lays out the picked images three per row, followed by the add-picture button
	final void refreshImageGrid() {
		// Clears the container first because the whole grid is rebuilt from imagePaths on every
		// call.
		picContainer.removeAllViews();
		int j = DensityUtil.dipToPx(this, 5F);
		// Each cell is 34 by 34 dp with a 5 dp margin on every side, and all cells share this one
		// params object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil.dipToPx(this, 34F), DensityUtil.dipToPx(this, 34F));
		params.setMargins(j, j, j, j);
		int i = this.imagePaths.size();
		LinearLayout row = null;
		for (int index = 0; index < i; index++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(imageClickListener);
			// The tag holds this thumbnail's position in imagePaths, because every thumbnail
			// shares the same imageClickListener.
			imageView.setTag(Integer.valueOf(index));
			ImageLoader
					.getInstance()
					.displayImage("file://" + (String) this.imagePaths.get(index),
							imageView);
			// A new row starts at indexes 0, 3, 6 and so on. In the row params, -1 and -2 are
			// MATCH_PARENT width and WRAP_CONTENT height.
			if (index % 3 == 0) {
				row = new LinearLayout(this);
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
						-1, -2);
				row.setLayoutParams(rowParams);
				row.setOrientation(LinearLayout.HORIZONTAL);
				picContainer.addView(row);
			}
			// Index 0 always creates a row, so row is set for every image.
			if (row != null)
				row.addView(imageView);

		}

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.feedback_cam);
		imageView.setOnClickListener(this.cameraClickListener);
		// A full last row, or no images at all, puts the button on a new row; otherwise it joins
		// the last row. With 4 images the rows are [0,1,2] and [3, button]; with 3 they are
		// [0,1,2] and [button]; with 0 there is only [button]. The else branch runs only with at
		// least one image, so row is set there.
		if (this.imagePaths.size() % 3 == 0) {
			LinearLayout newRow = new LinearLayout(this);
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					-1, -2);
			newRow.setLayoutParams(rowParams);
			newRow.setOrientation(LinearLayout.HORIZONTAL);
			newRow.addView(imageView);
			picContainer.addView(newRow);
		} else {
			row.addView(imageView);
		}

	}

	/**
	 * Without a connection only a toast is shown. Otherwise the loading dialog is shown and kept
	 * in loadingDialog before the post is handed to HttpUtil.
	 */
	private void submitFeedback() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext()))
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject request = new JSONObject();
			try {
				// Strips every ASCII space after onClick measured the raw length, so "hello
				// world!" passes at 12 characters and is sent as 11.
				request.put("content", contentEdit.getEditableText()
						.toString().replace(" ", ""));
				request.put("type", feedbackType);
				request.put("userId", UserPrefs.getInstance()
						.getUserId());
				request.put("chatType", 0);
			} catch (JSONException e) {
				Log.e(TAG, e.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(),
					request, "sendFeedback.do", this.responseHandler);
		}
	}

	final void openAlbum() {
		// Request code 5. The result is read from SelectedImages.selectedPaths, not from the
		// intent.
		startActivityForResult(new Intent(this, AlbumPicActivity.class), 5);
	}

	/**
	 * Acts only when the external storage state is "mounted"; otherwise the tap does nothing. The
	 * photo goes to gh/pictures under external storage, named by the current time to the second.
	 * That file's Uri is handed to the camera through EXTRA_OUTPUT.
	 */
	final void openCamera() {
		String str = Environment.getExternalStorageState();
		if ("mounted".equals(str)) {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/gh/pictures/");
			if (!dir.exists())
				dir.mkdirs();
			photoFile = new File(dir, dateFormat.format(new Date())
					+ ".png");
			// Two captures in the same second share a name, and the existing file is reused rather
			// than created again.
			if (!photoFile.exists()) {
				try {
					photoFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
					MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// photoFile stays in the field so that onActivityResult case 2 can add its path.
			startActivityForResult(intent, 2);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		int count = s.toString().length();
		Log.i(TAG, "text count=  " + count);
		counterView.setText(count + "");

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (ignoreTextChange == false) {
			previousText = s.toString();
		}

	}

	@Override
	public void finish() {
		// Undoes the setListener call made in bindViews before the activity goes away.
		HttpUtil.clearListener();
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.finish();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (resultCode == RESULT_OK)
			try {
				// Cases 5 and 2 return after refreshing, case 6 falls out of the switch, and
				// unknown request codes return at default.
				switch (requestCode) {
				default:
					return;
				case 5:
					// The album selections are read from the shared SelectedImages.selectedPaths,
					// not from data. Paths already attached are skipped, so [a, b] merged with [b,
					// c] becomes [a, b, c].
					TraceLog.logWithCaller(SelectedImages.selectedPaths.size() + "");
					Iterator iterator = SelectedImages.selectedPaths.iterator();
					while (iterator.hasNext()) {
						String str = (String) iterator.next();
						if (!this.imagePaths.contains(str))
							this.imagePaths.add(str);
					}
					refreshImageGrid();
					return;
				case 2:
					// The camera path is appended without a duplicate check.
					this.imagePaths.add(this.photoFile.getPath());
					refreshImageGrid();
					return;
				case 6:
					// -1 is the default when the extra is missing, and then nothing is removed. i
					// is an int, so remove deletes by position rather than by matching an element.
					int i = data.getIntExtra("deletepos", -1);
					if (i > -1) {
						this.imagePaths.remove(i);
						refreshImageGrid();
					}
				}
			} catch (Exception e) {
				// Any exception in these steps, for example from a null data intent or a position
				// outside the list, is only logged.
				Log.e(TAG, e.toString());
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		case R.id.add_ll:
			// Opens FeedbackRecordActivity, which loads the user's earlier records.
			startActivity(new Intent(FeedBackActivityV2.this,
					FeedbackRecordActivity.class));
			break;
		case R.id.confirm_tv:
			// A tap for which ClickThrottle's isClickWithin1s returns true does nothing.
			if (!ClickThrottle.getInstance().isClickWithin1s()) {
				// Checks run in order: a type must be chosen, the text must be 10 to 200
				// characters inclusive, and at most nine images may be attached. With 10 images
				// the image toast appears and nothing is sent.
				if (feedbackType == 0) {
					Toast.makeText(getApplicationContext(), "请先选择您要反馈的类型~",
							Toast.LENGTH_SHORT).show();
				} else {
					int length = contentEdit.getEditableText().toString()
							.length();
					if ((length >= 10) && (length <= 200)) {
						if (imagePaths.size() > 9) {
							Toast.makeText(this, "只能上传9张图片",
									Toast.LENGTH_SHORT).show();
						} else {
							submitFeedback();
						}
					} else
						Toast.makeText(this, "请先输入问题描述（至少10个字），谢谢！",
								Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// KITKAT is API level 19. The flag is read only after setContentView, because margintopll
		// exists only in the inflated layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			translucentStatus = true;

		setContentView(R.layout.activity_feedback_v2);

		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);

		GeneralHealthApplication.getInstance().addActivity(this);

		bindViews();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (ignoreTextChange == false) {
			int countVar = count;
			// count is how many characters were just inserted. A surrogate pair inserts two, so
			// plain typing and deletions skip the scan.
			if (countVar < 2)
				return;
			// Restore the previous text when emoji or other unsupported characters are entered
			if (hasInvalidChar(s.toString())) {
				// Raised before setText because setText fires this watcher again. That nested call
				// takes the else branch and lowers the flag, while beforeTextChanged skips its
				// snapshot.
				ignoreTextChange = true;
				contentEdit.setText(previousText);
				contentEdit.setSelection(previousText.length());
				contentEdit.invalidate();
				Toast.makeText(this, "不支持表情输入", Toast.LENGTH_SHORT).show();
			}
		} else {
			ignoreTextChange = false;
		}

	}

}
