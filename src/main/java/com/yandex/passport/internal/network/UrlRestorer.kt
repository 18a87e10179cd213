package com.yandex.passport.internal.network

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl

/**
 * Makes a page url the web screens hand over usable for one account: the url gets the account's
 * uid as its "uid" query parameter (an existing one is replaced), so the page opens for that
 * account once it is wrapped into an authorization url.
 */
internal class UrlRestorer {

    fun restore(uid: Long, url: String): Uri {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) {
            if (name == UID_PARAM) continue
            for (value in uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value)
            }
        }
        return builder.appendQueryParameter(UID_PARAM, uid.toString()).build()
    }

    fun restoreUrl(uid: Long, url: CommonUrl): Uri = restore(uid, url.urlString)

    private companion object {
        const val UID_PARAM = "uid"
    }
}
