package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRowsHolder

/**
 * Reads the stored accounts as they are now, without bootstrapping.
 */
class ImmediateAccountsRetriever(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
) {
    fun retrieveAccounts(): AccountRowsHolder = AccountRowsHolder(androidAccountManagerHelper.getAccountRows())
}
