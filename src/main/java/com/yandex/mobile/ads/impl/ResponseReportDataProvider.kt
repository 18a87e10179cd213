package com.yandex.mobile.ads.impl

/** Report data of an ad response: which request it answered and which ad it served. */
class ResponseReportDataProvider {

    fun getReportData(adResponse: AdResponse<*>?, adConfiguration: AdRequestConfiguration): ReportDataBuilder {
        val reportData = ReportDataBuilder()
        reportData.put(adResponse?.requestId, "request_id")
        reportData.put(adResponse?.adId, "ad_id")
        reportData.put(adResponse?.adSource, "ad_source")
        return reportData
    }
}
