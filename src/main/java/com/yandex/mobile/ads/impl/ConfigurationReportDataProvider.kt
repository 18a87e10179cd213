package com.yandex.mobile.ads.impl

/** Report data of an ad request's configuration: its ad unit and the kind of ad it asks for. */
class ConfigurationReportDataProvider {

    fun getReportData(adConfiguration: AdRequestConfiguration): ReportDataBuilder {
        val reportData = ReportDataBuilder()
        reportData.put(adConfiguration.adUnitId, "ad_unit_id")
        reportData.put(adConfiguration.adType.name.lowercase(), "ad_type")
        return reportData
    }
}
