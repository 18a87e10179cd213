/*
 * Works out which signed-in account a card link should open with and hands the outcome to the UI
 * as a one-shot LinkHandlingResult event. The work belongs to an AccountsInteraction registered
 * with the base view model, and the canceller of each background job is added to it. handleLink
 * reads the bootstrapped accounts, the current uid and the card URI, then posts through
 * resultEvent.
 */
package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.account.CurrentAccountResolver as CurrentAccountManager
import com.yandex.passport.internal.autologin.AutoLoginUseCase
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.interaction.AccountsInteraction
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.legacy.lx.AsyncExecutor

internal class LinksHandlingViewModel(currentAccountManager: CurrentAccountManager, accountsRetriever: BootstrappedAccountsRetriever, reporter: LinkHandlingReporter, cardUri: Uri, autoLoginUseCase: AutoLoginUseCase, preferenceStorage: PreferenceStorage, flagsRepository: FlagRepository) : BaseViewModel() {

    val currentAccountManager: CurrentAccountManager = currentAccountManager
    val accountsRetriever: BootstrappedAccountsRetriever = accountsRetriever
    val reporter: LinkHandlingReporter = reporter
    val cardUri: Uri = cardUri
    val autoLoginUseCase: AutoLoginUseCase = autoLoginUseCase
    val preferenceStorage: PreferenceStorage = preferenceStorage
    val flagsRepository: FlagRepository = flagsRepository

    val interaction: AccountsInteraction

    init {
        // The interaction gets an empty callback; handleLink delivers its outcome through
        // resultEvent instead.
        interaction = AccountsInteraction(accountsRetriever) { }
        registerInteraction(interaction)
    }

    val resultEvent: SingleLiveEvent<LinkHandlingResult> = SingleLiveEvent()

    /**
     * Finds the account the link is opened for (the current one, when the accounts can be read)
     * off the main thread and posts the outcome to [resultEvent]. A link of another path fails.
     */
    fun handleLink() {
        interaction.addCanceller(AsyncExecutor.executeAsync {
            // A SecurityException while reading accounts gives null accounts, which makes account
            // null and so leads to a Failure result; other exceptions are not caught here.
            val accounts = try { accountsRetriever.getBootstrappedAccounts() } catch (e: SecurityException) { null }
            val account = currentAccountManager.getCurrentUid()?.let { accounts?.getModernAccountByUid(it) }
            // The mode must match the URI path exactly; an unmatched path throws inside the
            // background task before anything is posted, so no event reaches observers.
            val mode = LinkPath.values().firstOrNull { it.path == cardUri.path } ?: throw UnsupportedOperationException("Unknown deeplink $cardUri")
            // The browser link carries the card's own address in its "url" parameter.
            val uri = if (mode == LinkPath.AUTH_QR) cardUri else Uri.parse(cardUri.getQueryParameter("url"))
            // postValue is used because this runs off the main thread; uidFrom is always null in
            // results built here.
            resultEvent.postValue(if (account != null) LinkHandlingResult.Success(uri, mode, null, account) else LinkHandlingResult.Failure(uri, mode, null))
        })
    }
}
