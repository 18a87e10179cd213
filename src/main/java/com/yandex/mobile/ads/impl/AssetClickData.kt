/*
 * Builds the parameter map reported for a click on a named asset, optionally merged with extra
 * report parameters.
 */
package com.yandex.mobile.ads.impl

class AssetClickData(
    private val assetName: String,
    private val clickActionType: String,
    private val extras: ReportParameterManager2?
) {
    fun toMap(): Map<String, Any> {
        return buildMap<String, Any> {
            put("asset_name", assetName)
            put("action_type", clickActionType)
            // Extras are added last, so an extra parameter with the key asset_name or action_type
            // replaces the value put above.
            extras?.let { putAll(it.getReportData().getParameters()) }
        }
    }
}
