/*
 * Sends an analytics event to the sink only while reporting is enabled, appending version and app
 * signature parameters to the caller's ones.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.features.FeatureFlags

class EventReporter(
    private val reporter: EventSink,
    private val commonParamsProvider: ReportContext,
    private val feature: FeatureFlags
) {
    fun sendEvent(eventData: EventParams) {
        if (!feature.isReportingEnabled) return

        val eventName = eventData.parent.toString()
        val params = eventData.toList() + listOf(
            AmVersionParam.INSTANCE,
            AppSignatureParam(commonParamsProvider.lazyName.value)
        )
        // With duplicate names the last one wins, so the common parameters override any caller
        // parameter of the same name.
        val paramMap = params.associate { it.name to it.value }
        reporter.sendEvent(eventName, paramMap)
    }
}
