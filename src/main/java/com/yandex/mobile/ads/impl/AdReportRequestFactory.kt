/*
 * Builds report data for string ad responses by passing the parsed response's result, or null when
 * there is no parsed response, to the shared report data provider.
 */
package com.yandex.mobile.ads.impl

internal class AdReportRequestFactory(
    private val commonReportDataProvider: ReportDataProvider = ReportDataProvider(),
) : AdLoadRequest.ReportDataFactory<String> {

    override fun createReportData(adResultData: ParsedResponse<AdResponse<String>>?, adConfiguration: AdRequestConfiguration): ReportDataBuilder {
        return commonReportDataProvider.createReportData(adResultData?.result, adConfiguration)
    }
}
