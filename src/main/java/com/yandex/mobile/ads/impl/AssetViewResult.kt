package com.yandex.mobile.ads.impl

/** The binder of the view that shows one asset of a native ad (NativeMediaBinder for the media). */
interface AssetViewResult {
    /** Whether the asset's value can be shown in this binder's view. */
    fun isValueValid(value: Any?): Boolean

    /** Tells the binder the name of the asset that its view shows. */
    fun setAssetName(assetName: String) = Unit

    /** Shows [asset] in this binder's view; [viewConfigurator] gives the view its tag and click listener. */
    fun bindAsset(asset: Asset<*>, viewConfigurator: ViewConfigurator)

    /** Empties the view of what an earlier binding put in it. */
    fun clear()

    /** Whether the binder has a view to show the asset in. */
    fun hasAssetViews(): Boolean

    /** The size of the binder's view; null when it has none. */
    fun getViewSize(): ViewSize?

    /** Whether the view is laid out big enough to show the asset. */
    fun hasValidSize(): Boolean

    /** Releases what the binder holds. */
    fun destroy()

    fun isVisible(): Boolean

    /** Shows [value] in the binder's views. */
    fun bindValue(value: Any?)

    /** Shows [value] in the binder's views, handing each view to its binder. */
    fun bindValueToViews(value: Any?)
}
