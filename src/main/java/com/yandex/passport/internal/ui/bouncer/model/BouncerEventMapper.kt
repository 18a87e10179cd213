/*
 * Holds the shared flow that bouncer events are emitted into and reports the outcome of opening an
 * external URL. The events flow is exposed under two names that refer to the same instance.
 * Browser results are turned into analytics events with the URL's query removed.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Context
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.report.BrowserPackageNameParam
import com.yandex.passport.internal.report.EventTimeline
import com.yandex.passport.internal.report.SafeBouncerEvent
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.browser.ExternalUrlResult
import kotlinx.coroutines.flow.MutableSharedFlow

internal class BouncerEventMapper(
    val additionalInfoSaver: AdditionalInfoSaver,
    val timeTracker: EventTimeline,
    val context: Context,
    private val reporter: AccountsReporter,
) {

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber takes the
     * event, and an event emitted while nobody collects is dropped.
     */
    val events = MutableSharedFlow<BouncerEvent>()

    /** [events], under the name that the sloth results' collector emits to. */
    val mutableEvents get() = events

    /**
     * Success and failure map to different reporter events; only success adds the browser package
     * name parameter.
     */
    internal fun reportBrowserEvent(result: ExternalUrlResult, url: CommonUrl) {
        when (result) {
            is ExternalUrlResult.Success -> {
                val browserPackageNameParam = BrowserPackageNameParam(result.targetPackageName.toString())
                reporter.reportVararg(
                    SafeBouncerEvent.SafeBouncerOpenExternalUrl.SafeBouncerOpenExternalUrlSuccess.event,
                    browserPackageNameParam,
                    UrlParam(url.stripQuery().toString()),
                )
            }
            ExternalUrlResult.Failure -> reporter.reportVararg(
                SafeBouncerEvent.SafeBouncerOpenExternalUrl.SafeBouncerOpenExternalUrlFailed.event,
                UrlParam(url.stripQuery().toString()),
            )
        }
    }
}
