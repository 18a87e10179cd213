/*
 * Reports backend outcomes: reportNetworkResult turns a failed network call into a BackendError
 * event, and reportResult reports a caller-chosen event for a Kotlin Result.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.network.NetworkResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.BackendEvent
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReasonParam
import com.yandex.passport.internal.report.RequestIdParam
import com.yandex.passport.internal.report.ReportNode
import com.yandex.passport.internal.report.ThrowableParam

class NetworkResultReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {
    override val isEnabled get() = feature.isNetworkResultReportingEnabled

    fun reportNetworkResult(result: NetworkResult<*, ResponseError>) {
        // runCatching swallows any throwable from the error conversion or from the report itself,
        // so reporting never breaks the network caller; success results report nothing.
        runCatching {
            if (result is NetworkResult.Failure) {
                val error = result.error.toErrorInfo()
                reportVararg(
                    BackendEvent.BackendError.event,
                    RequestIdParam(error.requestId.orEmpty()),
                    ErrorParam(error.message),
                    ReasonParam(error.reason.orEmpty()),
                )
            }
        }
    }

    fun <R> reportResult(result: Result<R>, event: ReportNode) {
        // A Result is either a success or a failure, so each call reports exactly once: the bare
        // event, or the same event with the exception attached.
        if (result.isSuccess) {
            reportDefault(event)
        }
        result.exceptionOrNull()?.let { reportVararg(event, ThrowableParam(it)) }
    }
}
