package com.yandex.passport.internal.di.module

import android.accounts.AccountManager
import android.content.Context
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.network.backend.TombstoneRemoteSource
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import javax.inject.Provider

/**
 * Builds an AndroidAccountManagerHelper around the platform AccountManager taken from the injected
 * context.
 */
class AndroidAccountManagerHelperProvider(
    val accountsModule: AppModule,
    val contextProvider: Provider<Context>,
    val masterTokenEncrypterProvider: Provider<MasterTokenEncrypter>,
    val eventReporterProvider: Provider<EventReporter>,
    val stashReporterProvider: Provider<ErrorReporter>,
    val preferenceStorageProvider: Provider<PreferenceStorage>,
    val clockProvider: Provider<SystemTimeProvider>,
    val masterTokenTombstoneManagerProvider: Provider<TombstoneRemoteSource>
) : Provider<AndroidAccountManagerHelper> {
    /**
     * Each call resolves all providers and asks for a new AccountManager, so nothing is shared
     * between calls at this level.
     */
    override fun get(): AndroidAccountManagerHelper {
        val context = contextProvider.get()
        val masterTokenEncrypter = masterTokenEncrypterProvider.get()
        val eventReporter = eventReporterProvider.get()
        val stashReporter = stashReporterProvider.get()
        val preferenceStorage = preferenceStorageProvider.get()
        val clock = clockProvider.get()
        val masterTokenTombstoneManager = masterTokenTombstoneManagerProvider.get()

        // AccountManager.get needs a Context; the same context is also passed to the helper
        // itself.
        val accountManager = AccountManager.get(context)
        // The AccountManager comes first, ahead of the injected context, and this order must match
        // the helper's constructor.
        return AndroidAccountManagerHelper(
            accountManager,
            masterTokenEncrypter,
            context,
            eventReporter,
            stashReporter,
            preferenceStorage,
            clock,
            masterTokenTombstoneManager
        )
    }
}
