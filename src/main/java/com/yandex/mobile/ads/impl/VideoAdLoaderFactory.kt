/*
 * Assembles video ad and VMAP loaders with fresh parsers and response handlers on every call.
 */
package com.yandex.mobile.ads.impl

internal object VideoAdLoaderFactory {

    fun createVideoAdLoader(
        adConfiguration: AdRequestConfiguration,
        volleyResponseBodyParser: VolleyResponseBodyParser,
    ): VideoAdLoader {
        // One ResponseBodyParser wraps the given Volley body parser and is shared by the loader
        // and the response parser.
        val responseBodyParser = ResponseBodyParser(volleyResponseBodyParser)
        return VideoAdLoader(
            adConfiguration,
            volleyResponseBodyParser,
            responseBodyParser,
            NetworkResponseHandler(),
            VideoAdResponseParser(
                adConfiguration,
                responseBodyParser,
                ResponseHeaderParser(),
                MediationDataParser(),
                RewardDataParser(),
                ClickConnectorParser(),
                ImpressionDataParser(),
                NativeAdsParser(),
                AdUnitDataParser(),
                AdResponseExtrasParser(),
            ),
        )
    }

    fun createVmapLoader(): VmapLoader =
        VmapLoader(NetworkResponseHandler(), VmapResponseParser())
}
