package com.jallario.gh.friendcircle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Album helper: reads every picture from the system media store, grouped by album (bucket). The buckets are built once and kept;
 * pass refresh true to read the media store again.
 */
public class AlbumManager {

	private static AlbumManager instance;

	private ContentResolver resolver;
	/** image id to thumbnail path */
	private final Map<String, String> thumbnails = new HashMap<String, String>();
	/** bucket id to bucket, in the order the albums were first met */
	private final Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean built = false;

	private AlbumManager() {
	}

	public static synchronized AlbumManager getInstance() {
		if (instance == null) {
			instance = new AlbumManager();
		}
		return instance;
	}

	/**
	 * Only the first context is kept; pass the application context.
	 */
	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/**
	 * Every album with its pictures (ImageBucket). Needs init first.
	 */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		if (refresh || !built) {
			build();
		}
		return new ArrayList<ImageBucket>(buckets.values());
	}

	/** AlbumPicActivity's name for getImageBuckets. */
	public List<ImageBucket> getAllPics(boolean refresh) {
		return getImageBuckets(refresh);
	}

	private void build() {
		thumbnails.clear();
		buckets.clear();
		readThumbnails();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String bucketId = cursor.getString(2);
					ImageBucket bucket = buckets.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.name = cursor.getString(3);
						bucket.images = new ArrayList<ImageItem>();
						buckets.put(bucketId, bucket);
					}
					ImageItem item = new ImageItem();
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(1);
					item.thumbnailPath = thumbnails.get(item.imageId);
					bucket.images.add(item);
					bucket.count++;
				}
			} finally {
				cursor.close();
			}
		}
		built = true;
	}

	@SuppressWarnings("deprecation")
	private void readThumbnails() {
		String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
		} finally {
			cursor.close();
		}
	}
}
