package com.yandex.passport.internal.core.accounts

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper

/**
 * Reads the stored accounts as they are now, without bootstrapping.
 */
class ImmediateAccountsRetriever(
    private val androidAccountManagerHelper: AndroidAccountManagerHelper,
) {
    /** The accounts module's form; the rows still come from the system storage alone. */
    constructor(
        androidAccountManagerHelper: AndroidAccountManagerHelper,
        databaseHelper: DatabaseHelper,
        accountsBackuper: AccountsBackuper,
        corruptedAccountRepairer: CorruptedAccountRepairer,
        eventReporter: EventReporter,
        clock: SystemTimeProvider,
    ) : this(androidAccountManagerHelper)

    fun retrieveAccounts(): AccountRowsHolder = AccountRowsHolder(androidAccountManagerHelper.getAccountRows())
}
