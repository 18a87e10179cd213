package com.yandex.mobile.ads.impl

import android.webkit.URLUtil

/** Checks on the SDK's values. */
object TypeUtils {
    /** True for a URL of a known scheme (http, https, file, content ...). */
    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)
}
