/*
 * Adapter for the images of one friend circle entry, which builds a .png URL on a fixed server
 * from each stored name and loads it with Universal Image Loader. setImages must be called before
 * use, since getCount reads the list directly. Binding position 0 stores its ImageView in
 * lastImageView, and the position-1 branch loads image 0 into that view again; this field is the
 * only state carried between getView calls.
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

// 好友圈图片适配器
public class CircleImageAdapter extends BaseAdapter {
    /**
     * Holds image names rather than full URLs; getImageUrl casts each element to String.
     */
    private List images;

    private ImageView lastImageView;

    final FriendCircleActivity activity;

    public CircleImageAdapter(FriendCircleActivity activity) {
        this.activity = activity;
    }

    public String getImageUrl(int position) {
        return (String) images.get(position);
    }

    public void setImages(List images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_content_img, null);
        CircleImageHolder holder = null;
        if (view != null) {
            holder = new CircleImageHolder(this);
            holder.imageView = (ImageView) view.findViewById(R.id.circle_content_img_item);
            view.setTag(holder);
        } else {
            holder = (CircleImageHolder) view.getTag();
        }

        if (0 == position) {
            // The first item's ImageView is kept and loaded again when the second item is bound
            lastImageView = holder.imageView;
            // An empty or null name is skipped, leaving the ImageView as the layout defines it.
            if (!TextUtils.isEmpty(getImageUrl(0))) {
                // The URL is server path plus name plus .png, so a name abc gives a path ending in
                // abc.png.
                String url = "http://203.0.113.10:8001/tmp/circle/" + getImageUrl(0) + ".png";
                ImageLoader.getInstance().displayImage(url, lastImageView);
            }
        } else if (1 == position) {
            TraceLog.logWithCaller("dbg--CircleContentImgAdapter--pos--0---" + getImageUrl(0));
            if (!TextUtils.isEmpty(getImageUrl(0))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getImageUrl(0) + ".png";
                ImageLoader.getInstance().displayImage(url, lastImageView);
            }
            TraceLog.logWithCaller("dbg--CircleContentImgAdapter--pos--"+ position +"---" + getImageUrl(position));
            if (!TextUtils.isEmpty(getImageUrl(position))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getImageUrl(position) + ".png";
                ImageLoader.getInstance().displayImage(url, holder.imageView);
            }
        } else {
            TraceLog.logWithCaller("dbg--CircleContentImgAdapter--pos--" + position + "---" + getImageUrl(position));
            if (!TextUtils.isEmpty(getImageUrl(position))) {
                String url = "http://203.0.113.10:8001/tmp/circle/" + getImageUrl(position) + ".png";
                ImageLoader.getInstance().displayImage(url, holder.imageView);
            }
        }
        return view;
    }
}
