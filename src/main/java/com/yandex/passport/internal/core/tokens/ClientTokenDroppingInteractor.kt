package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsStore
import com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer
import com.yandex.passport.internal.database.AccountManagerDatabaseHelper
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.push.PushTokenManager

/**
 * Forgets client tokens, so that the next request for one gets a fresh token.
 */
class ClientTokenDroppingInteractor(
    val accountsRetriever: AccountsStore,
    private val databaseHelper: DatabaseHelper,
    private val accountsChangesAnnouncer: AccountsChangesAnnouncer,
) {

    /**
     * TokenCoordinatorFactory's form: the announcer broadcasts through the token database's
     * context. The reporter and the push token manager are not read (dropping needs neither).
     */
    constructor(
        databaseHelper: DatabaseHelper,
        tokenDao: AccountManagerDatabaseHelper,
        reporter: EventReporter,
        pushTokenManager: PushTokenManager,
        accountsStore: AccountsStore,
    ) : this(accountsStore, databaseHelper, AccountsChangesAnnouncer(tokenDao.context))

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
