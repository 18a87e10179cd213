package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRowsHolder

/**
 * The accounts that the client-token dropping interactor hands on as its accountsRetriever
 * (TokenCoordinatorFactory's fifth value); BootstrappedAccountsRetriever is the one the SDK builds.
 */
interface AccountsStore {
    fun getBootstrappedAccounts(): AccountRowsHolder
}
