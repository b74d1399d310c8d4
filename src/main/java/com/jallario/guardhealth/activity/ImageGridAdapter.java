/*
 * Feeds a post's grid with image names, turning each non-empty name into a .png URL under a fixed
 * server folder and loading it with Universal Image Loader. The view built for position 0 is kept
 * in firstImageView and reloaded when position 1 is built, so that shared field links the two
 * calls. An empty name leaves its image view unloaded.
 */
package com.jallario.guardhealth.activity;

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

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Names without extension. setImageNames must set them before the grid is laid out, since
     * getCount reads the list directly.
     */
    private List imageNames;
    /**
     * Last view built for position 0, read again when position 1 is built.
     */
    private ImageView firstImageView;
    final MineCircleActivity activity;

    public ImageGridAdapter(MineCircleActivity activity) {
        this.activity = activity;
    }

    public String getImageNameAt(int position) {
        return (String) imageNames.get(position);
    }

    public void setImageNames(List imageNames) {
        this.imageNames = imageNames;
    }

    @Override
    public int getCount() {
        return imageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageNameAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_content_img,
                null);
        ImageViewHolder holder;
        if (view != null) {
            holder = new ImageViewHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.circle_content_img_item);
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }
        // The position-1 branch needs firstImageView from an earlier position-0 call; otherwise
        // the loader is handed null as its target.
        if (position != 0) {
            if(position == 1) {
                TraceLog.logWithCaller("tester--CircleContentImgAdapter--pos--" + (0) + "---" + getImageNameAt(0));
                if (!TextUtils.isEmpty(getImageNameAt(0))) {
                    // Redraws the first image into the stored view, so image 0 lands in whichever
                    // view was last built for position 0.
                    String url = "http://203.0.113.10:8001/tmp/circle/" + getImageNameAt(0) + ".png";
                    ImageLoader.getInstance().displayImage(url, firstImageView);
                }
            }

            TraceLog.logWithCaller("tester--CircleContentImgAdapter--pos--" + position + "---" + getImageNameAt(position));
            if (!TextUtils.isEmpty(getImageNameAt(position))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getImageNameAt(position) + ".png";
                ImageLoader.getInstance().displayImage(url, holder.imageView);
            }

        }else{
            firstImageView = holder.imageView;
            if (!TextUtils.isEmpty(getImageNameAt(0))) {
                String  url = "http://203.0.113.10:8001/tmp/circle/" + getImageNameAt(0) + ".png";
                ImageLoader.getInstance().displayImage(url, firstImageView);
            }
        }

        return view;
    }
}
