package com.yandex.mobile.ads.impl

/**
 * An ad loader's report data: a request's from its configuration, and a response's as [ResponseReportFactory] builds
 * it from [responseReportDataProvider]'s data.
 */
internal open class BaseReportDataProvider<T>(responseReportDataProvider: AdLoadRequest.ReportDataFactory<T>) {

    private val responseReportFactory = ResponseReportFactory(responseReportDataProvider)

    private val configurationReportDataProvider = ConfigurationReportDataProvider()

    open fun createReportData(adConfiguration: AdRequestConfiguration): ReportDataBuilder =
        configurationReportDataProvider.getReportData(adConfiguration)

    open fun createReportDataForResponse(
        serverResponseCode: Int,
        adConfiguration: AdRequestConfiguration,
        responseWrapper: ResponseWrapper<AdResponse<T>>?,
    ): ReportDataBuilder = responseReportFactory.buildReport(serverResponseCode, adConfiguration, responseWrapper)
}
