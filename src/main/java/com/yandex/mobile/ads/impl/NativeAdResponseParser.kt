/*
 * Decodes a network response to text and parses it as a native ad response. Empty or undecodable
 * bodies, JSON errors and native ad parse errors all yield null after logging, so callers see no
 * exception from parsing.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import org.json.JSONException

class NativeAdResponseParser(
    context: Context,
    reporter: ErrorReporter,
    private val volleyNetworkResponseDecoder: VolleyNetworkResponseDecoder,
    private val nativeJsonParser: NativeJsonParser,
) : NetworkResponseDecoder3<NativeAdResponse> {

    /**
     * Convenience constructor that builds the default response decoder and a JSON parser sharing
     * the same context and reporter.
     */
    constructor(context: Context, reporter: ErrorReporter) : this(
        context = context,
        reporter = reporter,
        volleyNetworkResponseDecoder = VolleyNetworkResponseDecoderFactory.create(),
        nativeJsonParser = NativeJsonParser(context, reporter),
    )

    override fun decode(networkResponse: NetworkResponse): NativeAdResponse? {
        val decodedResponse = volleyNetworkResponseDecoder.decode(networkResponse)
        // An empty body is treated like a failed decode and never reaches the JSON parser.
        return if (decodedResponse != null && decodedResponse.isNotEmpty()) {
            parseStringResponse(decodedResponse)
        } else {
            null
        }
    }

    fun parseStringResponse(stringResponse: String): NativeAdResponse? {
        try {
            return nativeJsonParser.parse(stringResponse)
        } catch (jsonParseException: JSONException) {
            Logger.logError()
        } catch (nativeAdParseException: NativeAdParseException) {
            Logger.logError()
        }
        return null
    }
}
