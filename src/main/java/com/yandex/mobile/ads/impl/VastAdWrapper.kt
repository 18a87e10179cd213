package com.yandex.mobile.ads.impl

/**
 * Pairs a parsed VAST response with the ad tag URL it was requested from, which may be null.
 */
internal class VastAdWrapper(
    val vast: VideoAdsResponse,
    val adTagUrl: String?,
) {
    /** The VAST document as the server sent it, kept only where the response allows it; null otherwise. */
    var vastContentOriginalDocument: String? = null
        private set

    /** A response just parsed, with its document; the last parameter keeps this apart from the one above. */
    constructor(
        vastContent: VideoAdsResponse,
        vastContentOriginalDocument: String?,
        adTagUrl: String? = null,
    ) : this(vastContent, adTagUrl) {
        this.vastContentOriginalDocument = vastContentOriginalDocument
    }
}
