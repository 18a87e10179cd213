package com.yandex.rhythm.feed.impl.rv

/**
 * Defines post divider layout metrics
 *
 * @property startPaddingId - LayoutDimen for start margin of divider
 * @property endPaddingId - LayoutDimen for end margin of divider
 * @property thicknessId - LayoutDimen for divider thickness
 * @property dividerColorId - id of ColorRes for divider coloring
 * @property hasFirstItemTopDivider - flag that indicates
 * should first item have divider at the top, e.g. tape with space
 * @property hasFirstItemBottomDivider - flag that indicates
 * should first item have divider at the bottom, e.g. fixed bottom bar with first feed item under it
 */
data class PostDivider(
    val startPaddingId: Int? = null,
    val endPaddingId: Int? = null,
    val thicknessId: Int = 2131165527,
    val dividerColorId: Int = 2131099903,
    val hasFirstItemTopDivider: Boolean = false,
    val hasFirstItemBottomDivider: Boolean = false
)
