package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Forgets client tokens, so that the next request for one gets a fresh token.
 */
class ClientTokenDroppingInteractor(
    val accountsRetriever: BootstrappedAccountsRetriever,
    private val databaseHelper: DatabaseHelper,
    private val accountsChangesAnnouncer: AccountsChangesAnnouncer,
) {

    /**
     * Drops the token of that value; the change is announced only when a token was stored.
     */
    fun drop(tokenValue: String) {
        if (databaseHelper.deleteClientToken(tokenValue) > 0) {
            accountsChangesAnnouncer.announceTokenChanged()
        }
    }

    fun dropClientToken(account: MasterAccount) {
        if (databaseHelper.deleteClientTokens(account.uid) > 0) {
            accountsChangesAnnouncer.announceTokenChanged()
        }
    }
}
