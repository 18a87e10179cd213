/*
 * Assembles native ad report data from three providers covering the response, the request and the
 * configuration, plus one extra entry. The partial results are combined with ReportDataMerger.
 */
package com.yandex.mobile.ads.impl

import java.util.LinkedHashMap

internal class ReportDataAssembler(
    private val responseDataProvider: ResponseReportDataProvider,
    private val adRequestReportDataProvider: AdRequestReportDataProvider,
    private val configurationReportDataProvider: ConfigurationReportDataProvider,
) : NativeCommonReportDataProvider {

    constructor() : this(
        responseDataProvider = ResponseReportDataProvider(),
        adRequestReportDataProvider = AdRequestReportDataProvider(),
        configurationReportDataProvider = ConfigurationReportDataProvider(),
    )

    override fun getReportData(
        adResponse: AdResponse<*>?,
        adConfiguration: AdRequestConfiguration,
        nativeAdResponse: NativeAdResponse?
    ): ReportDataBuilder {
        // adResponse may be null; it is passed through as is.
        val responseReportData = responseDataProvider.getReportData(
            adResponse = adResponse,
            adConfiguration = adConfiguration,
        )

        val adRequestReportData = adRequestReportDataProvider.getReportData(
            adConfiguration.adRequestData
        )

        val configurationReportData = configurationReportDataProvider.getReportData(
            adConfiguration = adConfiguration
        )

        // The extra entry goes into its own builder backed by a LinkedHashMap, which keeps entries
        // in insertion order.
        val additionalData = ReportDataBuilder(LinkedHashMap()).apply {
            put(adConfiguration.isUnitTesting, "image_loading_automatically")
        }

        // The extra entry is merged into the configuration data first.
        val configurationReportDataWithAddData = ReportDataMerger.merge(
            configurationReportData,
            additionalData
        )

        // Final merge order: (response + request data) merged with (configuration + extra data).
        return ReportDataMerger.merge(
            ReportDataMerger.merge(
                responseReportData,
                adRequestReportData
            ),
            configurationReportDataWithAddData
        )
    }
}
