package com.yandex.mobile.ads.impl

import android.net.Uri

/** Handles an ad's action URI; true when it took the URI. */
interface UriHandler {
    fun handleUri(uri: Uri): Boolean
}
