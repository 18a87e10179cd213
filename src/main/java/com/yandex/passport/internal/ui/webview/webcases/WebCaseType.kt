package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle

/**
 * What a web view screen ([com.yandex.passport.internal.ui.webview.WebViewActivity]) shows: the
 * page it starts at, and the address that ends it.
 */
enum class WebCaseType {
    /** The change-password page ("url"); it ends when the page goes to its "return_url". */
    CHANGE_PASSWORD;

    fun startUrl(data: Bundle): String = checkNotNull(data.getString("url")) { "no url" }

    fun isFinish(data: Bundle, url: Uri): Boolean {
        val returnUrl = data.getParcelable<Uri>("return_url") ?: return false
        return url.scheme == returnUrl.scheme && url.host == returnUrl.host && url.path == returnUrl.path
    }
}
