/*
 * Adds the ad's width and height in pixels to the base request parameters.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class SizedAdParameters(
    adConfiguration: AdRequestConfiguration,
) : BaseAdParameters(adConfiguration) {

    override fun collectParameters(context: Context): Map<String, Any> {
        // The base map is copied into a mutable map before the size entries are added.
        return super.collectParameters(context).toMutableMap().apply {
            // When sizeInfo is null, the base parameters are returned unchanged. Otherwise any
            // width or height from the base is overwritten.
            adConfiguration.sizeInfo?.let {
                put("width", it.widthPx(context))
                put("height", it.heightPx(context))
            }
        }
    }
}
