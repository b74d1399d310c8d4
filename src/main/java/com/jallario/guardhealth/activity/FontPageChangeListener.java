package com.jallario.guardhealth.activity;

/**
 * Keeps the indicator and the size dot in step with the position passed to a(int). The other two
 * callbacks do nothing.
 */
class FontPageChangeListener implements android.support.v4.view.ef {
    final ModifyFontSizeActivity activity;

    FontPageChangeListener(ModifyFontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int arg0) {
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void a(int position) {
        activity.updateIndicator(position);
        activity.selectSizeDot(position);
    }
}
