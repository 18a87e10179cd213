/*
 * Builds report data for a native ad request by merging common data derived from the stored ad
 * response with data about the configured mediation network. The response is supplied separately
 * through setAdResponse and can be replaced, or cleared with null, at any time.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationNetwork

internal class AdReportDataProvider2 internal constructor(
    private val adConfiguration: AdRequestConfiguration,
    private val commonReportDataProvider: CommonReportDataProvider,
    private val mediationNetworkReportDataProvider: MediationNetworkReportDataProvider
) : ReportDataSource {

    /**
     * Null until setAdResponse receives a response; while it is null, getReportData returns an
     * empty builder.
     */
    private var adResponseHolder: AdResponse<NativeAdResponse>? = null

    override fun getReportData(): ReportDataBuilder {
        var reportData = ReportDataBuilder()

        adResponseHolder?.let { adResponse ->
            val adResponseReportData = commonReportDataProvider.getReportData(
                adResponse = adResponse,
                adConfiguration = adConfiguration,
                nativeAdResponse = adResponse.adObject
            )
            reportData = ReportDataMerger.merge(reportData, adResponseReportData)

            val mediationNetwork: MediationNetwork? = adConfiguration.mediationNetwork
            // Mediation data is added only when a response is present, and is requested even when
            // the configuration's mediation network is null.
            val mediationReportData = mediationNetworkReportDataProvider.getReportData(mediationNetwork)

            reportData = ReportDataMerger.merge(reportData, mediationReportData)
        }
        return reportData
    }

    fun setAdResponse(adResponse: AdResponse<NativeAdResponse>?) {
        adResponseHolder = adResponse
    }

    constructor(adConfiguration: AdRequestConfiguration) : this(
        adConfiguration = adConfiguration,
        commonReportDataProvider = ReportDataAssembler(),
        mediationNetworkReportDataProvider = MediationNetworkReportDataProvider()
    )
}
