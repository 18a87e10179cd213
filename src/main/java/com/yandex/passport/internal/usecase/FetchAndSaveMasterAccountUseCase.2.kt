package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.analytics.AnalyticsEvents
import domain.AbstractUseCase

/**
 * Получает аккаунт и сохраняет его.
 */
internal class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val fetchMasterAccountUseCase: FetchMasterAccountUseCase,
    private val accountsSaver: AccountsSaver
) : AbstractUseCase<FetchMasterAccountUseCase.Params, ModernAccount>(coroutineDispatchers.defaultDispatcher) {

    override suspend fun run(params: FetchMasterAccountUseCase.Params): kotlin.Result<ModernAccount> {
        val account = fetchMasterAccountUseCase(params)

        return kotlin.runCatching {
            // A fetch failure is rethrown here so it is returned as the failed Result and nothing
            // is saved.
            val fetchedAccount = account.getOrThrow()

            // The saved account, as returned by the saver, is the result, not the fetched one.
            accountsSaver.save(
                account = fetchedAccount,
                event = AnalyticsEvents.LocalEvent(params.analyticsFromValue.value),
                isAutoLogin = true
            )
        }
    }
}
