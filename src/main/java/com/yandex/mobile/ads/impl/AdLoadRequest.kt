package com.yandex.mobile.ads.impl

/** A request that loads an ad. */
interface AdLoadRequest {

    /** Builds the report data of a request from its parsed answer, null when there was none. */
    interface ReportDataFactory<T> {

        fun createReportData(
            adResultData: ParsedResponse<AdResponse<T>>?,
            adConfiguration: AdRequestConfiguration,
        ): ReportDataBuilder
    }
}
