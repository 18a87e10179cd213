package com.yandex.mobile.ads.impl

/** The binder of the view that shows one asset of a native ad (NativeMediaBinder for the media). */
interface AssetViewResult {
    /** Whether the asset's value can be shown in this binder's view. */
    fun isValueValid(value: Any?): Boolean

    /** Tells the binder the name of the asset that its view shows. */
    fun setAssetName(assetName: String)

    /** Shows [asset] in this binder's view; [viewConfigurator] gives the view its tag and click listener. */
    fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator)

    /** Empties the view of what an earlier binding put in it. */
    fun clear()
}
