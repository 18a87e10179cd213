package com.yandex.passport.internal.core.linkage

import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever

/**
 * Finds the accounts on the device that are candidates for linkage, from [accountsRetriever] and
 * the time of [clock]. Only its constructor is called (by `common.MultiFactory`, binding 1).
 */
internal class LinkageCandidateFinder(
    val accountsRetriever: BootstrappedAccountsRetriever,
    val clock: SystemTimeProvider,
)
