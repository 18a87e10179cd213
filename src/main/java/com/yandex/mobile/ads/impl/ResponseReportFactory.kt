/*
 * Builds report data for an ad load response. It starts from the provider's data, then adds size
 * info if present, the response code, a response type and the loader info.
 */
package com.yandex.mobile.ads.impl

class ResponseReportFactory<T>(
    private val responseReportDataProvider: AdLoadRequest.ReportDataFactory<T>
) {

    fun buildReport(
        responseCode: Int,
        adConfiguration: AdRequestConfiguration,
        adResponse: ParsedResponse<AdResponse<T>>?,
    ): ReportDataBuilder {
        val reportData = responseReportDataProvider.createReportData(adResponse, adConfiguration)

        adConfiguration.sizeInfo?.let {
            reportData.addValue(it.sizeType.value, "size_type")
            reportData.addValue(it.width, "width")
            reportData.addValue(it.height, "height")
        }

        // A code of -1 goes under error_code and any other code under code; for example, 200 is
        // stored as code.
        val reportKey = if (responseCode == -1) {
            "error_code"
        } else {
            "code"
        }
        reportData.addValue(responseCode, reportKey)

        val mediationData = adResponse?.result?.mediationData
        val adData = adResponse?.result?.adObject
        // Mediation data takes precedence over an ad object; when the response or its result is
        // null, both are null and the type is empty.
        val responseTypeValue = when {
            mediationData != null -> "mediation"
            adData != null -> "ad"
            else -> "empty"
        }
        reportData.addValue(responseTypeValue, "response_type")

        // Loader info is added only for a non-null response, and it can still be null when the
        // result is null.
        if (adResponse != null) {
            reportData.addData(adResponse.result?.adLoaderInfo)
        }

        return reportData
    }
}
