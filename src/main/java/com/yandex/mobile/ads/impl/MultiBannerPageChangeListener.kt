/*
 * Counts a page change only when the selection follows a user drag, so programmatic page switches
 * are not tracked.
 */
package com.yandex.mobile.ads.impl

import androidx.viewpager2.widget.ViewPager2

internal class MultiBannerPageChangeListener(
    private val multiBannerEventTracker: MultiBannerEventTracker,
    private val scrollStateListener: ScrollStateListener?,
) : ViewPager2.OnPageChangeCallback() {

    private var isDragging = false

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                scrollStateListener?.onScrollStarted()
                isDragging = true
            }
            ViewPager2.SCROLL_STATE_IDLE -> isDragging = false
            else -> {}
        }
    }

    override fun onPageSelected(position: Int) {
        // A drag followed by a selection tracks once; resetting the flag stops a second selection
        // before idle from counting again.
        if (isDragging) {
            multiBannerEventTracker.trackPageChange()
            isDragging = false
        }
    }
}
