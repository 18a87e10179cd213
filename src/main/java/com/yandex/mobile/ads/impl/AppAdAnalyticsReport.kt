/*
 * Holds an analytics report as a type string and a serialized JSON payload, with equality and
 * hashing based on both strings.
 */
package com.yandex.mobile.ads.impl

import org.json.JSONObject

class AppAdAnalyticsReport(
    appAdAnalyticsReportType: AppAdAnalyticsReportType,
    payloadJson: JSONObject
) {

    val reportType: String = appAdAnalyticsReportType.value
    /**
     * The payload is serialized once at construction, so later changes to the passed JSONObject do
     * not change this report or its equality.
     */
    val payloadJson: String = payloadJson.toString()

    override fun equals(other: Any?) = (other as? AppAdAnalyticsReport)?.let {
        it.reportType == reportType && it.payloadJson == payloadJson
    } ?: false

    override fun hashCode() = reportType.hashCode() * 31 + payloadJson.hashCode()
}
