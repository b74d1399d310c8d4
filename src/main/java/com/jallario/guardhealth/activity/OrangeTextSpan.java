/*
 * Span that paints its text in #ffb400 orange with no underline, sized by DensityUtil.toPx for 20;
 * its click handler does nothing.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jallario.gh.util.DensityUtil;

// MainActivityV2 orange text span without underline
class OrangeTextSpan extends ClickableSpan {
   final MainActivityV2 activity;

   OrangeTextSpan(MainActivityV2 parent) {
      activity = parent;
   }

   public void onClick(View view) {
   }

   public void updateDrawState(TextPaint paint) {
      // The default clickable styling is applied first, then underline, size and colour are
      // overridden.
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
      paint.setTextSize(DensityUtil.toPx(activity, 20.0F));
      paint.setColor(Color.parseColor("#ffb400"));
   }
}
