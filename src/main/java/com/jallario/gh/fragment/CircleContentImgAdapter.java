/*
 * Shows a list of image names as pictures. Each item string becomes a PNG URL on one fixed server,
 * and Universal Image Loader loads it into a newly inflated row. The owning fragment supplies the
 * Activity used for inflation. setItems must run before the list calls getCount, because items
 * starts null. The ImageView built for position 0 is kept and loaded again whenever position 1 is
 * drawn.
 */
package com.jallario.gh.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleContentImgAdapter extends BaseAdapter {


    /**
     * Raw list whose elements must be Strings, since getItemText casts each one.
     */
    private List items;
    /**
     * ImageView of the row built for position 0, used again when position 1 is bound.
     */
    private ImageView currentImage;
    final FriendMainFragment fragment;

    public String getItemText(int i) {
        return (String) items.get(i);
    }

    public void setItems(List listItem) {
        this.items = listItem;
    }

    public int getCount() {
        return items.size();
    }

    public CircleContentImgAdapter(FriendMainFragment fragment) {
        this.fragment = fragment;
    }

    public Object getItem(int index)
    {
        return getItemText(index);
    }

    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the holder below
        // is always new.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.circle_content_img, null);
        CircleImgHolder holder;

        if (view != null) {
            holder = new CircleImgHolder(this);
            holder.imageView = (ImageView)view.findViewById(R.id.circle_content_img_item);
            view.setTag(holder);
        } else {
            holder = (CircleImgHolder)view.getTag();
        }

        // For items ["a","b"], position 0 loads a.png into its own view and keeps that view.
        // Position 1 loads a.png into the kept view, then b.png into its own view.
        if (position == 0) {
            currentImage = holder.imageView;
            if (!TextUtils.isEmpty(getItemText(0))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getItemText(0)+ ".png";
                ImageLoader.getInstance().displayImage(url, currentImage);
            }
        } else {
            if (position == 1) {
                // reload the first image into the view kept from position 0
                TraceLog.logWithCaller("daitm--CircleContentImgAdapter--pos--" + 0 + "---" + getItemText(0));
                if (!TextUtils.isEmpty(getItemText(0))) {
                    String url = "http://203.0.113.10:8001/tmp/circle/" + getItemText(0) + ".png";
                    ImageLoader.getInstance().displayImage(url, currentImage);
                }
            }

            TraceLog.logWithCaller("daitm--CircleContentImgAdapter--pos--" + position + "---" + getItemText(position));
            // A null or empty name skips loading and leaves the image as laid out.
            if (!TextUtils.isEmpty(getItemText(position))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getItemText(position) + ".png";
                ImageLoader.getInstance().displayImage(url, holder.imageView);
            }
        }

        return view;
    }
}
