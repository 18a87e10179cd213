package com.yandex.mobile.ads.impl

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Factory, which provides [AdView]'s with given params.
 */
class AdViewFactory {

    private val dimensionConverter = DimensionConverter()

    /**
     * @param context  - The context whose application context is used to create the ad view.
     * @param adResponse - [AdResponse] created from ad response.
     * @param adConfiguration - configuration which was used for this ad.
     */
    fun createAdView(
        context: Context,
        adResponse: AdResponse<String>,
        adConfiguration: AdRequestConfiguration
    ): AdView {
        // The application context is used so the view does not keep the calling activity alive.
        val adApplicationContext = context.applicationContext
        val adView: AdView
        try {
            adView = AdView(adApplicationContext!!, adResponse, adConfiguration)
        } catch (throwable: Throwable) {
            // Any failure while building the view is rethrown as MediaRenderException, dropping
            // the cause.
            throw MediaRenderException()
        }


        adView.id = 2

        // Converts dp to pixels with display density; 320 dp at density 2.0 gives 640 px.
        val widthDpPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            adResponse.widthDp.toFloat(),
            adApplicationContext.resources.displayMetrics
        )
        val heightDpPixel = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            adResponse.heightDp.toFloat(),
            adApplicationContext.resources.displayMetrics
        )

        val width = widthDpPixel.roundToInt()
        val height = heightDpPixel.roundToInt()
        // Layout is set only when both sides are positive, so a zero height leaves the view
        // unsized.
        if (width > 0 && height > 0) {
            adView.layout(0, 0, width, height)
        }
        return adView
    }
}
