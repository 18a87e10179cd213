package com.yandex.mobile.ads.impl

/**
 * Builds report data from the response provider's output, adding ad type, ad id and adapter data.
 */
class AdReportDataBuilder(
    adInfoReportDataProviderFactory: AdInfoReportDataProviderFactory,
    private val adType: AdInfo,
    private val adId: String?,
    private val adAdapterReportDataProvider: AdAdapterReportDataProvider,
    private val adResponseReportDataProvider: AdResponseReportDataProvider,
) {

    private var reportParameterManager: ReportParameterManager? = null

    /**
     * Takes both providers from the factory, the first from a() and the second from b().
     */
    constructor(
        adInfoReportDataProviderFactory: AdInfoReportDataProviderFactory,
        adType: AdInfo,
        adId: String?
    ) : this(
        adInfoReportDataProviderFactory,
        adType,
        adId,
        adInfoReportDataProviderFactory.a(),
        adInfoReportDataProviderFactory.b()
    )

    fun createReportData(): ReportData {
        val baseReportData = adResponseReportDataProvider.a().apply {
            b(adType.a(), "ad_type")
            a(adId, "ad_id")
            a(adAdapterReportDataProvider.a())
        }
        // Copied to a local so the null check and the use see the same value.
        val manager = reportParameterManager
        // Parameters are merged only when a manager has been set; otherwise the base data is
        // returned unchanged.
        return if (manager != null) ReportDataUtils.a(baseReportData, manager.a()) else baseReportData
    }

    fun setReportParameterManager(reportParameterManager: ReportParameterManager) {
        this.reportParameterManager = reportParameterManager
    }
}
