package com.yandex.mobile.ads.impl

/** Gives the report parameters that an ad's interaction reports carry. */
interface ReportParameterManager2 {
    fun getReportData(): ReportDataBuilder
}
