package com.yandex.passport.internal.di.module

import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.core.tokens.MasterTokenRevoker
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.ErrorReporter
import javax.inject.Provider

/**
 * Builds a new AccountsUpdater on each call. The two reporter providers are typed ErrorReporter
 * and AuthReporter, which keeps their constructor slots from being confused.
 */
class AccountsManagerProvider(
    val accountsModule: AppModule,
    val androidAccountManagerHelperProvider: Provider<AndroidAccountManagerHelper>,
    val accountsChangesAnnouncerProvider: Provider<AccountsChangesAnnouncer>,
    val eventReporterProvider: Provider<EventReporter>,
    val masterTokenRevokerProvider: Provider<MasterTokenRevoker>,
    val stashReporterProvider: Provider<ErrorReporter>,
    val masterTokenReporterProvider: Provider<AuthReporter>
) : Provider<AccountsUpdater> {
    /**
     * Every provider is resolved before construction, so a failure in any of them stops the build
     * before an updater exists.
     */
    override fun get(): AccountsUpdater {
        val androidAccountManagerHelper = androidAccountManagerHelperProvider.get()
        val accountsChangesAnnouncer = accountsChangesAnnouncerProvider.get()
        val eventReporter = eventReporterProvider.get()
        val masterTokenRevoker = masterTokenRevokerProvider.get()
        val stashReporter = stashReporterProvider.get()
        val masterTokenReporter = masterTokenReporterProvider.get()

        // Arguments are passed in constructor order; keep this list in step with the
        // AccountsUpdater signature.
        return AccountsUpdater(
            androidAccountManagerHelper,
            accountsChangesAnnouncer,
            eventReporter,
            masterTokenRevoker,
            stashReporter,
            masterTokenReporter
        )
    }
}
