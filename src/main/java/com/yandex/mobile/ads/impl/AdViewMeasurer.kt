/*
 * Sizes an ad view from the parent's measure specs, capped by screen size and fixed dp limits.
 * Each dimension whose mode is not UNSPECIFIED becomes an EXACTLY spec. The width cap depends on
 * device type and orientation; the height cap does not. An UNSPECIFIED dimension is passed through
 * unchanged.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.res.Configuration
import android.view.View.MeasureSpec
import kotlin.math.min

internal class AdViewMeasurer(
    context: Context,
    private val deviceTypeProvider: DeviceTypeProvider,
    private val dimensionConverter: DimensionConverter
) : MeasureSpecProviderInterface {

    /**
     * Only the application context is kept, so resources and display metrics come from it rather
     * than from an activity.
     */
    private val appContext = context.applicationContext

    constructor(
        context: Context
    ) : this(context, DeviceTypeProvider(), DimensionConverter())

    /**
     * Returns both specs together. Say the width spec is AT_MOST 1000 on a tablet with 1600 px
     * screen width, and dimensionConverter turns 420 dp into 840 px: the width becomes EXACTLY
     * min(min(1600, 840), 1000) = 840.
     */
    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): MeasureSpecProviderInterface.MeasureSpec {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMeasureSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMeasureSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // The original specs are the fallback, kept whenever a mode is UNSPECIFIED (value 0).
        var w = widthMeasureSpec
        var h = heightMeasureSpec

        // On a phone in portrait the cap is the full screen width; in every other case it is the
        // smaller of the screen width and 420 dp in pixels. The parent's size always bounds the
        // result.
        if (widthMeasureSpecMode != 0) {
            val configuration = appContext.resources.configuration
            val widthPixels = appContext.resources.displayMetrics.widthPixels

            // Full screen width on a phone in portrait, otherwise limited to the default maximum width
            w = MeasureSpec.makeMeasureSpec(
                min(
                    (if (deviceTypeProvider.getDeviceType(appContext) == DeviceType.PHONE &&
                            configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        ) widthPixels else min(
                            widthPixels.toDouble(),
                            dimensionConverter.dpToPx(appContext, MAXIMUM_WIDTH_DEFAULT_VALUE)
                                .toDouble()
                        ).toInt()).toDouble(),
                    (maxWidth.toDouble())
                ).toInt(),
                MeasureSpec.EXACTLY
            )
        }

        // Height is capped by screen height, 350 dp in pixels and the parent's size. With a 2400
        // px screen, 1050 px for 350 dp and a parent size of 600, the result is EXACTLY 600.
        if (heightMeasureSpecMode != 0) {
            val heightPixels = appContext.resources.displayMetrics.heightPixels
            h = MeasureSpec.makeMeasureSpec(
                min(
                    min(
                        heightPixels.toDouble(),
                        dimensionConverter
                            .dpToPx(appContext, MAXIMUM_HEIGHT_DEFAULT_VALUE).toDouble()
                    ).toInt().toDouble(), maxHeight.toDouble()
                ).toInt(),
                MeasureSpec.EXACTLY
            )
        }

        return MeasureSpecProviderInterface.MeasureSpec().apply {
            this.widthMeasureSpec = w
            this.heightMeasureSpec = h
        }
    }

    companion object {
        private const val MAXIMUM_WIDTH_DEFAULT_VALUE = 420f
        private const val MAXIMUM_HEIGHT_DEFAULT_VALUE = 350f
    }
}
