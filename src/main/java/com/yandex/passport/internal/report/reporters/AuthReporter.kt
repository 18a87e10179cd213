/*
 * Reports master-token and client-token lifecycle events. Each method pairs a fixed ReportNode
 * with a list of params and hands them to BaseReporter.reportVararg, which sends nothing while the
 * auth-reporting flag is off. The methods keep no state between calls.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ClientTokenEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FromLoginSdkParam
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.MasterTokenReport
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStringParam
import logging.LogLevel
import logging.Logger

class AuthReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
) : BaseReporter(reporter) {

    override val isEnabled: Boolean get() = feature.isAuthReportingEnabled

    /**
     * The reason param is always sent, but the uid param only when uid is non-null, so
     * reportPlace(place, null, x) sends one param and a non-null uid sends two.
     */
    fun reportPlace(place: PlaceParam, uid: Uid?, otherReason: String?) {
        val params = mutableListOf<ReportParam>(ReasonParam(place.reason(otherReason)))
        if (uid != null) {
            params.add(UidParam(uid))
        }
        reportVararg(MasterTokenReport.TokenDropped.INSTANCE, *params.toTypedArray())
        // The debug log uses place.reason(null) rather than otherReason, so the logged text can
        // differ from the reported reason; nothing is logged unless Logger is enabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, place.reason(null))
        }
    }

    /**
     * Overloads BaseReporter.reportUid(ReportNode, Uid): a single String argument resolves here
     * and always reports the client-token success event.
     */
    fun reportUid(uid: String) {
        reportVararg(
            ClientTokenEvent.ClientTokenReceived.ClientTokenReceivedSuccess.event,
            UidStringParam(uid)
        )
    }

    fun reportFailure(error: String, uid: String) {
        reportVararg(
            ClientTokenEvent.ClientTokenReceived.ClientTokenReceivedError.event,
            ErrorParam(error),
            UidStringParam(uid)
        )
    }

    fun reportFromError(
        trackId: String?,
        from: String,
        error: String
    ) {
        // FromLoginSdkParam is the literal "false" here and in reportFrom and
        // reportFromWithoutUid; only reportAnalytics derives it from its input.
        reportVararg(
            MasterTokenReport.TokenReceivedError.INSTANCE,
            ErrorParam(error),
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false")
        )
    }

    fun reportAnalytics(uid: String, analyticsFromValue: AnalyticsFromValue) {
        // fromLoginSdk is turned into text with toString(), so true is sent as "true", the same
        // form the literal in the other methods uses.
        reportVararg(
            MasterTokenReport.TokenReceivedSuccess.INSTANCE,
            UidStringParam(uid),
            FromParam(analyticsFromValue.fromValue),
            FromLoginSdkParam(analyticsFromValue.fromLoginSdk.toString())
        )
    }

    fun reportFrom(trackId: String?, from: String) {
        reportVararg(
            MasterTokenReport.TokenReceivedSuccess.INSTANCE,
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false")
        )
    }

    fun reportFromWithoutUid(trackId: String?, from: String) {
        reportVararg(
            MasterTokenReport.TokenReceivedStarted.INSTANCE,
            TrackIdParam(trackId),
            FromParam(from),
            FromLoginSdkParam("false")
        )
    }
}
