package com.yandex.mobile.ads.impl

/**
 * Builds the report data of a native ad load from its ad response, the request's configuration and the parsed
 * native response (ReportDataAssembler; NativeAdReportDataProvider asks it for each report).
 */
internal interface NativeCommonReportDataProvider {
    fun getReportData(
        adResponse: AdResponse<*>?,
        adConfiguration: AdRequestConfiguration,
        nativeAdResponse: NativeAdResponse?,
    ): ReportDataBuilder
}
