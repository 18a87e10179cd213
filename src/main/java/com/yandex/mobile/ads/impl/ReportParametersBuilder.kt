/*
 * Copies the report manager's current parameters into a mutable map and adds an "assets" entry
 * whose "rendered" key holds the collected asset view info, replacing any existing "assets" key.
 */
package com.yandex.mobile.ads.impl

class ReportParametersBuilder(
    private val reportManager:           ReportParameterManager2,
    private var assetsRenderedReportParameterProvider: AssetViewInfoCollector,
) {
    fun buildReportParameters(): Map<String, Any> {
        val parameters = reportManager.getReportData().parameters.toMutableMap()
        parameters += "assets" to mapOf("rendered" to assetsRenderedReportParameterProvider.collectAssetViewInfo())
        return parameters
    }
}
