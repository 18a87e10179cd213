/*
 * Builds report parameters from the adapter name, the status value and the duration given by the
 * caller, using ReportDataBuilder.
 */
package com.yandex.mobile.ads.impl

internal class StatusEventParams(
    private val status: ReportEvent.Status,
    private val adapter: String?
) : EventParameters {
    override fun getEventParameters(duration: Long): Map<String, Any> {
        val data = ReportDataBuilder()
        data.add(adapter, "adapter")
        data.add(status.value, "status")
        data.add(duration, "duration")
        return data.build()
    }
}
