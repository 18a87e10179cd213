/*
 * Turns the string body of an ad response into a native ad response through the parser. The
 * secondary constructor builds that parser from the context and error reporter.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

class NativeAdResponseLoader(
    context: Context,
    reporter: ErrorReporter,
    private val nativeAdResponseParser: NativeAdResponseParser
) {

    fun loadNativeAdResponse(adResponse: AdResponse<String>): NativeAdResponse? {
        val adResponseString = adResponse.adObject
        // A null or empty body returns null without reaching the parser.
        return if(adResponseString != null && adResponseString.isNotEmpty()){
            nativeAdResponseParser.parseStringResponse(adResponseString)
        } else {
            null
        }
    }

    constructor (context: Context, reporter: ErrorReporter) :
            this(context, reporter, NativeAdResponseParser(context, reporter))

    /** Hears the native ad response's load; its resources listener hears that the block's resources are loaded. */
    internal interface Listener {
        interface ResourcesListener : NativeAdResourcesLoader.ResourcesLoadListener
    }
}
