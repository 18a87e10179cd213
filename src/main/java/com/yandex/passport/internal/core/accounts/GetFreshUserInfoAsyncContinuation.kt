/*
 * Suspends while the given AccountsRefresher fetches user info for an account using an additional
 * token.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.internal.ModernAccount

internal suspend fun getFreshUserInfoAsyncContinuation(mAccountsRefresher: AccountsRefresher, account: ModernAccount, additionalToken: String) =
    mAccountsRefresher.fetchUserInfo(account, additionalToken)
