/*
 * Turns a host's upgrade request into an upgrade URL paired with the matching local account,
 * running on the main dispatcher. run takes the uid from the extras, reports that the host started
 * an upgrade, asks GetUpgradeUrlUseCase for the URL and reports that outcome. On success it pairs
 * the URL string with the bootstrapped account for the uid. A failed URL lookup is passed back
 * unchanged, and the account lookup then never runs.
 */
package com.yandex.passport.internal.upgrader

import usecase.UseCase
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.report.AccountUpgradeEvent
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.report.reporters.UrlStringMapper
import com.yandex.passport.internal.ui.account_upgrade.UpgraderExtras

internal class AccountUpgraderImpl(
    coroutineDispatchers: CoroutineComponent,
    private val getUpgradeUrlUseCase: GetUpgradeUrlUseCase,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val reporter: FlagGatedReporter
) : UseCase<AccountUpgraderImpl.Params, Result<AccountUpgraderImpl.AccountUpgradeLaunchResult>>(
    coroutineDispatchers.getMainDispatcher()
) {

    override suspend fun run(params: Params): Result<AccountUpgradeLaunchResult> {
        val uid = params.upgraderExtras.uid
        reporter.reportUid(AccountUpgradeEvent.AccountUpgradeUpgrade.AccountUpgradeUpgradeInitedByHost.event, uid)
        // The two report calls surround this call, so the URL event carries the same Result that
        // is returned to the caller, failures included.
        val result = getUpgradeUrlUseCase(uid)
        reporter.reportVararg(AccountUpgradeEvent.AccountUpgradeUpgrade.AccountUpgradeUpgradeUrl.event, UidParam(uid), ResultParam(UrlStringMapper, result))
        // mapCatching turns any exception from the account lookup into a failed Result instead of
        // throwing it. A uid with no bootstrapped account still succeeds, with account set to
        // null.
        return result.mapCatching {
            AccountUpgradeLaunchResult(
                url = it.urlString,
                account = accountsRetriever.getBootstrappedAccounts()[uid]
            )
        }
    }

    /**
     * Value returned to callers; equality and hashing cover both the url and the account.
     */
    internal class AccountUpgradeLaunchResult(
        val url: String,
        val account: ModernAccount?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountUpgradeLaunchResult) return false

            if (url != other.url) return false
            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // A null account adds 0, so two results with the same url and no account hash equally.
            result = 31 * result + (account?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The url is printed through CommonUrl.describe instead of as the raw string.
            return "AccountUpgradeLaunchResult(url=${CommonUrl.describe(url)}, account=$account)"
        }
    }

    /**
     * Wraps the extras so the use case takes a single parameter; equality and hashing depend only
     * on the extras.
     */
    internal class Params(
        val upgraderExtras: UpgraderExtras
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (upgraderExtras != other.upgraderExtras) return false

            return true
        }

        override fun hashCode(): Int {
            return upgraderExtras.hashCode()
        }

        override fun toString(): String {
            return "Params(upgraderExtras=$upgraderExtras)"
        }
    }
}
