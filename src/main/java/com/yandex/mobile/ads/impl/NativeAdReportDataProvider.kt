/*
 * Supplies report data for native ad load requests by unwrapping the parsed response and
 * delegating to a common provider, passing both the AdResponse and its ad object.
 */
package com.yandex.mobile.ads.impl

internal class NativeAdReportDataProvider(
    private val nativeCommonReportDataProvider: NativeCommonReportDataProvider,
) : AdLoadRequest.ReportDataFactory<NativeAdResponse> {

    constructor() : this(ReportDataAssembler())

    override fun createReportData(
        adResponse: ParsedResponse<AdResponse<NativeAdResponse>>?,
        adConfiguration: AdRequestConfiguration,
    ): ReportDataBuilder {
        // A null response or a null result is passed on as null for both arguments rather than
        // failing.
        val nativeAdResponse = adResponse?.result
        return nativeCommonReportDataProvider.getReportData(
            nativeAdResponse,
            adConfiguration,
            nativeAdResponse?.adObject,
        )
    }
}
