package com.yandex.passport.internal.core.linkage

import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever

/**
 * The linkage of the accounts on the device, read through [accountsRetriever]. Only its
 * constructor is called (by the analytics switching provider, binding 1).
 */
internal class AccountLinkage(val accountsRetriever: BootstrappedAccountsRetriever)
