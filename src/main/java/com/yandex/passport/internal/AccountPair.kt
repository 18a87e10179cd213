package com.yandex.passport.internal

/**
 * Two accounts of one environment that belong together: a phonish account and a full account.
 * [account] is the partner the pair was found for; [first] comes before [second] (the full
 * account first, the phonish one second).
 */
data class AccountPair(
    val account: ModernAccount?,
    val first: ModernAccount?,
    val second: ModernAccount?,
)
