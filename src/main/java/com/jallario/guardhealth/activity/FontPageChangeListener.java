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
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndicator(position);
        activity.selectSizeDot(position);
    }
}
