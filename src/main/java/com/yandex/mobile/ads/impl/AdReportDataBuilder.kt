/*
 * Assembles the report data for one ad by starting from the ad response provider's data, adding
 * the lowercased ad type name under "ad_type" and the ad id under "ad_id", then copying in every
 * parameter from the adapter provider. When a parameter manager has been set, its data is merged
 * over that result. The manager can be set at any time and is used on the next build.
 */
package com.yandex.mobile.ads.impl

class AdReportDataBuilder(
    adInfoReportDataProviderFactory: AdInfoReportDataProviderFactory,
    private val adType: AdInfo2,
    private val adId: String?,
    private val adAdapterReportDataProvider: AdAdapterReportDataProvider,
    private val adResponseReportDataProvider: AdResponseReportDataProvider,
) {

    private var reportParameterManager: ReportParameterManager? = null

    /**
     * Takes both providers from the factory: the adapter's first, the response's second.
     */
    constructor(
        adInfoReportDataProviderFactory: AdInfoReportDataProviderFactory,
        adType: AdInfo2,
        adId: String?
    ) : this(
        adInfoReportDataProviderFactory,
        adType,
        adId,
        adInfoReportDataProviderFactory.createAdapterReportDataProvider(),
        adInfoReportDataProviderFactory.createResponseReportDataProvider()
    )

    fun createReportData(): ReportDataBuilder {
        val baseReportData = adResponseReportDataProvider.getReportData().apply {
            put(adType.name.lowercase(), "ad_type")
            put(adId, "ad_id")
            // Adapter parameters are copied last, so an adapter key that matches one already
            // present replaces its value.
            parameters.putAll(adAdapterReportDataProvider.getReportData().parameters)
        }
        val manager = reportParameterManager
        // With no manager set, the base data is returned unmerged.
        return if (manager != null) ReportDataMerger.merge(baseReportData, manager.getReportData()) else baseReportData
    }

    fun setReportParameterManager(reportParameterManager: ReportParameterManager) {
        this.reportParameterManager = reportParameterManager
    }
}
