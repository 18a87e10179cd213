/*
 * Declares a reporter whose only own behaviour is deciding, from feature flags, whether account
 * events get reported.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter

internal class AccountsReporter(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
    private val accountsRetriever: BootstrappedAccountsRetriever,
) : BaseReporter(eventReporter) {

    /**
     * A custom getter, so it returns the current flag value on each access rather than a value
     * captured at construction.
     */
    override val isEnabled get() = feature.isAccountsReportingEnabled
}
