package com.jallario.chart.view;

import android.widget.Scroller;

/**
 * 类描述：fling运动的动画runnable类
 */
class FlingRunnable implements Runnable {

    final TosGallery gallery;
    Scroller scroller; // item之间scrolling时的动画
    private int flingX;
    private int flingY;

    /**
     * Drives one fling or smooth scroll frame by frame by reposting itself on the gallery.
     */
    public FlingRunnable(final TosGallery gallery) {
        this.gallery = gallery;
        this.scroller = new Scroller(gallery.getContext());
    }

    /**
     * Removes only this runnable's pending posts from the gallery queue.
     */
    private void removeFlingCallbacks() {
        gallery.removeCallbacks(this);//移除动画
    }

    /**
     * @param calledFromRun 为true时调用onFlingEnd
     */
    private void finishFling(final boolean calledFromRun) {
        // The flag is cleared and the scroller stopped before onFlingEnd, so the callback sees the
        // fling as over; resetScrollState always runs last, whether or not onFlingEnd was called.
        gallery.flinging = false; // 结束fling的动画
        this.scroller.forceFinished(true); // 结束scroller动画
        if (calledFromRun) {
            gallery.onFlingEnd();
        }
        gallery.resetScrollState();
    }

    /**
     * 竖直方向上继续fling
     */
    public void continueFling() {
        // No items: end at once, still firing onFlingEnd.
        if (gallery.itemCount == 0) {
            finishFling(true);
            return;
        }

        // Cleared each frame; a cancel raised while this frame moves the items stops the loop
        // below.
        gallery.flingCancelled = false;
        final Scroller s = this.scroller;
        // more turns false once the scroller reaches its end; the last position is still applied
        // this frame.
        boolean more = s.computeScrollOffset();
        final int y = s.getCurrY();

        // Flip sign to convert finger direction to list items direction
        // (e.g. finger moving down means list is moving towards the top)
        int delta = this.flingY - y;

        // Pretend that each frame of a fling scroll is a touch scroll
        if (delta > 0) {
            // Use first view as focusPosition
            gallery.focusPosition = gallery.firstPos;

            // Don't fling more than 1 from top
            delta = Math.min(
                    gallery.getHeight() - gallery.getPaddingTop() - gallery.getPaddingBottom() - 1,
                    delta);
        } else {
            // Use last view as focusPosition
            final int offsetToLast = gallery.getChildCount() - 1;
            // Focus goes to the last visible child: with 5 children and firstPos 10, focusPosition
            // is 14.
            gallery.focusPosition = offsetToLast + gallery.firstPos;

            // Don't fling more than 1 from bottom
            delta = Math.max(
                    -(gallery.getHeight() - gallery.getPaddingBottom() - gallery.getPaddingTop() - 1),
                    delta);
        }

        // delta was capped at the inner height minus 1, so one frame never moves a full view; e.g.
        // height 800 with padding 20 and 20 caps it at ±759.
        gallery.offsetVertical(delta);
        // y is stored only when continuing, so the next delta is measured from this frame.
        if (more && !gallery.flingCancelled) {
            this.flingY = y;
            gallery.post(this);
        } else {
            finishFling(true);
        }
    }

    /**
     * 停止fling
     *
     * @param awakenScroller 为true时调用onFlingEnd
     */
    public void stopFling(final boolean awakenScroller) {
        // Pending frames are dropped first so run cannot fire again after finishing.
        removeFlingCallbacks();
        finishFling(awakenScroller);
    }

