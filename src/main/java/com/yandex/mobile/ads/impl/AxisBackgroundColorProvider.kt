package com.yandex.mobile.ads.impl

import android.graphics.RectF

/**
 * The colour that fills the axis an image fitted into the view leaves uncovered: the colour of the
 * image's two edges along that axis, when both are one solid colour; null otherwise or without a loaded bitmap.
 */
internal class AxisBackgroundColorProvider {

    fun getAxisBackgroundColor(viewRect: RectF, imageValue: ImageValue): Int? {
        val bitmap = imageValue.bitmap ?: return null
        if (bitmap.width == 0 || bitmap.height == 0 || viewRect.isEmpty) return null
        // A view wider than the image leaves its left and right uncovered, else its top and bottom.
        val horizontal = viewRect.width() / viewRect.height() > bitmap.width.toFloat() / bitmap.height
        val edges = if (horizontal) {
            (0 until bitmap.height).flatMap { y -> listOf(bitmap.getPixel(0, y), bitmap.getPixel(bitmap.width - 1, y)) }
        } else {
            (0 until bitmap.width).flatMap { x -> listOf(bitmap.getPixel(x, 0), bitmap.getPixel(x, bitmap.height - 1)) }
        }
        return edges.first().takeIf { color -> edges.all { it == color } }
    }
}
