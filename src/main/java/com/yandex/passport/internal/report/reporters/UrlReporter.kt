/*
 * Sends the account-delete open-external-URL started event, gated by the URL-reporting feature
 * flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountDeleteEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsAuthUrlRequired
import com.yandex.passport.internal.report.IsWebViewClosed
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.UrlParam

class UrlReporter(
    reporter: EventReporter,
    val feature: FeatureFlags
) : BaseReporter(reporter) {
    override val isEnabled: Boolean get() = feature.isUrlReportingEnabled

    /**
     * The URL is sent in its CommonUrl.stripQuery() form rather than as given, the uid as its
     * value's string form, and each flag as its own param; the expression body returns what
     * reportVararg returns, which is Unit.
     */
    fun reportUrl(url: String, uid: Uid, isLoadUrl: Boolean, isClosed: Boolean) =
        reportVararg(
            AccountDeleteEvent.AccountDeleteOpenExternalUrlStarted.event,
            UidStringParam(uid.value.toString()),
            UrlParam(CommonUrl(url).stripQuery().toString()),
            IsAuthUrlRequired(isLoadUrl),
            IsWebViewClosed(isClosed)
        )
}
