/*
 * Writes NOT_NEEDED as a bootstrapped account's upgrade status through StashUpdater, on the main
 * dispatcher. A uid with no bootstrapped account is ignored: nothing is written and nothing is
 * reported.
 */
package com.yandex.passport.internal.upgrader

import usecase.UseCase
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid

internal class MarkUpgradeNotNeededUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val stashUpdater: StashUpdater,
    private val accountsRetriever: BootstrappedAccountsRetriever
) : UseCase<Uid, Unit>(coroutineDispatchers.getMainDispatcher()) {

    override suspend fun run(uid: Uid) {
        accountsRetriever.getBootstrappedAccounts()[uid]?.let {
            stashUpdater.setUpgradeStatus(it, UpgradeStatus.NOT_NEEDED)
        }
    }
}
