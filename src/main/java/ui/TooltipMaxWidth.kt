package ui

import dimens.dp

/** Widest a tooltip's text may lay out, in pixels, before it wraps. */
val tooltipMaxWidth: Int get() = 240.dp
