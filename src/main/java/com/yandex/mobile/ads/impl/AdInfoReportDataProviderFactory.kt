package com.yandex.mobile.ads.impl

/**
 * Makes the report data providers of a loaded ad that AdReportDataBuilder joins: the adapter's (the mediated network
 * that served it, if any) and the response's (AdReportDataProvider).
 */
class AdInfoReportDataProviderFactory(
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>,
) {
    fun createAdapterReportDataProvider(): AdAdapterReportDataProvider = object : AdAdapterReportDataProvider {
        override fun getReportData(): ReportDataBuilder =
            MediationNetworkReportDataProvider().getReportData(adConfiguration.mediationNetwork)
    }

    fun createResponseReportDataProvider(): AdResponseReportDataProvider =
        AdReportDataProvider(adConfiguration, adResponse)
}
