package com.yandex.mobile.ads.impl

class AssetValuesCollector(assets: List<Asset<*>>) {

    private val assets = assets

    fun getAssetValues(viewAdapter: NativeAdViewAdapter): ArrayList<Any?> {
        val processedAdapter = viewAdapter
        // An asset stays only if the adapter maps it to a view that can show its value; a missing
        // mapping drops it.
        val acceptedAssets = assets.filter(fun(asset: Asset<*>): Boolean { return processedAdapter.getAssetView(asset)?.isValueValid(asset.value) ?: false })
        return ArrayList<Any?>(acceptedAssets.size).apply {
            // Values come out in the original asset order.
            addAll(acceptedAssets.map { it.value })
        }
    }
}
