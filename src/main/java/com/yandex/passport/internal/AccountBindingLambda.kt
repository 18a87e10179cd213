package com.yandex.passport.internal

import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent

/**
 * The start-up binding of the device accounts: each account of the bootstrapped rows is bound to
 * the SDK's sync adapter (the accounts backup and synchronization).
 */
internal object AccountBindingLambda {

    fun bindAccounts(component: PassportProcessGlobalComponent, rows: AccountRowsHolder) {
        val syncHelper = SyncHelper(component.applicationContext)
        rows.toAccounts().forEach { syncHelper.enableSync(it) }
    }
}
