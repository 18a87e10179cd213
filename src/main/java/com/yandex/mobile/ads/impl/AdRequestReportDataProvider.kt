package com.yandex.mobile.ads.impl

/** Report data of what an ad request was sent with; [RequestData] holds no value to report yet. */
class AdRequestReportDataProvider {

    fun getReportData(requestData: RequestData?): ReportDataBuilder = ReportDataBuilder()
}
