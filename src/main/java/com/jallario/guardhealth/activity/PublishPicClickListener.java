/*
 * Hides the soft keyboard, then opens a SexPicChoosePopup for choosing a picture source. The
 * choice arrives in PicSourceCallback.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jallario.chart.view.SexPicChoosePopup;

class PublishPicClickListener implements View.OnClickListener
{
    final PublishPicAdapter adapter;

    PublishPicClickListener(PublishPicAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
        InputMethodManager imm = (InputMethodManager)this.adapter.activity.getSystemService("input_method");

        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        SexPicChoosePopup popup = new SexPicChoosePopup(this.adapter.activity, 0, new PicSourceCallback(this));
        // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, placing the popup at the
        // bottom center.
        popup.showAtLocation(this.adapter.activity.scanLayout, 81, 0, 0);
    }
}
