package com.yandex.attachments.imageviewer

/** How an image sits in its view: its scale and where its top left corner is, in view pixels. */
data class ZoomState(
    val scale: Float,
    val translateX: Float,
    val translateY: Float,
)
