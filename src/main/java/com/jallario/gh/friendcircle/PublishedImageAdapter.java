/*
 * Grid adapter for the publish screen's pictures: it reads the static SelectedImages.bitmaps list
 * and adds one trailing add cell. loadImages starts an ImageLoadRunnable thread that decodes newly
 * selected paths into that list, and the adapter's handler redraws the activity's adapter on each
 * what 1 message it sends. The add cell's image is hidden once nine pictures are shown.
 */
package com.jallario.gh.friendcircle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallario.gh.R;

@SuppressLint("HandlerLeak")
public class PublishedImageAdapter extends BaseAdapter {

    private int selectedPosition = -1;
    private LayoutInflater inflater;
    final PublishedActivity activity;
    Handler handler = new ImageAdapterHandler(this);

    public PublishedImageAdapter(final PublishedActivity activity,
            final Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    public void refresh() {
        loadImages();
    }

    public void loadImages() {
        new Thread(new ImageLoadRunnable(this)).start();
    }

    @Override
    public int getCount() {
        // One more than the bitmap count for the add cell, e.g. 4 cells for 3 pictures.
        return SelectedImages.bitmaps.size() + 1;
    }

    @Override
    public Object getItem(final int position) {
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ImageViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Visibility is reset first because a recycled cell may come from a hidden add cell.
        holder.imageView.setVisibility(View.VISIBLE);
        if (position == SelectedImages.bitmaps.size()) { // 最后一格为添加按钮
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.plugfriend)); // 则获取一张本地图片作为最后一张图片
            // At nine pictures the add cell's image is hidden, matching the nine-path limit kept
            // by ImageGridDoneListener.
            if (position == 9) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else { // 否则就是ArrayList里的数据(已经加载的图片)
            holder.imageView.setImageBitmap(SelectedImages.bitmaps.get(position));
        }

        return convertView;
    }

}
