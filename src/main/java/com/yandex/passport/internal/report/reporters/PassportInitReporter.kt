/*
 * Builds one init event from the host's CommonConfig plus two account counts. Both counts are read
 * before anything is sent, so a failed read sends only the error event. BaseReporter's isEnabled
 * is replaced by a feature-flag check, and reportInit tests it itself before doing any work.
 */
package com.yandex.passport.internal.report.reporters

import android.content.Context
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AmDiagnosticReport
import com.yandex.passport.internal.report.AmVersionParam
import com.yandex.passport.internal.report.AppIdParam
import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.NameValueParam
import com.yandex.passport.internal.report.ThrowableParam

/**
 * Reports the SDK's start (am_diagnostic.on_init_success): the host application, and how many
 * accounts the system's account manager holds and how many the SDK reads. A failure while reading
 * them is reported as am_diagnostic.on_init_error. Sent only while "reporting_passport_init" is on.
 */
class PassportInitReporter(
    context: Context,
    private val helper: AndroidAccountManagerHelper,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    reporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(reporter) {

    /**
     * Read on each access, so a flag change applies from the next report.
     */
    override val isEnabled get() = feature.isSimpleFlagReportingEnabled

    fun reportInit(applicationDetails: CommonConfig) {
        if (!isEnabled) return
        // Both counts are read inside the try so that neither is sent alone. If the second read
        // throws, the first is dropped with it.
        val accounts = try {
            listOf(
                NameValueParam("system_accounts", helper.getAccounts().size.toString()),
                CountParam(accountsRetriever.getBootstrappedAccounts().accountRows)
            )
        } catch (e: Exception) {
            reportVararg(AmDiagnosticReport.OnInitError.INSTANCE, ThrowableParam(e))
            // Returning here keeps the success event from following the error event.
            return
        }
        // The primary value of the config is sent as the app id and the secondary value as the app
        // version. The account params are appended last, after the AM version.
        reportList(
            AmDiagnosticReport.OnInitSuccess.INSTANCE,
            listOf(
                AppIdParam(applicationDetails.primary),
                NameValueParam("app_version", applicationDetails.secondary),
                AmVersionParam.INSTANCE
            ) + accounts
        )
    }
}
