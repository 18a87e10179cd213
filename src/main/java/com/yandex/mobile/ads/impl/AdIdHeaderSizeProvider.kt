package com.yandex.mobile.ads.impl

import android.content.Context

/** How many ad ids the ad request header may carry: the SDK configuration's ad id storage size (none without one). */
internal class AdIdHeaderSizeProvider {
    fun getHeaderSize(context: Context): Int =
        SdkSettings.Instance.get().getConfiguration(context)?.adIdsStorageSize ?: 0
}
