package com.yandex.passport.internal.links

import android.net.Uri

/**
 * What an opened link tells about where it came from: the link itself and the name of the browser
 * that opened it (as the web page reports it, e.g. "ChromeMobile"), or null when it names none.
 */
internal data class LinkData(val uri: Uri, val browserName: String?) {

    companion object {
        /** Query parameter of the link that names the browser the link was opened from. */
        const val KEY_BROWSER_NAME = "browser_name"

        fun from(uri: Uri): LinkData = LinkData(uri, uri.getQueryParameter(KEY_BROWSER_NAME))
    }
}
