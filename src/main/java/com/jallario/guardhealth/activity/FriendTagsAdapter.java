/*
 * Adapter for the friends in a tag. It shows one cell per health record in its own list, plus a
 * trailing cell that opens the friend picker. Each friend cell shows the record's phone, a head
 * image loaded asynchronously from the record id, and a delete icon tagged with its position.
 * Callers fill the list with clearItems and addItem, and the change is drawn only after refresh.
 * toBitmap is used by the image update runnable to turn a loaded drawable into a bitmap.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.model.HealthRecord;
import com.jallario.gh.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

class FriendTagsAdapter extends BaseAdapter {
    final EditFriendsTagActivity activity;
    /**
     * One delete listener is shared by all rows; each delete icon carries its own row position as
     * its tag.
     */
    private View.OnClickListener deleteClickListener = new TagDeleteClickListener(this);
    private List tags = new ArrayList();
    private AsyncImageLoader privateImageLoader = new AsyncImageLoader();

    public FriendTagsAdapter(EditFriendsTagActivity addFriendsTagActivity) {
        activity = addFriendsTagActivity;
    }

    /**
     * Returns the bitmap of a BitmapDrawable. A NinePatchDrawable is drawn into a new bitmap of
     * its intrinsic size, using ARGB_8888 unless it is opaque, in which case RGB_565 is used. Any
     * other drawable type gives null.
     */
    Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);

        }
        return bitmap;
    }

    /**
     * Called to refresh the views when the data of UI is changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void addItem(HealthRecord item) {
        tags.add(item);
    }

    public void clearItems() {
        tags.clear();
    }

    @Override
    public int getCount() {
        // one extra cell at the end for adding friends
        return tags.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The position equal to the list size is the add cell, which has no item behind it.
        if (position >= tags.size()) {
            return null;
        }
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add cell is inflated fresh each time and never gets a holder tag, so when it is
        // recycled into a friend position its tag reads as null and a friend cell is inflated
        // instead.
        if (position >= tags.size()) {
            convertView = View.inflate(activity, R.layout.publishpicitem, null);
            convertView.setOnClickListener(new TagAddClickListener(this));
        } else {
            TagViewHolder holder = null;
            if (null != convertView) {
                holder = (TagViewHolder) convertView.getTag();
            }
            final HealthRecord item = (HealthRecord) tags.get(position);
            // A missing holder means there is no reusable friend cell, so one is inflated and its
            // child views are cached in a new holder.
            if (holder == null) {
                holder = new TagViewHolder(this);
                convertView = View.inflate(activity, R.layout.friendstagitem, null);
                holder.deleteIv = (ImageView) convertView.findViewById(R.id.delete_iv);
                holder.headIv = (ImageView) convertView.findViewById(R.id.head_iv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                convertView.setTag(holder);
            }
            ImageView iv = holder.headIv;
            String path = "http://203.0.113.10:8001/tmp/headImg/" + item.getId() + ".png";
            // The callback keeps this row's ImageView and later posts the update to the UI thread.
            AsyncImageLoader.loadDrawableFromUrlAsync(path, new HeadImageCallback(this, iv));
            holder.nameTv.setText(item.getPhone());
            holder.deleteIv.setOnClickListener(deleteClickListener);
            // TagDeleteClickListener parses this position tag to know which record to remove.
            holder.deleteIv.setTag(position);
        }
        return convertView;
    }
}
