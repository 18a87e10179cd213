/*
 * Calls skipAd for a URI whose host is exactly showNextAd and returns true; any other host, or a
 * null one, returns false.
 */
package com.yandex.mobile.ads.impl

import android.net.Uri

class ShowNextAdUriHandler(
    private val skipAdController: SkipAdController
) : UriHandler {

    override fun handleUri(uri: Uri): Boolean {
        if ("showNextAd" == uri.host) {
            skipAdController.skipAd()
            return true
        }
        return false
    }
}
