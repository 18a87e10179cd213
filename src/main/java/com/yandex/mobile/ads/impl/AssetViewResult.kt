package com.yandex.mobile.ads.impl

/** The binder of the view that shows one asset of a native ad (NativeMediaBinder for the media). */
interface AssetViewResult {
    /** Whether the asset's value can be shown in this binder's view. */
    fun isValueValid(value: Any?): Boolean
}
