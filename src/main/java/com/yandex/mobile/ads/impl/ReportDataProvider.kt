/*
 * Builds the report data for an ad event from three sources: the response, the request data held
 * by the configuration, and the configuration itself. The three are combined by two nested merges.
 */
package com.yandex.mobile.ads.impl

class ReportDataProvider(
    private val responseDataProvider: ResponseReportDataProvider,
    private val adRequestReportDataProvider: AdRequestReportDataProvider,
    private val configurationReportDataProvider: ConfigurationReportDataProvider
) {

    constructor() : this(
        ResponseReportDataProvider(),
        AdRequestReportDataProvider(),
        ConfigurationReportDataProvider()
    )

    fun createReportData(
        adResponse: AdResponse<*>?,
        adConfiguration: AdConfiguration,
    ): ReportDataBuilder {
        // adResponse may be null, and it is passed through unchanged.
        val responseReportData = responseDataProvider.getReportData(adResponse, adConfiguration)
        val requestReportData = adRequestReportDataProvider.getReportData(adConfiguration.adRequestData)
        val configurationReportData = configurationReportDataProvider.getReportData(adConfiguration)

        // Response and request data are merged first, and then that result is merged with the
        // configuration data.
        return ReportDataMerger.merge(
            ReportDataMerger.merge(
                responseReportData,
                requestReportData
            ), configurationReportData
        )
    }
}
