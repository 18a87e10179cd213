/*
 * Computes display sizes for native ad images under three strategies. They share one size factor,
 * clamped once by the subclass's clampScale. The orientation argument serves as the available
 * width in pixels. ScaleSizer takes a fraction of that width and keeps the aspect ratio.
 * FitWithinSizer shrinks an image to fit that fraction and a 140 dp height cap. MaxWidthSizer
 * treats the factor as a dp width limit.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import kotlin.math.roundToInt

internal abstract class NativeAdImageSizer constructor(factor: Float) {
    val sizeFactor: Float

    init {
        // clampScale runs during base construction, before subclass fields are set, so an override
        // must not rely on subclass state.
        sizeFactor = clampScale(factor)
    }

    abstract fun calculateSize(context: Context, orientation: Int, imageWidth: Int, imageHeight: Int): ImageSize

    abstract fun clampScale(factor: Float): Float;

    class ImageSize(
        val width: Int,
        val height: Int
    ) {
        override fun toString(): String = "Size(width=$width, height=$height)"
        /**
         * Combines both dimensions the same way equals compares them, so equal sizes hash equally.
         */
        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageSize) return false

            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }
    }

    class ScaleSizer(factor: Float) : NativeAdImageSizer(factor) {
        override fun clampScale(factor: Float): Float {
            return factor.coerceIn(0.01f, 1.0f)
        }

        override fun calculateSize(context: Context, orientation: Int, imageWidth: Int, imageHeight: Int): ImageSize {
            // Example: factor 0.5 and orientation 1080 give w 540; a 600x400 image then gets h =
            // 400 * 0.9 = 360.
            val w = (sizeFactor * orientation).roundToInt()
            val h = (imageHeight * (w / imageWidth.toFloat())).roundToInt()
            return ImageSize(w, h)
        }
    }

    class FitWithinSizer(factor: Float) : NativeAdImageSizer(factor) {
        override fun clampScale(factor: Float): Float {
            return factor.coerceIn(0.01f, 1.0f)
        }

        override fun calculateSize(context: Context, orientation: Int, imageWidth: Int, imageHeight: Int): ImageSize {
            // Height limit of 140 dp
            val maxHeight = DensityUtils.dpToPx(context, 140f)
            val maxWidth = (orientation * sizeFactor).roundToInt()

            var newWidth: Int
            var newHeight: Int
            // Example: factor 1, orientation 1080, a 2160x1440 image and a cap of 420 px. The
            // width step gives 1080x720; since 720 > 420, the height step gives 1080 / (720 / 420)
            // = 630, so the result is 630x420.
            if (imageWidth > maxWidth) {
                newWidth = maxWidth
                newHeight = (imageHeight / (imageWidth / maxWidth.toFloat())).roundToInt()
            } else {
                // Images already within the width limit are never enlarged.
                newWidth = imageWidth
                newHeight = imageHeight
            }
            if (newHeight > maxHeight) {
                newWidth = (newWidth / (newHeight / maxHeight.toFloat())).roundToInt()
                newHeight = maxHeight
            }
            return ImageSize(newWidth, newHeight)
        }
    }

    class MaxWidthSizer(factor: Float) : NativeAdImageSizer(factor) {
        override fun clampScale(factor: Float): Float {
            // Only a lower bound is set; here the factor is a dp width, not a fraction.
            return factor.coerceAtLeast(10.0f)
        }

        override fun calculateSize(context: Context, orientation: Int, imageWidth: Int, imageHeight: Int): ImageSize {
            // Uses the smaller of the available width and the dp limit. Because w ignores
            // imageWidth, small images can be scaled up. Example: the limit converts to 900 px and
            // orientation is 1080, so w is 900; a 1200x800 image gets h = 600.
            var w = orientation
            val maxDp = DensityUtils.dpToPx(context, sizeFactor)
            if (maxDp <= orientation) {
                w = maxDp
            }
            val h = (imageHeight * (w / imageWidth.toFloat())).roundToInt()
            return ImageSize(w, h)
        }

    }
}
