/*
 * Records that the user skipped the upgrade, on the main dispatcher. It reports a skip event, then
 * writes the current time as UPGRADE_POSTPONED_AT and a fixed UPGRADE_STATUS value into the
 * account's stash in a single update.
 */
package com.yandex.passport.internal.upgrader

import usecase.UseCase
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.AccountUpgradeEvent
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.stash.StashKey

internal class PostponeUpgradeUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val stashUpdater: StashUpdater,
    private val reporter: FlagGatedReporter,
) : UseCase<Uid, Unit>(
    coroutineDispatchers.getMainDispatcher()
) {

    override suspend fun run(uid: Uid) {
        // The skip event is reported even when no bootstrapped account matches the uid and nothing
        // gets written.
        reporter.reportUid(AccountUpgradeEvent.AccountUpgradeUpgrade.AccountUpgradeUpgradeSkip.event, uid)
        accountsRetriever.getBootstrappedAccounts()[uid]?.let { account ->
            val items = arrayOf(
                Pair<StashKey, String>(
                    StashKey.UPGRADE_POSTPONED_AT,
                    System.currentTimeMillis().toString()
                ),
                Pair<StashKey, String>(
                    StashKey.UPGRADE_STATUS,
                    2.toString()
                )
            )
            // Both pairs are spread from the array into one update call, so they are applied
            // together.
            stashUpdater.update(account, *items)
        }
    }
}
