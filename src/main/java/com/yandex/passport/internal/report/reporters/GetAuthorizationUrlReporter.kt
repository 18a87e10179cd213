/*
 * Reports a successful authorization-URL event that carries the uid, the track id and each entry
 * of a caller-supplied analytics map as extra name/value params. Whether reporting is on comes
 * from a feature flag, which is read again on each access of isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthorizationUrlReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.NameValueParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidStringParam

class GetAuthorizationUrlReporter(
    reporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(reporter) {

    override val isEnabled: Boolean
        get() = feature.isGetAuthorizationUrlReportingEnabled

    fun reportExternalEvent(uid: String, trackId: String, externalAnalyticsMap: Map<String, String>) {
        val params = arrayListOf<ReportParam>(
            UidStringParam(uid),
            TrackIdParam(trackId),
        )
        // Map entries go after the uid and track id, in the map's iteration order. An empty map
        // leaves only those two params.
        params.addMapParameters(externalAnalyticsMap)
        reportVararg(AuthorizationUrlReport.Success.INSTANCE, *params.toTypedArray())
    }

    private fun MutableList<ReportParam>.addMapParameters(map: Map<String, String>) =
        map.forEach {
            add(NameValueParam(it.key, it.value))
        }
}
