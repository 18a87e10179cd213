/*
 * Reports the outcome of authorization by master token: reportError sends the error event with the
 * error text and the uid, and reportTrack sends the success event with the uid and the track id.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AuthorizationEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam

internal class TrackingReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled get() = feature.isTrackingReportingEnabled

    fun reportError(uid: Uid, error: String) {
        reportVararg(
            AuthorizationEvent.AuthorizationByMasterToken.AuthorizationByMasterTokenError.event,
            ErrorParam(error),
            UidParam(uid)
        )
    }

    fun reportTrack(uid: Uid, trackId: String) {
        // The parameter order differs from reportError, where the error comes before the uid.
        reportVararg(
            AuthorizationEvent.AuthorizationByMasterToken.AuthorizationByMasterTokenSuccess.event,
            UidParam(uid),
            TrackIdParam(trackId)
        )
    }
}
