/*
 * Signs out the account with the given uid. It loads the bootstrapped accounts and passes every
 * non-null modern account to the auto-login preference use case. It then clears the stored current
 * uid and login, announces that no account is current, and drops the account's client token.
 * Finally it marks the uid's push subscription off, reschedules push tasks and reports the logout.
 * Any throwable along the way is returned as a failed Result instead of being thrown.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import usecase.AbstractUseCase
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionScheduler

internal class LogoutUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
    private val currentAccountManager: CurrentAccountResolver,
    private val pushSubscriber: PushSubscriber,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val eventReporter: EventReporter,
    private val disableAutoLoginUseCase: SaveAccountsPreferenceUseCase,
) : AbstractUseCase<Uid, Unit>(coroutineDispatchers.mainDispatcher) {

    override suspend fun run(arguments: Uid): Result<Unit> {
        try {
            val accounts = accountsRetriever.getBootstrappedAccounts()
            // Null when no modern account has this uid; only the token drop below is then skipped,
            // and the rest of the sign-out still runs.
            val account = accounts.getModernAccountByUid(arguments)
            disableAutoLoginUseCase(accounts.modernAccounts.filterNotNull())
            // Stored selection is cleared before listeners are told (here and by the token drop's
            // announcement below), so they never read the old uid.
            currentAccountManager.preferenceStorage.apply {
                currentUid = null
                currentLogin = null
            }
            currentAccountManager.onAccountChanged(null)
            if (account != null) {
                clientTokenDroppingInteractor.dropClientToken(account)
            }
            // mark the logged out account as no longer subscribed to pushes
            pushSubscriber.subscriptionStorage[arguments].isSubscribed = false
            pushSubscriptionScheduler.scheduleTasks()
            eventReporter.reportLogout(null)
            return Result.success(Unit)
        } catch (e: Throwable) {
            // Steps that finished before the throw stay done, because nothing here rolls them
            // back.
            return Result.failure(e)
        }
    }
}
