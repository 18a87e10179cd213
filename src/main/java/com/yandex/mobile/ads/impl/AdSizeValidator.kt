package com.yandex.mobile.ads.impl

import android.content.Context

/** Tells whether an ad of the given size may be shown. */
interface AdSizeValidator {
    fun isSizeValid(context: Context, sizeInfo: AdSizeInfo): Boolean
}
