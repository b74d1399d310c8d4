package com.jallario.gh.friendcircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pictures of one album, to tick up to nine for a post (counting those already chosen in
 * SelectedImages). cache holds the ticked paths, path to path; one more tick past nine sends
 * message 0 to the handler instead.
 */
public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener, ImageLoadCallback {

	/** Tint of a ticked picture. */
	private static final int SELECTED_TINT = 0x8800A0E9;

	final Activity activity;
	final List<ImageItem> items;
	/** The ticked pictures: path to path. ImageGridDoneListener reads its values. */
	final Map<String, String> cache = new HashMap<String, String>();
	private final BitmapCache bitmapCache = new BitmapCache();
	private final Handler handler;
	private SelectionCountCallback countListener;

	public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.handler = handler;
	}

	public void setCountListener(SelectionCountCallback countListener) {
		this.countListener = countListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(activity);
			int size = (int) (100 * activity.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(this);
		}
		ImageItem item = items.get(position);
		// The item tag lets onBitmapLoaded drop a bitmap meant for a recycled cell.
		imageView.setTag(item);
		bitmapCache.loadImage(imageView, item.thumbnailPath, item.imagePath, this);
		showSelection(imageView, item.isSelected);
		return imageView;
	}

	@Override
	public void onClick(View v) {
		ImageItem item = (ImageItem) v.getTag();
		if (!item.isSelected && SelectedImages.selectedPaths.size() + cache.size() >= 9) {
			handler.sendEmptyMessage(0);
			return;
		}
		item.isSelected = !item.isSelected;
		if (item.isSelected) {
			cache.put(item.imagePath, item.imagePath);
		} else {
			cache.remove(item.imagePath);
		}
		showSelection((ImageView) v, item.isSelected);
		if (countListener != null) {
			countListener.onCountChanged(cache.size());
		}
	}

	/**
	 * params[0] names the picture: its thumbnail path when BitmapCache loaded it, the picture's
	 * own path when it came from the cache.
	 */
	@Override
	public void onBitmapLoaded(ImageView view, Bitmap bitmap, Object... params) {
		if (view == null || bitmap == null || params.length == 0 || !(view.getTag() instanceof ImageItem)) {
			return;
		}
		ImageItem item = (ImageItem) view.getTag();
		if (params[0] != null && (params[0].equals(item.imagePath) || params[0].equals(item.thumbnailPath))) {
			view.setImageBitmap(bitmap);
		}
	}

	private void showSelection(ImageView view, boolean selected) {
		if (selected) {
			view.setColorFilter(SELECTED_TINT);
		} else {
			view.clearColorFilter();
		}
	}
}