    /**
     * 开始fling运动
     *
     * @param velocityX 滑动速度
     */
    public void fling(final int velocityX) {
        // Zero velocity is a no-op; no callbacks are removed and no fling starts.
        if (velocityX == 0) {
            return;
        }

        removeFlingCallbacks();

        if (gallery.isVertical()) {
            int _velocityX;
            // Negative velocity starts at Integer.MAX_VALUE and positive at 0, so the scroller
            // always has room inside 0 to MAX_VALUE.
            if (velocityX < 0) {
                _velocityX = Integer.MAX_VALUE;
            } else {
                _velocityX = 0;
            }

            // flingY matches the start, so the first delta is measured from it.
            flingY = _velocityX;
            // The one velocity value drives the Y axis here; velocityX is the name for both
            // orientations.
            this.scroller.fling(0, // startX
                    _velocityX, // startY
                    0,
                    velocityX, // velocityY the initial velocity along the Y axis.
                    0, // minX
                    Integer.MAX_VALUE, // maxX
                    0, // minY
                    Integer.MAX_VALUE); // maxY
            // Frames advance by reposting run, which goes to continueFling in vertical mode.
            gallery.post(this);
        } else {
            int _velocityX;
            if (velocityX < 0) {
                _velocityX = Integer.MAX_VALUE;
            } else {
                _velocityX = 0;
            }

            flingX = _velocityX;
            this.scroller.fling(_velocityX, // startX
                    0, // startY
                    velocityX, // velocityX
                    0, // velocityY
                    0, // minX
                    Integer.MAX_VALUE, // maxX
                    0, // minY
                    Integer.MAX_VALUE); // maxY
            gallery.post(this);
        }

      /*
      startX　　fling运动的起始X位置
      startY　　fling运动的起始Y位置
      initialVelocityX　　the initial velocity along the X axis.
      initialVelocityY　　the initial velocity along the Y axis.
      minX　　改变后的最小X值
      maxX　　改变后的最大X值
      minY　　改变后的最小Y值
      maxY 　　改变后的最大Y值
      * */
    }

    /**
     * 平滑滚动指定的距离
     *
     * @param distance 滚动距离，零不会导致移动
     */
    public void smoothScrollBy(final int distance) {
        // Zero distance does nothing; fling state is left as it is.
        if (distance == 0) {
            return;
        }

        if (gallery.isVertical()) {
            removeFlingCallbacks();
            // flinging is set for the scroll; finishFling clears it.
            gallery.flinging = true;
            flingY = 0;
            // The scroller moves by -distance, so the deltas add up to +distance: distance 120
            // takes y from 0 to -120, deltas summing to 120.
            scroller.startScroll(0, 0, 0, -distance, gallery.animationDuration);
            gallery.post(this);
        } else {
            removeFlingCallbacks();
            gallery.flinging = true;
            flingX = 0;
            // Same as the vertical branch on the X axis: the deltas add up to +distance.
            scroller.startScroll(0, 0, -distance, 0, gallery.animationDuration);
            gallery.post(this);
        }

      /*
      startX　　水平滚动的开始位置
      startY　　垂直滚动的开始位置
      dx　　水平滚动的距离，正值会使左边滚出左边界，负值会使右边滚出右边界
      dy　　垂直滚动的距离，正值会使上边滚动出上边界，负值会使下方滚出下边界
      duration　　持续时间
      * */

    }

    @Override
    public void run() {
        // Vertical galleries take the Y path; the rest of run mirrors continueFling on X.
        if (gallery.isVertical()) {
            continueFling();
            return;
        }

        // No items: end at once, still firing onFlingEnd.
        if (gallery.itemCount == 0) {
            finishFling(true);
            return;
        }

        // Cleared each frame; a cancel raised during offsetHorizontal ends the loop below.
        gallery.flingCancelled = false;

        final Scroller scroller = this.scroller;
        boolean more = scroller.computeScrollOffset();
        final int x = scroller.getCurrX();

        // Flip sign to convert finger direction to list items direction
        // (e.g. finger moving down means list is moving towards the top)
        int delta = this.flingX - x;

        // Pretend that each frame of a fling scroll is a touch scroll
        if (delta > 0) {
            // Moving towards the left. Use first view as focusPosition
            gallery.focusPosition = gallery.firstPos;

            // Don't fling more than 1 from left
            delta = Math.min(
                    gallery.getWidth() - gallery.getPaddingLeft() - gallery.getPaddingRight() - 1,
                    delta);
        } else {
            // Moving towards the right. Use last view as focusPosition
            final int offsetToLast = gallery.getChildCount() - 1;
            // Focus goes to the last visible child: firstPos plus child count minus 1.
            gallery.focusPosition = offsetToLast + gallery.firstPos;

            // Don't fling more than 1 from right
            delta = Math.max(
                    -(gallery.getWidth() - gallery.getPaddingRight() - gallery.getPaddingLeft() - 1),
                    delta);
        }

        // delta was capped at the inner width minus 1; e.g. width 600 with padding 10 and 10 caps
        // it at ±579.
        gallery.offsetHorizontal(delta);
        if (more && !gallery.flingCancelled) {
            // x is stored only when continuing, so the next delta is measured from this frame.
            this.flingX = x;
            gallery.post(this);
        } else {
            finishFling(true);
        }
    }
}
