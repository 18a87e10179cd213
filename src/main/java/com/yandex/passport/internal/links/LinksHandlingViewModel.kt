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

/**
 * Holds what is needed to resolve an opened link to an account, and publishes the outcome once
 * through resultEvent.
 */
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
        // The interaction is created with an empty callback and registered so the base view model
        // manages it with the rest of its interactions.
        interaction = AccountsInteraction(accountsRetriever) { }
        registerInteraction(interaction)
    }

    /**
     * A single-shot event, so a result handled once is not delivered again to a re-attached
     * observer.
     */
    val resultEvent: SingleLiveEvent<LinkHandlingResult> = SingleLiveEvent()
}
