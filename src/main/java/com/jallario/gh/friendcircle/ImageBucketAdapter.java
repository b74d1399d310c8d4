/*
 * Feeds a list of ImageBucket albums to a list view, one row per album showing its name, its count
 * and a thumbnail of its first image. Thumbnails load asynchronously through the adapter's own
 * BitmapCache and arrive at ImageBucketCallback, which sets the picture only when the reported
 * string equals the ImageView's tag, here the first image's path.
 */
package com.jallario.gh.friendcircle;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

    Activity activity;
    final String tag = getClass().getSimpleName();
    List<ImageBucket> buckets;
    ImageLoadCallback callback = new ImageBucketCallback(this);
    BitmapCache cache;

    public ImageBucketAdapter(final Activity activity, final List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        cache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null bucket list yields zero rows instead of failing.
        return (buckets != null) ? buckets.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        BucketViewHolder holder;
        if (convertView == null) {
            // New rows are inflated once and their child views stored in a BucketViewHolder set as
            // the view tag; recycled rows take the holder back from that tag.
            holder = new BucketViewHolder(this);
            convertView = View.inflate(activity, R.layout.item_image_bucket,
                    null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedView = (ImageView) convertView
                    .findViewById(R.id.isselected);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }

        ImageBucket bucket = buckets.get(position);
        // Concatenating with an empty string turns the int count into text, since setText with an
        // int would be read as a resource id.
        holder.countView.setText("" + bucket.count);
        holder.nameView.setText(bucket.name);
        holder.selectedView.setVisibility(View.GONE);

        if (bucket.images != null && bucket.images.size() > 0) {
            String url = bucket.images.get(0).thumbnailPath;
            String key = bucket.images.get(0).imagePath;
            // The tag is set before loading so ImageBucketCallback can compare it with the
            // reported string when the result arrives.
            holder.imageView.setTag(key);
            cache.loadImage(holder.imageView, url, key, callback);
        } else {
            // Clears any thumbnail left over from a recycled row when the album has no images.
            holder.imageView.setImageBitmap(null);
            Log.e(tag, "no images in bucket " + bucket.name);
        }
        return convertView;
    }
}
