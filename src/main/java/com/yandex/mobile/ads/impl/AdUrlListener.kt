package com.yandex.mobile.ads.impl

/** Takes a URL that an ad opened (ClickActionHandler's open-URL handler, AdUrlHandler). */
internal interface AdUrlListener {
    fun handleUrl(url: String)
}
