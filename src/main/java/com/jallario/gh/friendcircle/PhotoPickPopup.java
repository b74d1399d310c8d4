/*
 * Full-screen popup shown at the bottom of the given view, offering camera, album and cancel
 * buttons whose listeners each end by dismissing it. The constructor builds, animates and shows
 * the window at once, so creating an instance is enough; the three listeners reach the publishing
 * activity through the activity field.
 */
package com.jallario.gh.friendcircle;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jallario.gh.R;

public class PhotoPickPopup extends PopupWindow {

    final PublishedActivity activity;

    public PhotoPickPopup(final PublishedActivity activity, final Context mContext, final View parent) {
        this.activity = activity;
        final View view = View.inflate(mContext, R.layout.item_popupwindows,
                null);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(
                mContext, R.anim.fade_ins);
        view.startAnimation(fadeInAnimation);
        ((LinearLayout) view.findViewById(R.id.ll_popup)).startAnimation(AnimationUtils.loadAnimation(
                mContext, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so outside touches and the back key can dismiss the popup
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // update applies the size, focus and touch settings to the window that is now showing.
        update();

        final Button cameraButton = (Button) view
                .findViewById(R.id.item_popupwindows_camera);
        final Button photoButton = (Button) view
                .findViewById(R.id.item_popupwindows_Photo);
        final Button cancelButton = (Button) view
                .findViewById(R.id.item_popupwindows_cancel);
        cameraButton.setOnClickListener(new CameraClickListener(this));
        photoButton.setOnClickListener(new PhotoPickClickListener(this));
        cancelButton.setOnClickListener(new CancelPopupListener(this));
    }
}
