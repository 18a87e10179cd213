package com.yandex.passport.internal.di.module

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.analytics.SyncReporter
import com.yandex.passport.internal.core.accounts.AccountsRefresher
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import com.yandex.passport.internal.upgrader.FetchUpgradeStatusUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase
import javax.inject.Provider
import time.TimeValues

/**
 * Builds AccountsRefresher from twelve collaborators plus a fixed duration that is created inline.
 */
internal class SyncAccountsProvider(
    val appModule: AppModule,
    val accountsUpdaterProvider: Provider<AccountsUpdater>,
    val clockProvider: Provider<SystemTimeProvider>,
    val coroutineDispatchersProvider: Provider<CoroutineComponent>,
    val upgradeStatusUseCaseProvider: Provider<FetchUpgradeStatusUseCase>,
    val getUserInfoRequestProvider: Provider<GetUserInfoRequest>,
    val updateChildrenInfoUseCaseProvider: Provider<UpdateChildrenInfoUseCase>,
    val syncReporterProvider: Provider<SyncReporter>,
    val getAllUserInfoUseCaseProvider: Provider<GetAllUserInfoUseCase>,
    val flagRepositoryProvider: Provider<FlagRepository>,
    val databaseHelperProvider: Provider<DatabaseHelper>,
    val uiLanguageSource: Provider<LocaleProvider>
) : Provider<AccountsRefresher> {
    /**
     * Every provider is resolved on each call, so each AccountsRefresher gets whatever instances
     * those providers return at that moment.
     */
    override fun get(): AccountsRefresher {
        val accountsUpdater = accountsUpdaterProvider.get()
        val clock = clockProvider.get()
        val coroutineDispatchers = coroutineDispatchersProvider.get()
        val upgradeStatusUseCase = upgradeStatusUseCaseProvider.get()
        val getUserInfoRequest = getUserInfoRequestProvider.get()
        val updateChildrenInfoUseCase = updateChildrenInfoUseCaseProvider.get()
        val syncReporter = syncReporterProvider.get()
        val getAllUserInfoUseCase = getAllUserInfoUseCaseProvider.get()
        val flagRepository = flagRepositoryProvider.get()
        val databaseHelper = databaseHelperProvider.get()
        val uiLanguage = uiLanguageSource.get()

        // The duration value is fixed here instead of injected, so changing it means editing this
        // call. The argument order differs from the order in which the fields are resolved above,
        // because it follows the AccountsRefresher constructor.
        return AccountsRefresher(
            coroutineDispatchers,
            TimeValues.create(24, 0, 0, 14),
            accountsUpdater,
            clock,
            getUserInfoRequest,
            upgradeStatusUseCase,
            updateChildrenInfoUseCase,
            syncReporter,
            getAllUserInfoUseCase,
            flagRepository,
            databaseHelper,
            uiLanguage
        )
    }
}
