package com.yandex.mobile.ads.impl

import android.graphics.Matrix

/**
 * The transform of a TextureView, which stretches the video over the whole [surfaceSize], that keeps
 * the video's own ratio ([videoSize]) in a [VideoScaleMode]. Null while either size is empty.
 */
internal class MatrixCalculator(private val surfaceSize: SurfaceSize, private val videoSize: SurfaceSize) {

    fun calculateMatrix(scaleMode: VideoScaleMode): Matrix? {
        val viewWidth = surfaceSize.width.toFloat()
        val viewHeight = surfaceSize.height.toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || videoSize.width <= 0 || videoSize.height <= 0) return null
        val widthScale = viewWidth / videoSize.width
        val heightScale = viewHeight / videoSize.height
        val scale = when (scaleMode) {
            VideoScaleMode.FIT_CENTER -> minOf(widthScale, heightScale)
            VideoScaleMode.CENTER_CROP -> maxOf(widthScale, heightScale)
        }
        return Matrix().apply {
            setScale(
                videoSize.width * scale / viewWidth,
                videoSize.height * scale / viewHeight,
                viewWidth / 2f,
                viewHeight / 2f,
            )
        }
    }
}
