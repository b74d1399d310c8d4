package com.jallario.guardhealth.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jallario.gh.util.DensityUtil;

/**
 * The empty onClick means this span only changes how the text looks. Clicking it does nothing.
 */
class MainSwitchAccountSpan extends ClickableSpan {
    final MainActivity activity;

    MainSwitchAccountSpan(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
    }

    /**
     * super runs first because it sets the link color and underline; the lines after it override
     * both. Without that order the underline would come back.
     */
    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setTextSize(DensityUtil.dpToPx(activity, 20.0f));
        textPaint.setColor(Color.parseColor("#ffb400"));
    }
}
