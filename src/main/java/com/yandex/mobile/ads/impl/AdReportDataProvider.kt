/*
 * Builds report data for an ad response: common entries come from NativeCommonReportDataProvider,
 * then a few entries specific to this provider are added.
 */
package com.yandex.mobile.ads.impl

internal class AdReportDataProvider(
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>,
    private val commonReportDataProvider: NativeCommonReportDataProvider,
) : ReportDataSource {

    /**
     * Uses ReportDataAssembler as the common provider when none is supplied.
     */
    constructor(adConfiguration: AdRequestConfiguration, adResponse: AdResponse<*>) : this(
        adConfiguration,
        adResponse,
        ReportDataAssembler()
    )

    override fun getReportData(): ReportDataBuilder {
        // The safe cast yields null when the response's ad object is not a NativeAdResponse. The
        // common provider then receives null.
        val nativeAdResponse = adResponse.adObject as? NativeAdResponse

        return commonReportDataProvider.getReportData(
            adResponse = adResponse,
            adConfiguration = adConfiguration,
            nativeAdResponse = nativeAdResponse
        ).apply {
            // These entries are added to the builder returned by the common provider, after the
            // common data is assembled.
            put(ReportEvent.ADAPTER, "adapter")
            addAll(adResponse.adLoaderInfo)
        }
    }
}
