package com.jallario.gh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageViewHolder {
    public TextView textView;
    public ImageView imageView;

    /**
     * Returns the image view only when the string form of its tag equals tag; otherwise returns
     * null.
     */
    public ImageView findImageByTag(String tag){
        if (tag.equals(imageView.getTag().toString())){
           return imageView;
       }
        return null;
    }
}
