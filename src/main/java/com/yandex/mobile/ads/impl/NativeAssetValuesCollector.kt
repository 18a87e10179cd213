/*
 * Returns the values of required assets that fail to display. An asset is kept when the adapter
 * has no view for it, because null is not true, or when its view rejects the value.
 */
package com.yandex.mobile.ads.impl

class NativeAssetValuesCollector(private val assets: List<Asset<*>>) {

    fun collectAssetValues(nativeAdViewAdapter: NativeAdViewAdapter): ArrayList<Any> {
        return assets
            .filter { asset -> !asset.isOptional() }
            .filter { asset -> nativeAdViewAdapter.getAssetView(asset)?.isValueValid(asset.value) != true }
            .map { asset -> asset.value as Any }
            .toCollection(ArrayList())
    }
}
