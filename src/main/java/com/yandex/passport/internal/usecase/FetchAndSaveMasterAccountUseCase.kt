package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver
import usecase.UseCase
import java.util.ArrayList

/**
 * Fetches a master account by token and saves it, returning the fetched account.
 */
internal class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val fetchMasterAccountUseCase: FetchMasterAccountUseCase,
    private val accountsSaver: AccountsSaver
) : UseCase<FetchAndSaveMasterAccountUseCase.Params, MasterAccount>(coroutineDispatchers.main) {
    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val allowedAliasTypes: ArrayList<*>
    )

    override suspend fun execute(
        params: Params
    ): Result<MasterAccount> {
        /**
         * A fetch failure is returned as a failure before anything is saved.
         */
        val result = runBlockingCatchingFlat {
            val masterAccount = params.run {
                fetchMasterAccountUseCase(
                    FetchMasterAccountUseCase.Params(
                        environment = environment,
                        masterToken = masterToken,
                        allowedAliasTypes = allowedAliasTypes
                    )
                )
            }.getOrElse {
                return@runBlockingCatchingFlat Result.failure(it)
            }
            // Saving happens only after a successful fetch; an exception here is caught by
            // runBlockingCatchingFlat and becomes the failed result.
            accountsSaver.saveWithPartitionIfYandexAcceptable(masterAccount)
            Result.success(masterAccount)
        }
        /**
         * A failure is rethrown instead of returned, so callers get an exception rather than a
         * failed Result.
         */
        return Result.success(result.getOrElse { throw it })
    }
}
