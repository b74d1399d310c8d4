/*
 * Holds the ImageView of one circle image row; CircleContentImgAdapter stores it as the row's tag.
 */
package com.jallario.gh.fragment;

import android.widget.ImageView;

public class CircleImgHolder {
    ImageView imageView;
    final CircleContentImgAdapter adapter;

    public CircleImgHolder(CircleContentImgAdapter fragment) {
        this.adapter = fragment;
    }
}
