/*
 * Wraps a ScrollableViewPager in a holder object that has no other state.
 */
package app.tabs

import widget.ScrollableViewPager

internal class ViewPagerHolder(val scrollableViewPager: ScrollableViewPager)
