package com.jallario.guardhealth.activity;

/**
 * Keeps the indicator and the size dot in step with the position passed to onPageSelected. The
 * other two callbacks do nothing.
 */
class FontPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ModifyFontSizeActivity activity;

    FontPageChangeListener(ModifyFontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicator(position);
        activity.selectSizeDot(position);
    }
}
