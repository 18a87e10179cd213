/*
 * Keeps a page indicator in step with ViewPager2 scrolling. Each scroll callback copies the
 * current page position and fractional offset into the indicator's fields.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.yandex.rhythm.core.view.PageIndicatorsView;

public final class PageIndicatorScrollListener extends ViewPager2.OnPageChangeCallback {

    public final PageIndicatorsView indicators;

    public PageIndicatorScrollListener(PageIndicatorsView pageIndicatorsView) {
        this.indicators = pageIndicatorsView;
    }

    public final void onPageScrolled(int position, float scrollOffset, int scrollOffsetInPx) {
        PageIndicatorsView indicators = this.indicators;
        indicators.position = position;
        indicators.positionOffset = scrollOffset;
        // Without invalidate(), the new position and offset would not be drawn until some other
        // redraw happened.
        indicators.invalidate();
    }
}
