/*
 * Builds a map, keyed by asset name, of the size and media type of each view a tracker has bound
 * to an asset. It also adds the enclosing native ad view's width and height under "superview".
 * Until setViewTracker supplies a tracker, the result is an empty map.
 */
package com.yandex.mobile.ads.impl

import android.view.View

class AssetViewInfoCollector(
    private val assets: List<Asset<*>>
) {
    private var viewTracker: NativeAdViewAdapter? = null

    fun collectAssetViewInfo(): HashMap<String, Any> {
        // Read once into a local so the whole pass uses one tracker, even if setViewTracker runs
        // meanwhile.
        val viewTracker = viewTracker
        val assetViewInfo = hashMapOf<String, Any>()
        for (asset in assets) {
            val assetName = asset.name
            val viewProperty = viewTracker?.getAssetView(asset)

            // Assets with no bound view get no entry at all.
            if (viewProperty != null && viewProperty.hasAssetViews()) {
                val propertyInfo = hashMapOf<String, Any>()
                val size = viewProperty.getViewSize()
                if (size != null) {
                    propertyInfo["width"] = size.width()
                    propertyInfo["height"] = size.height()
                }

                val mediaViewProperty = viewProperty as? NativeMediaBinder
                val mediaType = mediaViewProperty?.getMediaType()?.value()
                if (mediaType != null) {
                    propertyInfo["value_type"] = mediaType
                }

                assetViewInfo[assetName] = propertyInfo
            }
        }

        val superView: View? = viewTracker?.nativeAdView()
        val superViewInfoParams = buildMap<String, Int> {
            if (superView != null) {
                put("width", superView.width)
                put("height", superView.height)
            }
        }

        // An empty map is never stored, so "superview" is absent rather than empty.
        if (superViewInfoParams.isNotEmpty()) {
            assetViewInfo["superview"] = superViewInfoParams
        }

        return assetViewInfo
    }

    fun setViewTracker(viewTracker: NativeAdViewAdapter?) {
        this.viewTracker = viewTracker
    }
}
