/*
 * Holds a spinner row's role name and icon, and lets an asynchronous image callback find the icon
 * by its tag.
 */
package com.jallario.gh.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageViewHolder {
    public TextView roleName;
    public ImageView roleIcon;

    public ImageView findImageByTag(String tag){
        // Returns null when the icon now carries a different tag.
        if (tag.equals(roleIcon.getTag().toString())){
           return roleIcon;
       }
        return null;
    }
}
