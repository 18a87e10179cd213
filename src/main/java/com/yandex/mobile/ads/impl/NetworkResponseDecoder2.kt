/*
 * Hands response decoding to a volley decoder, by default the VMAP loader from
 * VideoAdLoaderFactory.
 */
package com.yandex.mobile.ads.impl

internal class NetworkResponseDecoder2(
    private val volleyNetworkResponseDecoder: VolleyNetworkResponseDecoder
) : NetworkResponseDecoder {

    constructor() : this(VideoAdLoaderFactory.createVmapLoader())

    override fun decodeNetworkResponse(networkResponse: NetworkResponse): Any? {
        return volleyNetworkResponseDecoder.decode(networkResponse)
    }
}
