package com.yandex.mobile.ads.impl

/** A VAST wrapper's AdTagURI: where the wrapped ad is loaded from. */
internal data class AdTagUri(val uri: String)
