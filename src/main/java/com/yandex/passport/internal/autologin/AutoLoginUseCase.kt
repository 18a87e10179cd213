/*
 * Picks one account to sign in automatically from a caller-supplied list, running on the I/O
 * dispatcher and wrapping any thrown error in a Result. execute reports the start, flags when the
 * list already holds the stored current uid, then routes by mode: single-account mode needs
 * exactly one candidate, while all-accounts mode ranks candidates by their filtered badges and
 * tries them in order. An account is accepted only when its per-uid autologin flag is off and a
 * client token is fetched with its environment's client credentials. Each failing path reports an
 * event and yields null rather than an error.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.AutoLoginMode
import com.yandex.passport.common.coroutine.CoroutineComponent
import logging.LogLevel
import logging.Logger
import usecase.AbstractUseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.GetFilteredBadgesUseCase
import com.yandex.passport.internal.badges.LoadBadgesUseCase
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.tokens.ClientTokenFetcher
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.report.AutologinEvent
import com.yandex.passport.internal.report.DisabledAutologinUidsParam
import com.yandex.passport.internal.report.ModeEvent
import com.yandex.passport.internal.report.UidDisabledAutologinParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.reporters.ModeErrorReporter
import com.yandex.passport.internal.storage.PreferenceStorage

internal class AutoLoginUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val clientTokenGettingInteractor: ClientTokenFetcher,
    private val preferenceStorage: PreferenceStorage,
    private val properties: Properties,
    private val autoLoginReporter: ModeErrorReporter,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val allowedBadgesUseCase: LoadBadgesUseCase,
    private val badgesForAccountUseCase: GetFilteredBadgesUseCase
) : AbstractUseCase<AutoLoginUseCase.Params, MasterAccount?>(coroutineDispatchers.ioDispatcher) {

    data class Params(
        val mode: AutoLoginMode,
        val masterAccounts: ArrayList<MasterAccount>
    )

    override suspend fun execute(params: Params): Result<MasterAccount?> =
        runCatching {
            autoLoginReporter.reportVararg(AutologinEvent.AutologinStarted.event, ModeEvent(params.mode))

            val lastUid = preferenceStorage.currentUid
            /**
             * This only reports; the mode branch below still runs and may even pick that same
             * account.
             */
            if (params.masterAccounts.any { it.uid == lastUid }) {
                autoLoginReporter.reportVararg(
                    AutologinEvent.AutologinFail.AutologinFailCurrentExists.event,
                    ModeEvent(params.mode),
                    UidStringParam(lastUid?.value.toString())
                )
            }

            when (params.mode) {
                AutoLoginMode.SINGLE_ACCOUNT -> selectSingleAccount(params)
                AutoLoginMode.ALL_ACCOUNTS -> autologinAccounts(params)
            }
        }

    /** [execute] under the name that its Java resume frame calls (the override's own is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = execute(params)

    private fun selectSingleAccount(params: Params): MasterAccount? {
        // An empty list also takes this branch, so zero candidates report the more-than-one event.
        return if (params.masterAccounts.size != 1) {
            autoLoginReporter.reportVararg(
                AutologinEvent.AutologinFail.AutologinFailMoreThanOne.event,
                ModeEvent(params.mode)
            )
            null
        } else {
            val account = params.masterAccounts[0]

            val autologinDisabled = preferenceStorage.forUid(account.uid).autologinDisabled
            // Short-circuiting skips the token fetch when autologin is disabled, and both a
            // disabled flag and a failed fetch report the same disabled-for-account event.
            if (!autologinDisabled && tryAutologin(account)) {
                account
            } else {
                autoLoginReporter.reportVararg(
                    AutologinEvent.AutologinFail.AutologinFailDisabledForAccount.event,
                    ModeEvent(params.mode),
                    UidDisabledAutologinParam(account.uid.value)
                )
                null
            }
        }
    }

    /**
     * Returns true only when credentials exist for the uid's environment and fetchClientToken
     * returns without throwing; missing credentials give false, and any Exception is logged and
     * gives false.
     */
    private fun tryAutologin(account: MasterAccount): Boolean {
        return try {
            properties.getClientCredentials(account.uid.getEnvironment2())?.let {
                clientTokenGettingInteractor.fetchClientToken(account, it, properties)
                // This is a non-local return out of the inline let, so the false below is reached
                // only when the credentials are null.
                return true
            }
            false
        } catch (e: Exception) {
            Logger.log(LogLevel.ERROR, null, "Error get auth token", e)
            false
        }
    }

    @JvmName("oneOrMoreAccountMode")
    suspend fun autologinAccounts(params: Params): MasterAccount? {
        val badges = allowedBadgesUseCase.execute(Unit)
        val bootstrappedAccounts = accountsRetriever.getBootstrappedAccounts()
        // With no allowed badges every account maps to an empty list without a row lookup;
        // otherwise an account with no matching bootstrapped row or no userInfoBody also gets an
        // empty list, and duplicate uids keep the last entry.
        val badgeMap = params.masterAccounts.associate { account ->
            account.uid to if (badges.isEmpty()) {
                emptyList()
            } else {
                val master = bootstrappedAccounts.findAccountRow(account.androidAccount)?.userInfoBody
                master?.let { badgesForAccountUseCase.execute(GetFilteredBadgesUseCase.Params(it, badges)) }
                    .orEmpty()
            }
        }

        val sortedAccounts = params.masterAccounts.sortedWith(MasterAccountComparator<MasterAccount>(badgeMap))
        // The first account in comparator order that passes wins, so no token is fetched for any
        // account after it.
        for (account in sortedAccounts) {
            if (!preferenceStorage.forUid(account.uid).autologinDisabled && tryAutologin(account)) {
                return account
            }
        }

        // Also reached for an empty list, in which case the reported uid list is empty.
        autoLoginReporter.reportVararg(
            AutologinEvent.AutologinFail.AutologinFailDisabledForAccount.event,
            ModeEvent(params.mode),
            DisabledAutologinUidsParam(sortedAccounts.map { account -> account.uid.value.toString() })
        )

        return null
    }
}
