package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsSaver
import usecase.AbstractUseCase

/**
 * Fetches a master account by token and saves it, returning the saved account.
 */
internal class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    val fetchMasterAccountUseCase: FetchMasterAccountUseCase,
    private val accountsSaver: AccountsSaver
) : AbstractUseCase<FetchMasterAccountUseCase.Params, MasterAccount>(coroutineDispatchers.ioDispatcher) {

    override suspend fun execute(
        params: FetchMasterAccountUseCase.Params
    ): Result<MasterAccount> {
        /**
         * A fetch failure is returned as a failure before anything is saved.
         */
        val result = runBlockingCatchingFlat {
            val masterAccount = fetchMasterAccountUseCase(params).getOrElse {
                return@runBlockingCatchingFlat Result.failure(it)
            }
            // Saving happens only after a successful fetch; an exception here is caught by
            // runBlockingCatchingFlat and becomes the failed result. The saved account, as
            // returned by the saver, is the result, not the fetched one.
            val savedAccount = accountsSaver.save(
                account = masterAccount,
                event = AnalyticsEvents.LocalEvent(params.analyticsFromValue.fromValue),
                isAutoLogin = true
            )
            Result.success(savedAccount)
        }
        /**
         * A failure is returned as a failed Result rather than rethrown.
         */
        return result
    }
}
