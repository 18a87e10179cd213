/*
 * Bootstraps before every read, so accounts come from an already bootstrapped state; @Synchronized
 * keeps concurrent callers from overlapping bootstrap and retrieval.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.AccountRowsHolder
import com.yandex.passport.internal.helper.BootstrapHelper

class BootstrappedAccountsRetriever(
    private val immediateAccountsRetriever: ImmediateAccountsRetriever,
    private val bootstrapHelper: BootstrapHelper,
) : AccountsStore {

    @Synchronized
    override fun getBootstrappedAccounts(): AccountRowsHolder {
        bootstrapHelper.bootstrap()
        return immediateAccountsRetriever.retrieveAccounts()
    }
}
