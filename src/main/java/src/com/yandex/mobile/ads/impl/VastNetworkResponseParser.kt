/*
 * Turns a network response into a VAST ad wrapper. The body is decoded to a string and parsed by
 * the VAST XML parser. The result is wrapped, together with the raw document when a response
 * header allows it. Empty bodies and parser exceptions both give null rather than an exception.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class VastNetworkResponseParser(
    context: Context,
    reporter: ErrorReporter,
    private val volleyNetworkResponseDecoder: VolleyNetworkResponseDecoder,
    private val vastXmlParser: VastXmlParser,
    ) {

    fun parseResponse(networkResponse: NetworkResponse): VastAdWrapper? {
        val decodeResponse = volleyNetworkResponseDecoder.decode(
            response = networkResponse,
        )
        if (decodeResponse.isNullOrEmpty()) {
            return null
        }

        val vastContentModel = try {
            vastXmlParser.parse(decodeResponse)
        } catch (exception: Exception) {
            null
        }
        val vastContentOriginalDocument =
            if (networkResponse.headers?.isVastRawEnabled() == true) {
                decodeResponse
            } else {
                null
            }
        return if (vastContentModel != null) {
            VastAdWrapper(
                vastContent = vastContentModel,
                vastContentOriginalDocument = vastContentOriginalDocument,
            )
        } else {
            null
        }
    }

    private fun Map<String, String>.isVastRawEnabled() = AdHeader.AD_RAW_VAST_ENABLED
        .header(this)?.toBoolean() ?: false

    constructor(
        context: Context,
        reporter: ErrorReporter,
    ) : this(
        context = context,
        reporter = reporter,
        volleyNetworkResponseDecoder = VideoAdLoaderFactory.createVmapLoader(),
        vastXmlParser = VastXmlParser(
            context = context,
            errorReporter = reporter,
        ),
    )
}
