/*
 * Adds native-ad fields to report data that the base provider has already built. Request reports
 * gain the unit-testing flag and any tags. Response reports gain a status worked out from the HTTP
 * code and the parsed response. Both methods start from the superclass result and only add keys to
 * it.
 */
package com.yandex.mobile.ads.impl

import androidx.annotation.VisibleForTesting

internal class NativeAdReportDataProvider2 @VisibleForTesting internal constructor(
    nativeResponseReportDataProvider: NativeAdReportDataProvider,
    private val nativeAdResponseDataProvider: NativeAdResponseDataProvider
) : BaseReportDataProvider<NativeAdResponse>(nativeResponseReportDataProvider) {

    constructor() : this(
        NativeAdReportDataProvider(),
        NativeAdResponseDataProvider()
    )


    override fun createReportData(adConfiguration: AdRequestConfiguration): ReportDataBuilder {
        val reportData = super.createReportData(adConfiguration)
        reportData.put(adConfiguration.isUnitTesting, "image_loading_automatically")

        val tags = adConfiguration.tags
        // An empty tag collection adds no image_sizes key.
        if (!tags.isEmpty()) {
            reportData.put(tags, "image_sizes")
        }

        return reportData
    }

    override fun createReportDataForResponse(
        serverResponseCode: Int,
        adConfiguration: AdRequestConfiguration,
        responseWrapper: ResponseWrapper<AdResponse<NativeAdResponse>>?
    ): ReportDataBuilder {
        val reportData = super.createReportDataForResponse(
            serverResponseCode, adConfiguration, responseWrapper
        )
        val adResponse = responseWrapper?.response
        var status: ReportData.Status? = null

        // A 204 gives NO_ADS. A 200 with an ad object uses the status that the ad stored in its
        // reportData, if it stored one. A 200 with neither an ad object nor mediation data gives
        // ERROR. A 200 with mediation data but no ad object leaves the status null. Any other
        // code, or a missing response, gives ERROR. A null status writes no key.
        if (204 == serverResponseCode) {
            status = ReportData.Status.NO_ADS
        } else if (adResponse != null && serverResponseCode == 200) {
            val nativeAdResponse = adResponse.adObject
            if (nativeAdResponse != null) {
                status = nativeAdResponse.reportData["status"] as ReportData.Status?
            } else if (adResponse.mediationData == null) {
                status = ReportData.Status.ERROR
            }
        } else {
            status = ReportData.Status.ERROR
        }
        if (status != null) {
            reportData.put(status.value, "status")
        }
        return reportData
    }
}
