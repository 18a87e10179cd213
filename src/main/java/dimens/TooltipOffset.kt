package dimens

/** Gap in pixels between an anchor's bottom edge and the tooltip shown under it. */
val tooltipOffset: Int get() = 4.dp
