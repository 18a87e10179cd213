package ui

import android.util.Size
import app.config.RhythmConfig

class AspectRatioLimits(configProvider: RhythmConfig) {

    val minAspectRatio: Float
    val maxAspectRatio: Float

    init {
        val config = configProvider.config
        // A non-positive configured limit falls back to 1, a square ratio.
        minAspectRatio = if (config.minAspectRatio > 0) config.minAspectRatio else 1f
        maxAspectRatio = if (config.maxAspectRatio > 0) config.maxAspectRatio else 1f
    }

    private fun Size.validSizeOrNull(): Size? =
        takeIf { it.width > 0 && it.height > 0 }

    // Clamps the value between the image's own (limited) ratio and the maximum ratio; 1 when there is no value.
    fun coerceToAspectRatio(value: Float?, imageSize: Size): Float {
        // Image's own width/height ratio clamped into the limits; null when either side is zero or
        // negative, which leaves the lower bound open.
        val minRatio = imageSize.validSizeOrNull()?.let { (it.width.toFloat() / it.height).coerceIn(minAspectRatio, maxAspectRatio) }
        val maxRatio = maxAspectRatio
        // A null value yields 1. Example: limits 0.5..2, image 400x800 gives minRatio 0.5, so
        // value 3 becomes 2.
        return value?.coerceIn(minRatio, maxRatio) ?: 1f
    }

    /**
     * Size of a post's media as the linear feed shows it: the full available width, and the height
     * that the limited aspect ratio gives (the ratio the post's pager is set to).
     */
    fun mediaPostViewSize(mediaSize: Size, availableSize: Size): FloatSize {
        val ratio = coerceToAspectRatio(mediaSize.width.toFloat() / mediaSize.height, availableSize)
        return FloatSize(availableSize.width.toFloat(), availableSize.width / ratio)
    }

    data class FloatSize(val width: Float, val height: Float) {
        constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())
    }
}
